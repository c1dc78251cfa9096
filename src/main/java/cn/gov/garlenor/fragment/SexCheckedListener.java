package cn.gov.garlenor.fragment;

import android.widget.RadioGroup;

import cn.gov.garlenor.R;

/**
 * 性别选择处理
 */
final class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final FirstFragment fragment;

	SexCheckedListener(FirstFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// male_radio maps to sex 0. Any other id maps to 1, including -1, which is passed when the
		// selection is cleared.
		if (checkedId == R.id.male_radio) {
			fragment.sex = 0;
		} else {
			fragment.sex = 1;
		}
	}
}
