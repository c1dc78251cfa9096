/*
 * Dismisses a confirmation dialog and sets the country spinner back to the position stored in the
 * second fragment's pendingIndex.
 */
package cn.gov.garlenor.fragment;

import android.view.View;

import cn.gov.garlenor.view.CustomDialog;

final class CancelDialogClickListener implements View.OnClickListener {

	final SecondFragment fragment;
	private final CustomDialog dialog;

	CancelDialogClickListener(SecondFragment fragment, CustomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// pendingIndex holds the last accepted spinner position, so this restores the country that
		// was shown before the change.
		fragment.countrySpinner.setSelection(fragment.pendingIndex);
	}
}
