package cn.gov.garlenor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * All three callbacks are empty, so changes to the watched text trigger nothing.
 */
final class SearchTextWatcher implements TextWatcher {
	final HelpFragment fragment;

	SearchTextWatcher(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

}
