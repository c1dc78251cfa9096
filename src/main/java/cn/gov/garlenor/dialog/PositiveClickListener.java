/*
 * Forwards a click on the dialog's confirm button to the builder's positive listener. The listener
 * receives the owning StyledDialog and BUTTON_POSITIVE.
 */
package cn.gov.garlenor.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * “确定”按钮的监听器
 */
final class PositiveClickListener implements android.view.View.OnClickListener
{

    private final StyledDialog dialog;
    final PhoneVerifyBuilder builder;

    PositiveClickListener(PhoneVerifyBuilder phoneVerifyBuilder,
            StyledDialog dialog)
    {
        this.builder = phoneVerifyBuilder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The listener is looked up on the builder at click time, not captured when the dialog was
        // created.
        builder.positiveListener.onClick(dialog,
                DialogInterface.BUTTON_POSITIVE);
    }

}
