/*
 * Shows a full-screen splash layout and posts SplashTimerTask to run after 2000 ms on this
 * thread's Handler. Back presses are swallowed so the user cannot leave during the wait.
 */
package cn.gov.garlenor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import cn.gov.garlenor.R;

/**
 * APP欢迎界面
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_screen);
		/**
		 * 延时2秒后执行跳转
		 */
		new Handler().postDelayed(new SplashTimerTask(this), 2000L);
	}

	// 屏蔽BACK键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
