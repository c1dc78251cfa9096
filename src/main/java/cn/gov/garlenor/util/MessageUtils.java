/*
 * Two ways to tell the user something: a short toast, and a dialog whose 确定 button has no
 * listener, so tapping it only closes the dialog.
 */
package cn.gov.garlenor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息：短时 Toast 与带“确定”按钮的对话框。
 */
public class MessageUtils {

	public static void showToast(Context context, String msg) {
		// Must be called on a thread with a Looper, normally the main thread.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** context 须为 Activity。 */
	public static void showConfirmDialog(String msg, Context context) {
		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
	}
}
