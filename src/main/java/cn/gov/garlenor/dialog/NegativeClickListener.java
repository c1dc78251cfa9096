/*
 * Forwards a click on the dialog's cancel button to the builder's negative listener. The listener
 * receives the owning StyledDialog and BUTTON_NEGATIVE, as a standard dialog button would send.
 */
package cn.gov.garlenor.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * “取消”按钮的监听器
 * */
final class NegativeClickListener implements android.view.View.OnClickListener
{

    private final StyledDialog dialog;
    final PhoneVerifyBuilder builder;

    NegativeClickListener(PhoneVerifyBuilder phoneVerifyBuilder,
            StyledDialog dialog)
    {
        this.builder = phoneVerifyBuilder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The listener is read from the builder at click time. A listener replaced on the builder
        // after create() is the one that gets called.
        builder.negativeListener.onClick(dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }

}
