/*
 * A TextWatcher holding HelpFragment. All three of its callbacks have empty bodies, so text
 * changes reported to it cause no action.
 */
package cn.gov.garlenor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final HelpFragment fragment;

	SearchTextWatcher(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
