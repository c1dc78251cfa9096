/*
 * Adapter for the application list. getView inflates or recycles a row, then uses the bean's
 * STATUS string to pick the row's status label, which buttons show, their texts and their click
 * listeners. Listener objects are built on each bind with this adapter plus the bean or its app
 * id, and often the row position, so a click is tied to the bean bound at that moment. The
 * package-private helpers open the audit screen, open CreateActivity for editing, or post the app
 * id to a given URL behind a progress dialog, and all of them use the adapter's context.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.activity.AuditInfomationActivity;
import cn.gov.garlenor.activity.CreateActivity;
import cn.gov.garlenor.bean.response.AppApplicationApplyBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public final class ApplyListAdapter extends BaseAdapter {
	/**
	 * Kept as passed, not copied; getCount and getView read it directly, so the caller's list is
	 * the data source.
	 */
	List<AppApplicationApplyBean> applies;
	private LayoutInflater inflater;
	/**
	 * Used for inflating rows, for the progress dialog, for HTTP posts and for starting the audit
	 * and edit activities.
	 */
	Context context;

	public ApplyListAdapter(Context context, List<AppApplicationApplyBean> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		applies = items;
	}

	/**
	 * Opens AuditInfomationActivity with the app id in the app_id extra.
	 */
	void showAuditInfo(String appId) {
		Intent intent = new Intent(context, AuditInfomationActivity.class);
		intent.putExtra("app_id", appId);
		context.startActivity(intent);
	}

	// 以 app_id 请求指定接口，结果交给对应行的回调处理
	void postApplyAction(String appId, int position, String url) {
		// The dialog goes up before the post starts, so it is showing for the whole request.
		MyProcessDialog.showDialog(context, "请稍后...", true, false);
		RequestParams params = new RequestParams();
		params.addBodyParameter("app_id", appId);
		HttpUtil.post(context, url, true, params, new CancelApplyCallback(this, position));
	}

	/**
	 * Opens CreateActivity with a Bundle under the bundle extra that carries app_id, state and
	 * flag now; HistoryClickListener uses the same keys with flag history.
	 */
	void editApply(String appId, String state) {
		Intent intent = new Intent(context, CreateActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("app_id", appId);
		bundle.putString("state", state);
		bundle.putString("flag", "now");
		intent.putExtra("bundle", bundle);
		context.startActivity(intent);
	}

	public final int getCount() {
		return applies.size();
	}

	public final Object getItem(int position) {
		return applies.get(position);
	}

	public final long getItemId(int position) {
		// The id is the position, so ids shift when the list changes.
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		ApplyViewHolder holder;
		if(view == null) {
			// A null parent means the inflated root's own layout parameters are not applied.
			view = inflater.inflate(R.layout.apply_item, null);
			holder = new ApplyViewHolder();
			holder.nameView = (TextView)view.findViewById(R.id.txt_part);
			holder.timeView = (TextView)view.findViewById(R.id.txt_time);
			holder.contentView = (TextView)view.findViewById(R.id.txt_content);
			holder.stateView = (TextView)view.findViewById(R.id.txt_state);
			// editButton takes the btn_cancel view and cancelButton takes btn_edit; every branch
			// below refers to them only by field name.
			holder.editButton = (Button)view.findViewById(R.id.btn_cancel);
			holder.cancelButton = (Button)view.findViewById(R.id.btn_edit);
			holder.buttonLayout = (LinearLayout)view.findViewById(R.id.bottom_linear);
			holder.payButton = (Button)view.findViewById(R.id.btn_center);
			view.setTag(holder);
		} else {
			holder = (ApplyViewHolder)view.getTag();
		}

		// A null entry skips binding, so the row keeps whatever it last showed.
		AppApplicationApplyBean apply = applies.get(position);
		if(apply != null) {
			holder.nameView.setText(apply.getAPP_TIME());
			holder.timeView.setText(apply.getMATTER_NAME());
			holder.stateView.setText(apply.getTOTAL());
			// Made visible on every bind, because the 待确认 and fallback branches hide it and the view
			// may be reused.
			holder.buttonLayout.setVisibility(View.VISIBLE);
			// STATUS must be non-null, since each branch test calls equals on it.
			String state = apply.getSTATUS();
			if(state.equals("0")) {
				// "草稿"
				holder.contentView.setText("草稿");
				// Draft rows offer edit and delete; the edit listener gets the bean, and the
				// delete listener gets the bean and the position.
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.editButton.setVisibility(View.VISIBLE);
				holder.payButton.setVisibility(View.GONE);
				holder.cancelButton.setText("编辑");
				holder.editButton.setText("删除");
				holder.cancelButton.setOnClickListener(new EditDraftClickListener(this, apply)); // 编辑
				holder.editButton.setOnClickListener(new DeleteAppClickListener(this, apply, position)); // 删除
			} else if(state.equals("1")) {
				// "待确认"
				holder.contentView.setText("待确认");
				// Hiding the whole layout hides the actions; the buttons' own visibility stays as
				// last bound.
				holder.buttonLayout.setVisibility(View.GONE);
			} else if(state.equals("3") || state.equals("2")) {
				// "审核中"
				holder.contentView.setText("审核中");
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.editButton.setVisibility(View.GONE);
				holder.payButton.setVisibility(View.VISIBLE);
				holder.payButton.setText("审核信息");
				holder.cancelButton.setText("查看");
				// Rewrites the bean itself, so a bean bound with 2 reads 3 from then on and
				// matches the 3 test on later binds; both listeners get 3 either way.
				if(apply.getSTATUS().equals("2")) {
					apply.setSTATUS("3");
				}
				holder.cancelButton.setOnClickListener(new ApplyButtonListener(this, "3", apply.getAPP_ID(), position)); // 查看
				holder.payButton.setOnClickListener(new ApplyButtonListener(this, "3", apply.getAPP_ID(), position)); // 审核信息
			} else if(state.equals("4")) {
				// 待缴费，支持支付
				holder.contentView.setText("待缴费");
				// The pay, withdraw and audit buttons all show, and their three listeners are
				// built with identical arguments: state 4, the app id and the position.
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.editButton.setVisibility(View.VISIBLE);
				holder.payButton.setVisibility(View.VISIBLE);
				holder.cancelButton.setText("付款");
				holder.editButton.setText("撤回申请");
				holder.payButton.setText("审核信息");
				// 支付
				holder.cancelButton.setOnClickListener(new ApplyButtonListener(this, state, apply.getAPP_ID(), position));
				// 撤回申请
				holder.editButton.setOnClickListener(new ApplyButtonListener(this, state, apply.getAPP_ID(), position));
				// 审核信息
				holder.payButton.setOnClickListener(new ApplyButtonListener(this, state, apply.getAPP_ID(), position));
			} else if(state.equals("5")) { // 待修改

				holder.contentView.setText("待修改");
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.editButton.setVisibility(View.VISIBLE);
				holder.payButton.setVisibility(View.VISIBLE);
				holder.cancelButton.setText("修改");
				holder.editButton.setText("撤回申请");
				holder.payButton.setText("审核信息");
				// 修改
				holder.cancelButton.setOnClickListener(new ContinueApplyListener(this, apply, state));
				holder.editButton.setOnClickListener(new ApplyButtonListener(this, state, apply.getAPP_ID(), position));
				// 审核信息
				holder.payButton.setOnClickListener(new ApplyButtonListener(this, state, apply.getAPP_ID(), position));
			} else if(state.equals("6")) {
				//"办理中"
				holder.contentView.setText("办理中");
				// States 6 and 7 bind the same way except for the label: view and audit buttons
				// show and the edit button is hidden.
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.editButton.setVisibility(View.GONE);
				holder.payButton.setVisibility(View.VISIBLE);
				holder.cancelButton.setText("查看");
				holder.payButton.setText("审核信息");
				// 办理中状态查看
				holder.cancelButton.setOnClickListener(new ApplyButtonListener(this, state, apply.getAPP_ID(), position));
				// 审核信息
				holder.payButton.setOnClickListener(new ApplyButtonListener(this, state, apply.getAPP_ID(), position));
			} else if(state.equals("7")) {
				//"待领证"
				holder.contentView.setText("待领证");
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.editButton.setVisibility(View.GONE);
				holder.payButton.setVisibility(View.VISIBLE);
				holder.cancelButton.setText("查看");
				holder.payButton.setText("审核信息");
				// 待领状态查看
				holder.cancelButton.setOnClickListener(new ApplyButtonListener(this, state, apply.getAPP_ID(), position));
				// 审核信息
				holder.payButton.setOnClickListener(new ApplyButtonListener(this, state, apply.getAPP_ID(), position));

			} else {
				// Any other STATUS value is shown raw, and the row gets no actions.
				holder.contentView.setText(apply.getSTATUS());
				holder.cancelButton.setVisibility(View.GONE);
				holder.editButton.setVisibility(View.GONE);
				holder.buttonLayout.setVisibility(View.GONE);
			}
		}

		return view;
	}
}
