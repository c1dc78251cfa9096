/*
 * Runs the resend countdown on the builder's send button. Each tick shows the seconds left, and
 * when it finishes the button is enabled again and canResend is set.
 */
package cn.gov.garlenor.dialog;

import android.os.CountDownTimer;

import cn.gov.garlenor.R;

final class ResendTimer extends CountDownTimer
{
    final PhoneVerifyBuilder builder;

    public ResendTimer(PhoneVerifyBuilder builder, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.builder = builder;
    }

    @Override
    public final void onFinish()
    {
        // The finish step restores the resend label and re-enables the button that
        // SendCodeCallback disabled.
        builder.sendButton.setText(R.string.md_resend_verify_code);
        builder.sendButton.setEnabled(true);
        builder.canResend = true;
    }

    @Override
    public final void onTick(long millisUntilFinished)
    {
        // The division truncates: 59999 ms gives 59 and 999 ms gives 0.
        long result = millisUntilFinished / 1000;
        builder.sendButton.setText(result+"秒后重试");
        // When the remaining time still rounds to a full 60, for example 60000/1000, the label is
        // capped at 59. The countdown therefore never shows 60.
        if (result == 60)
        {
            builder.sendButton.setText("59秒后重试");
        }
    }
}
