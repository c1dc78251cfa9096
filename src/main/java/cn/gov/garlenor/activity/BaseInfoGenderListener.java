/*
 * Stores the chosen sex on the activity as 0 for radio_man and 1 for radio_woman.
 */
package cn.gov.garlenor.activity;

import android.widget.RadioGroup;

import cn.gov.garlenor.R;

final class BaseInfoGenderListener implements RadioGroup.OnCheckedChangeListener {

	BaseInfoGenderListener(BaseInfoMustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int genderId) {

		// ids of the two sex radio buttons
		if (genderId == R.id.radio_man) {
			activity.sex = 0;
		} else if (genderId == R.id.radio_woman) {
			activity.sex = 1;
		}
	}

	final BaseInfoMustActivity activity;

}
