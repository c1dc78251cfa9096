/*
 * Click handler for one remind checkbox that copies the box's new checked state into
 * MsgSetAdapter's shared checkedReminds list.
 */
package cn.gov.garlenor.adapter;

import android.view.View;
import android.widget.CheckBox;

import cn.gov.garlenor.entity.MsgRemind;

final class MsgCheckListener implements View.OnClickListener {
	final MsgSetAdapter adapter;
	private final MsgRemind remind;

	MsgCheckListener(MsgSetAdapter adapter, MsgRemind _remind) {
		this.adapter = adapter;
		remind = _remind;
	}

	@Override
	public void onClick(View view) {
		CheckBox box = (CheckBox)view;
		/**
		 * 先移除再按需添加，避免重复
		 */
		adapter.checkedReminds.remove(remind);
		// CheckBox toggles before it calls the click listener, so isChecked already gives the new
		// state.
		if(box.isChecked()) {
			adapter.checkedReminds.add(remind);
		}
	}
}
