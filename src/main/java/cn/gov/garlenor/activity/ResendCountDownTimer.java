/*
 * Counts down 60 seconds in 1-second ticks on getCaptchaButton. When it finishes, it restores the
 * button's label, re-enables it, sets enabled and shows tipView.
 */
package cn.gov.garlenor.activity;

import android.os.CountDownTimer;
import android.view.View;

import cn.gov.garlenor.R;

final class ResendCountDownTimer extends CountDownTimer {

	public ResendCountDownTimer(ActivateUserActivity activity) {
		super(60000L, 1000L);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCaptchaButton.setText(R.string.click_me_send_code);
		activity.getCaptchaButton.setEnabled(true);
		activity.enabled = true;
		activity.tipView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		long seconds = millisUntilFinished / 1000L;
		activity.getCaptchaButton.setText(seconds + "秒后重试");
		// Example: a tick with 60000 ms left gives 60, which is shown as "59秒重试". A tick with
		// 45300 ms left gives 45 and "45秒后重试".
		if (seconds == 60L) {
			activity.getCaptchaButton.setText("59秒重试");
		}
	}

	final ActivateUserActivity activity;
}
