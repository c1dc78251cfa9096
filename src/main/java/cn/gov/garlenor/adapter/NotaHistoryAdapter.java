/*
 * Lists NotaHistory records with time, matter name, status and total, and uses each record's TYPE
 * to decide whether the action area shows and how the status is worded. The action button gets a
 * HistoryClickListener that reads this adapter's context and type.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.NotaHistory;
import cn.gov.garlenor.util.ConvertUtils;
import cn.gov.garlenor.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public final class NotaHistoryAdapter extends BaseAdapter {

	/**
	 * HistoryClickListener passes this on as the flag extra for HistoryMatterActivity.
	 */
	int type;
	Context context;
	private List<NotaHistory> histories;

	public NotaHistoryAdapter(Context context, List<NotaHistory> histories, int type) {
		this.context = context;
		this.histories = histories;
		this.type = type;
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		NotaHistoryHolder holder;
		if(view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.nota_history_item, null);
			holder = new NotaHistoryHolder();
			holder.time = (TextView)view.findViewById(R.id.txt_time_);
			holder.matterName = (TextView)view.findViewById(R.id.txt_nota_name_);
			holder.status = (TextView)view.findViewById(R.id.txt_status_);
			holder.total = (TextView)view.findViewById(R.id.txt_price);
			holder.actionButton = (Button)view.findViewById(R.id.btn_action);
			holder.actionLayout = (LinearLayout)view.findViewById(R.id.lin_action_layout_);
			holder.divider = view.findViewById(R.id.view_divider_);
			view.setTag(holder);
		}else{
			holder = (NotaHistoryHolder)view.getTag();
		}
		NotaHistory history = histories.get(position);
		holder.matterName.setText(history.getMATTER_NAME());
		String appTime = history.getAPP_TIME();
		// A null APP_TIME shows as empty; otherwise DateUtils.parse reads it and a new formatter
		// writes year, month, day and 24-hour time with Chinese unit marks.
		holder.time.setText(appTime == null ? "" : new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(DateUtils.parse(appTime)));
		holder.status.setText(history.getSTATUS());
		holder.total.setText(history.getTOTAL() + "元");

		// Case 1 hides the button and then falls into default, which hides the layout and divider;
		// other non-2 types hide only those two and leave the button as last bound.
		switch (ConvertUtils.toInt(history.getTYPE())) {
		case 1:
			holder.actionButton.setVisibility(View.GONE);
		default:
			holder.actionLayout.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			break;
		case 2:
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			// Type 2 replaces the raw status set above: -1 shows 已终止, -2 shows 已撤回, and any other
			// value shows 已领证, so TYPE 2 with STATUS -2 reads 已撤回.
			if(ConvertUtils.toInt(history.getSTATUS()) == -1) {
				holder.status.setText("已终止");
			}else if(ConvertUtils.toInt(history.getSTATUS()) == -2) {
				holder.status.setText("已撤回");
			}else {
				holder.status.setText("已领证");
			}
			break;
		}
		// Attached for every type, including rows whose button or layout is hidden.
		holder.actionButton.setOnClickListener(new HistoryClickListener(this, history));

		return view;
	}

}
