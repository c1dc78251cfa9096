/*
 * Dialog that shows the custom_dialog layout with no window title. The constructor finds the
 * title, message and two buttons once. Callers fill the texts with setTv_title and setTv_message
 * and attach click listeners to the buttons they get from the getters.
 */
package cn.gov.garlenor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.gov.garlenor.R;

/**
 * 确认对话框：a title, a message and 取消 / 确定 buttons, whose listeners the caller sets.
 */
public class CustomDialog extends Dialog {

	private final TextView titleView;
	private final TextView messageView;
	private final Button cancelButton;
	private final Button confirmButton;

	public CustomDialog(Context context) {
		super(context);
		// Must come before setContentView, because requesting a window feature after content is
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		titleView = (TextView) findViewById(R.id.dialog_title);
		messageView = (TextView) findViewById(R.id.dialog_message);
		cancelButton = (Button) findViewById(R.id.dialog_cancel);
		confirmButton = (Button) findViewById(R.id.dialog_confirm);
	}

	public void setTv_title(String title) {
		titleView.setText(title);
	}

	public void setTv_message(String message) {
		messageView.setText(message);
	}

	/**
	 * Neither button does anything by default, so a listener set on it must call dismiss itself.
	 */
	public Button getBtn_cancel() {
		return cancelButton;
	}

	public Button getBtn_confirm() {
		return confirmButton;
	}
}
