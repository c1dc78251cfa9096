/*
 * Maps the four use-place radio buttons of the second step to a countryArea code and a title line.
 * The country and use-way section is shown only for the abroad choice.
 */
package cn.gov.garlenor.fragment;

import android.widget.LinearLayout;
import android.widget.RadioGroup;

import cn.gov.garlenor.R;

final class RegionRadioListener implements RadioGroup.OnCheckedChangeListener {

	final SecondFragment fragment;

	RegionRadioListener(SecondFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// The mainland, Taiwan and Hong Kong choices hide useWayLayout if it is showing. Their
		// codes are 0, 3 and 2 respectively.
		case R.id.rb1: // 内地
			if (fragment.useWayLayout.getVisibility() == LinearLayout.VISIBLE) {
				fragment.useWayLayout.setVisibility(LinearLayout.GONE);
			}
			fragment.countryArea = 0;
			fragment.titleText.setText("公证书使用地:大陆");
			break;

		case R.id.rb2: // 国外
			// For abroad, countryArea is set to 1 only when the layout was hidden. If it is
			// already visible, as after SecondFragmentDetailCallback shows it, the code keeps its
			// previous value.
			if (fragment.useWayLayout.getVisibility() == LinearLayout.GONE) {
				// Countries are requested only while countryList is null. Once CountryListCallback
				// or the detail reply has filled it, the list is reused.
				if (fragment.countryList == null) {
					SecondFragment.loadCountries(fragment);
				}
				fragment.useWayLayout.setVisibility(LinearLayout.VISIBLE);
				fragment.countryArea = 1;
			}
			fragment.titleText.setText("公证书使用地:国外");
			break;
		case R.id.rb3: // 台湾
			if (fragment.useWayLayout.getVisibility() == LinearLayout.VISIBLE) {
				fragment.useWayLayout.setVisibility(LinearLayout.GONE);
			}
			fragment.countryArea = 3;
			fragment.titleText.setText("公证书使用地:台湾");
			break;
		case R.id.rb4: // 香港
			if (fragment.useWayLayout.getVisibility() == LinearLayout.VISIBLE) {
				fragment.useWayLayout.setVisibility(LinearLayout.GONE);
			}
			fragment.countryArea = 2;
			fragment.titleText.setText("公证书使用地:港澳");
			break;
		default:
			break;
		}

	}

}
