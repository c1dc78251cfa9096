package cn.gov.garlenor.activity;

import android.os.CountDownTimer;
import android.view.View;

import cn.gov.garlenor.R;

/**
 * Counts down 60 seconds in 1-second ticks, then re-enables the captcha button.
 */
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
	public void onTick(long l) {
		long l1 = l / 1000L;
		activity.getCaptchaButton.setText((new StringBuilder(String.valueOf(l1))).append("秒后重试").toString());
		// The first tick reports 60000 / 1000 = 60, which is shown as 59.
		if (l1 == 60L) {
			activity.getCaptchaButton.setText("59秒重试");
		}
	}

	final ActivateUserActivity activity;
}
