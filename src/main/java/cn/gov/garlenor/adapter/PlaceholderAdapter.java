/*
 * Fills a list with a fixed three rows of a sample layout, each labelled with its position;
 * nothing is bound to the row's button.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.gov.garlenor.R;

/**
 * 占位适配器
 * 
 */
public final class PlaceholderAdapter extends BaseAdapter {

	private Context context;

	/**
	 * 构造方法
	 */
	public PlaceholderAdapter() {

	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            {@link android.app.Activity Activity}的上下文
	 */
	public PlaceholderAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The row count is fixed at three regardless of any data.
		return 3;
	}

	@Override
	public Object getItem(int position) {

		// The position itself, boxed as an Integer, serves as the item.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflation uses the context given to the one-argument constructor.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_personal_matter, null);

			PlaceholderViewHolder holder = new PlaceholderViewHolder();

			holder.label = (TextView) convertView.findViewById(R.id.tv_type);
			holder.button = (Button) convertView.findViewById(R.id.btn_type);

			convertView.setTag(holder);
		}

		PlaceholderViewHolder holder = (PlaceholderViewHolder) convertView
				.getTag();

		// Position 2, for example, shows the label AAXX2.
		holder.label.setText("AAXX" + position);

		return convertView;
	}

}
