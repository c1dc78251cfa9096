/*
 * A list adapter over history matters that tolerates a null list in getCount and getItem. getView
 * inflates the history cell once, caches its three TextViews in an ApplyHolder tag, and fills them
 * from the entry at that position.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.HistoryApplyMatter;

import java.util.List;

/** 
 * 历史申请公证事项适配器
 */
public final class MatterHistoryAdapter extends BaseAdapter {

	private Context context;
	private List<HistoryApplyMatter> matters;

	public MatterHistoryAdapter(Context context,
			List<HistoryApplyMatter> matters) {
		this.context = context;
		this.matters = matters;
	}

	@Override
	public final int getCount() {
		if (matters != null) {
			return matters.size();
		}
		return 0;
	}

	@Override
	public final Object getItem(int position) {
		if (matters != null) {
			return matters.get(position);
		}
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		ApplyHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.history_notarization_cell, null);
			holder = new ApplyHolder();

			holder.appTime = (TextView) convertView
					.findViewById(R.id.app_time_text);
			holder.matterName = (TextView) convertView
					.findViewById(R.id.notarize_name_text);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.status_text);

			convertView.setTag(holder);
		} else {
			holder = (ApplyHolder) convertView.getTag();
		}

		// Reads the list directly, relying on getCount reporting 0 for a null list so that this is
		// not reached then.
		HistoryApplyMatter entity = matters.get(position);
		// A null entry leaves the views with their inflated or recycled text.
		if (entity != null) {
			// The appTime view gets MATTER_NAME, matterName gets STATUS, and statusText gets FEE
			// with 元 appended; for example, a FEE of 200 shows "200元".
			holder.appTime.setText(entity.getMATTER_NAME());
			holder.matterName.setText(entity.getSTATUS());
			holder.statusText.setText(entity.getFEE() + "元");
		}

		return convertView;
	}

}
