/*
 * Checkbox list over the config's DATALIST reminds. The constructor preselects reminds already
 * present in SETLIST, MsgCheckListener edits the same checkedReminds list on clicks, getView draws
 * each box from that list, and getCheckedReminds hands it to the caller.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MsgRemind;
import cn.gov.garlenor.entity.MsgSet;
import cn.gov.garlenor.entity.MsgSetConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒内容复选框列表的适配器
 *
 */
public final class MsgSetAdapter extends BaseAdapter {
	private Context context;
	private MsgSetConfig config;
	List<MsgRemind> checkedReminds;//当前被选中的选项

	/**
	 * Leaves config and checkedReminds null; binding needs the two-argument constructor.
	 */
	public MsgSetAdapter() {
		super();
	}

	public MsgSetAdapter(Context context, MsgSetConfig config) {
		this.context = context;
		this.config = config;
		checkedReminds = new ArrayList<MsgRemind>();
		//在已设置的列表中查找该提醒
		// A remind counts as set when some SETLIST entry's P_ID matches the remind's ID.
		for(MsgRemind remind : config.getDATALIST()) {
			for(MsgSet msgSet : config.getSETLIST()) {
				// The break stops at the first match, so each remind is added at most once and in
				// DATALIST order; IDs 1, 2, 3 with P_IDs 3 and 1 give 1 then 3.
				if(msgSet.getP_ID() == remind.getID()) {
					checkedReminds.add(remind);
					break;
				}
			}
		}
	}

	/**
	 * 返回被勾选的提醒项
	 */
	public List<MsgRemind> getCheckedReminds() {
		// Returns the live list, not a copy.
		return checkedReminds;
	}

	@Override
	public int getCount() {
		return config.getDATALIST().size();//MsgRemind
	}

	@Override
	public Object getItem(int position) {
		return config.getDATALIST().get(position);//MsgRemind
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MsgSetHolder holder;
		if(view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.check_item, null);
			holder = new MsgSetHolder();
			holder.checkBox = (CheckBox)view.findViewById(R.id.check_msg);
			holder.name = (TextView)view.findViewById(R.id.txt_msg_name);
			view.setTag(holder);
		}
		holder = (MsgSetHolder)view.getTag();
		MsgRemind remind = config.getDATALIST().get(position);//拿到MSG_REMIND
		//点击复选框时同步选中列表
		holder.checkBox.setOnClickListener(new MsgCheckListener(this, remind));
		holder.name.setText(remind.getNAME());
		// setChecked does not fire the click listener, so restoring the box leaves checkedReminds
		// unchanged.
		holder.checkBox.setChecked(checkedReminds.contains(remind));//按已勾选的状态勾选

		return view;
	}

}
