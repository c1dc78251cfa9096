/*
 * Adapter for the self-service ticket list. Its list starts empty and nothing here adds to it, so
 * getCount returns 0 and a ListView never asks for items or rows.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.garlenor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助取号列表适配器。程序里没有可取号业务的数据来源（没有接口），所以列表为空。
 */
public final class MarkListAdapter extends BaseAdapter {

	private Context context;
	/** 可取号的业务名称 */
	private List<String> marks = new ArrayList<String>();

	public MarkListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return marks.size();
	}

	@Override
	public Object getItem(int position) {
		return marks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a row view is inflated only when the list offers none to reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_auto_the_mark_item, null);
		}
		((TextView) convertView.findViewById(R.id.the_mark_item_title)).setText(marks.get(position));
		return convertView;
	}
}
