/*
 * Shows the matters of one application as a list. Depending on the application state, rows get
 * delete and add handlers, or only a visible open button. The row listeners read this adapter's
 * package-private context, appId, fragment, matters, feeView and bottomBar. The delete path runs
 * through DeleteMatterClickListener and DeleteMatterCallback, which remove from matters, update
 * the fee text and bottom bar, and call notifyDataSetChanged so every row is rebound with its new
 * position.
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
import cn.gov.garlenor.bean.response.NatorizationMatter;
import cn.gov.garlenor.fragment.SecondFragment;

import java.util.List;

// 委托公证事项列表适配器
public final class NotarizationListAdapter extends BaseAdapter {
	/**
	 * 数据集合
	 */
	List<NatorizationMatter> matters;
	/**
	 * {@link android.app.Activity Activity}的上下文
	 */
	Context context;
	private LayoutInflater inflater;

	/**
	 * 底部工具栏
	 */
	LinearLayout bottomBar;

	/**
	 * 委托事项对应的申请ID
	 */
	String appId;

	/**
	 * 费用相关的TextView
	 */
	TextView feeView;

	/**
	 * 申请状态，为"0"或"5"时可以删除和添加事项
	 */
	private String state;

	/**
	 * 所在的Fragment
	 */
	SecondFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            {@link android.app.Activity Activity}的上下文
	 * @param matters
	 *            数据源
	 * @param bottomBar
	 *            底部工具栏
	 * @param appId
	 *            委托事项对应的申请ID
	 * @param feeView
	 *            费用对应的文本视图
	 * @param state
	 *            状态
	 * @param fragment
	 *            所在的Fragment
	 */
	public NotarizationListAdapter(Context context,
			List<NatorizationMatter> matters, LinearLayout bottomBar,
			String appId, TextView feeView, String state, SecondFragment fragment) {
		this.context = context;
		this.matters = matters;
		inflater = LayoutInflater.from(context);

		this.bottomBar = bottomBar;
		this.appId = appId;
		this.feeView = feeView;
		this.state = state;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and getItem likewise returns null in that case.
		return matters != null ? matters.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return matters != null ? matters.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		// Ids are positions, so they shift after a deletion.
		return position;
	}

	/**
	 * 绑定按钮事件
	 * 
	 * @param position
	 *            索引位置
	 * @param holder
	 *            列表项仓库
	 * @param matter
	 *            委托事项
	 */
	private void bindButtons(int position, NotarizationViewHolder holder,
			NatorizationMatter matter) {
		// New listeners on each bind carry the current position, so after a removal the rows below
		// receive their shifted indexes.
		holder.deleteButton.setOnClickListener(new DeleteMatterClickListener(
				this, position, matter));

		holder.addButton.setOnClickListener(new AddNotarizationClickListener(
				this, matter));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotarizationViewHolder holder = null;
		if (convertView == null) {
			// The holder is created only when a row is inflated, and then travels with the view as
			// its tag.
			holder = new NotarizationViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_notarization,
					null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_matter);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.btn_delete_notarization);
			holder.addButton = (Button) convertView
					.findViewById(R.id.btn_add_notarization);
			holder.openButton = (Button) convertView
					.findViewById(R.id.btn_open_notarization);

			convertView.setTag(holder);
		} else {
			holder = (NotarizationViewHolder) convertView.getTag();
		}

		// 填充列表项
		if (this.matters != null) {
			NatorizationMatter matter = this.matters.get(position);
			if (matter != null) {

				holder.titleView.setText(matter.getITEM_NAME());

				// A null state is treated like "0" or "5" and gets delete and add bound; any other
				// state hides both buttons and shows only the open button.
				if (state != null) {
					if (state.equals("0")
							|| state.equals("5")) {
						bindButtons(position, holder, matter);

					} else {
						holder.deleteButton.setVisibility(View.GONE);
						holder.addButton.setVisibility(View.GONE);
						holder.openButton.setVisibility(View.VISIBLE);
						holder.openButton
								.setOnClickListener(new OpenMatterClickListener(
										this, matter));
					}
				} else {
					bindButtons(position, holder, matter);
				}

			}
		}

		return convertView;
	}

}
