package cn.gov.garlenor.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.view.CustomDialog;

import java.io.File;

/**
 * Confirm button of the download-finished dialog. It opens the saved file in an app that handles
 * its type.
 */
final class OpenFileClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    final DownloadHandler parent;
    private final String filePath;

    OpenFileClickListener(DownloadHandler parent, CustomDialog dialog, String filePath) {
        this.parent = parent;
        this.dialog = dialog;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        // The MIME type is derived from the file so the chosen viewer matches its format. If no
        // app handles it, the user is told so.
        String mimetype = DownLoadActivity.getMimeType(file);
        intent.setDataAndType(uri, mimetype);
        try {
            parent.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MessageUtils.showToast(parent.activity, "没有可以打开此文件的应用");
        }
    }
}
