/*
 * Click handler that replaces the gesture-login screen with the password LoginActivity.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.view.View;

/**
 * 去登录界面监听器 (非 Javadoc)
 *
 * @see android.view.View.OnClickListener
 */
final class GoToLoginListener implements android.view.View.OnClickListener {

	/** 父类 */
	final LoginGestureActivity activity;

	GoToLoginListener(LoginGestureActivity loginGestureActivity) {
		this.activity = loginGestureActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, LoginActivity.class);
		// A flag of 1 is forwarded as an extra, and any other value sends no flag.
		if (activity.flag == 1)
			intent.putExtra("flag", 1);
		activity.startActivity(intent);
		// Finishing here keeps the gesture screen off the back stack.
		activity.finish();
	}
}
