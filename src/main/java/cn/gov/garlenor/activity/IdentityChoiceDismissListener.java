/*
 * Cancel button of the submit dialog. It only dismisses activity.dialog, so the application stays
 * unsent and the identity-choice screen stays open.
 */
package cn.gov.garlenor.activity;

import android.view.View;

/**
 * 提交申请对话框取消监听 (非 Javadoc)
 *
 * @see android.view.View.OnClickListener#onClick(android.view.View)
 */
final class IdentityChoiceDismissListener implements android.view.View.OnClickListener {

	/** 父类 */
	final IdentityChoiceActivity activity;

	IdentityChoiceDismissListener(IdentityChoiceActivity identityChoiceActivity) {
		activity = identityChoiceActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.dialog.dismiss();
	}
}
