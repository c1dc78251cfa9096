/*
 * Runnable that opens the main screen and then finishes the splash activity, so back does not
 * return to the splash.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;

/**
 * 欢迎界面延时结束后打开主界面，并关闭欢迎界面
 */
final class SplashTimerTask implements Runnable {

	final AppActivity activity;

	SplashTimerTask(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
