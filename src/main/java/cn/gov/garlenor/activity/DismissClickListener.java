/*
 * Dialog button listener for BaseInfoMustActivity that dismisses the clicked dialog, whichever
 * button fired it.
 */
package cn.gov.garlenor.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final BaseInfoMustActivity activity;

    DismissClickListener(BaseInfoMustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
