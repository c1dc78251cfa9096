/*
 * Reacts to country spinner changes on the second step. Countries whose IS flag is 1 show the
 * agreement text. If no notarization items are chosen, the new position is accepted; otherwise the
 * fragment's confirmDelete is called.
 */
package cn.gov.garlenor.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.gov.garlenor.bean.response.Country;
import cn.gov.garlenor.util.MessageUtils;

final class CountrySelectListener implements AdapterView.OnItemSelectedListener {
	final SecondFragment fragment;

	CountrySelectListener(SecondFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		Country country = (Country) fragment.countrySpinner.getSelectedItem();
		if (country != null) {
			if (country.getIS() == 1) {
				fragment.agreementText.setVisibility(View.VISIBLE);
			} else {
				fragment.agreementText.setVisibility(View.GONE);
			}
			if (fragment.matterList.isEmpty()) {
				fragment.pendingIndex = fragment.countrySpinner
						.getSelectedItemPosition();
			} else {
				// Selecting the already accepted position does not call confirmDelete. This means
				// restoring the spinner from CancelDialogClickListener does not start the
				// confirmation again.
				if (fragment.pendingIndex != position) {
					fragment.confirmDelete();
				}
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		MessageUtils.showToast(fragment.getActivity(), "没有改变数据");
	}
}
