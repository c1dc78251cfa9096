/*
 * Click listener for the cancel button of the download-complete CustomDialog built by
 * DownloadHandler. A click dismisses that dialog without opening the file.
 */
package cn.gov.garlenor.activity;

import android.view.View;

import cn.gov.garlenor.view.CustomDialog;

final class DismissDialogListener implements View.OnClickListener {

    private final CustomDialog dialog;
    final DownloadHandler parent;

    DismissDialogListener(DownloadHandler parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
