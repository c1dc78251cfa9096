/*
 * Counts down sixty seconds in one-second ticks on FindPasswordActivity's get-code button, showing
 * the seconds left. At the end the button is re-enabled with a re-get label, the activity's
 * enabled flag is restored and its title text shown.
 */
package cn.gov.garlenor.activity;

import android.os.CountDownTimer;
import android.view.View;

import cn.gov.garlenor.R;

final class CodeCountdownTimer extends CountDownTimer {

    final FindPasswordActivity activity;

    public CodeCountdownTimer(FindPasswordActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText(R.string.re_get_code);
        activity.getCodeButton.setEnabled(true);
        activity.enabled = true;
        activity.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long value = millisUntilFinished / 1000;
        activity.getCodeButton.setText(value + "秒后重试");
        // Integer division gives 60 only when at least 60000 ms remain, as at the first tick, so
        // that label is replaced to show 59 instead.
        if (value == 60) {
            activity.getCodeButton.setText("59秒重试");
        }
    }
}
