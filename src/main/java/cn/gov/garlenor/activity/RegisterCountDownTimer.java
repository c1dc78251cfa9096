/*
 * Drives the countdown shown on RegisterActivity's getCodeButton. Each tick shows the whole
 * seconds left. onFinish restores the button text, re-enables the button, sets canSubmit and shows
 * agreementHint.
 */
package cn.gov.garlenor.activity;

import android.os.CountDownTimer;
import android.view.View;

import cn.gov.garlenor.R;

final class RegisterCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    public RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        this.activity.getCodeButton.setText(R.string.text_code);
        this.activity.getCodeButton.setEnabled(true);
        this.activity.canSubmit = true;
        this.activity.agreementHint.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms gives 59 seconds.
        long seconds = millisUntilFinished / 1000;
        this.activity.getCodeButton.setText(seconds + "秒后重试");
        // A tick landing on exactly 60 whole seconds, for example 60000 ms, shows 59 instead.
        if (seconds == 60L) {
            this.activity.getCodeButton.setText("59秒重试");
        }

    }
}
