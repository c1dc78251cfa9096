/*
 * Lists help entries by name, one text view per row, and reuses recycled rows through a HelpHolder
 * kept in the view tag.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.HelpBean;

import java.util.List;

/**
 * 帮助列表适配器
 *
 */
public final class HelpAdapter extends BaseAdapter {

	private List<HelpBean> helps;
	private LayoutInflater inflater;

	public HelpAdapter(Context context, List<HelpBean> helps) {
		// The list is kept by reference and must be non-null, since getCount calls size on it.
		this.helps = helps;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return helps.size();
	}

	@Override
	public Object getItem(int position) {
		return helps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HelpHolder holder;
		if(view == null) {
			// Inflated without a parent, so the row root's layout parameters are dropped.
			view = inflater.inflate(R.layout.help_item, null);
			holder = new HelpHolder();
			holder.name = (TextView)view.findViewById(R.id.txt_help_name);
			view.setTag(holder);
		}else {
			holder = (HelpHolder)view.getTag();
		}
		// Only the name is shown; rebinding a recycled row overwrites it.
		holder.name.setText(helps.get(position).getName());

		return view;
	}

}
