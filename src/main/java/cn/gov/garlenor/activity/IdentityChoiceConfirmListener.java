/*
 * Confirm button of the submit dialog. It dismisses activity.dialog first and then calls
 * submitApplication, so the dialog is gone before submission begins.
 */
package cn.gov.garlenor.activity;

import android.view.View;

/**
 * 提交申请确认监听器 (非 Javadoc)
 *
 * @see android.view.View.OnClickListener#onClick(android.view.View)
 */
final class IdentityChoiceConfirmListener implements android.view.View.OnClickListener {

	/** 父类 */
	final IdentityChoiceActivity activity;

	IdentityChoiceConfirmListener(IdentityChoiceActivity identityChoiceActivity) {
		activity = identityChoiceActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.dialog.dismiss();
		activity.submitApplication();
	}
}
