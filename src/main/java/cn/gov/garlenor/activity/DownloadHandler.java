/*
 * Turns download status messages for DownLoadActivity into UI on the looper thread this handler
 * was created on. Each of the five handled codes closes the progress dialog. The error codes add a
 * toast, and the completion code offers to open the downloaded file.
 */
package cn.gov.garlenor.activity;

import android.os.Handler;
import android.os.Message;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.view.CustomDialog;

final class DownloadHandler extends Handler {

    final DownLoadActivity activity;

    DownloadHandler(DownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        // A code outside -1 to 3 is ignored and leaves the progress dialog open.
        switch (message.what) {
            // Codes -1, 0 and 1 report a download error, a bad path and insufficient memory. Each
            // one closes the progress dialog and shows its message.
            case -1:
                MyProcessDialog.closeDialog();
                MessageUtils.showToast(activity.getApplicationContext(), "下载中出错");
                break;
            case 0:
                MyProcessDialog.closeDialog();
                MessageUtils.showToast(activity.getApplicationContext(), "下载路径有错！");
                break;
            case 1:
                MyProcessDialog.closeDialog();
                MessageUtils.showToast(activity.getApplicationContext(), "内存不足！");
                break;
            // Code 2 only closes the progress dialog and shows no message.
            case 2:
                MyProcessDialog.closeDialog();
                break;
            // Code 3 means done, and message.obj must hold the file path as a String. The confirm
            // button opens that file; cancel only dismisses the dialog.
            case 3:
                MyProcessDialog.closeDialog();
                MessageUtils.showToast(activity.getApplicationContext(), "下载完成");
                final String filePath = (String) message.obj;
                final CustomDialog dialog = new CustomDialog(activity);
                dialog.setTv_title("温馨提示");
                dialog.setTv_message("下载完成，是否前往查看");
                dialog.show();
                dialog.getBtn_cancel().setOnClickListener(new DismissDialogListener(this, dialog));
                dialog.getBtn_confirm().setOnClickListener(new OpenFileClickListener(this, dialog, filePath));
                break;
        }
    }
}
