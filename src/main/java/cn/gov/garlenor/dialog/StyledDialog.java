/*
 * A Dialog that always uses the app's Theme_AppDialog style. PhoneVerifyBuilder creates it.
 */
package cn.gov.garlenor.dialog;

import android.app.Dialog;
import android.content.Context;

import cn.gov.garlenor.R;

/**
 * 自定义样式对话框
 * 
 * @see PhoneVerifyBuilder
 */
public final class StyledDialog extends Dialog
{

    public StyledDialog(Context context)
    {
        super(context, R.style.Theme_AppDialog);
    }

}
