/*
 * A clickable vertical LinearLayout that stacks an icon above a centred label as one button. Both
 * children are created in the constructor and sized to their content, and the two setters only
 * pass values into them, so callers fill in the image and text after inflation.
 */
package cn.gov.garlenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 图文按钮：an icon above a label, clickable as one view.
 */
public class ImageBtn extends LinearLayout {

	/**
	 * These children are fixed at construction, and the setters change what they show rather than
	 * replacing them.
	 */
	private final ImageView imageView;
	private final TextView textView;

	public ImageBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		imageView = new ImageView(context);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		// The image is added first, so the vertical layout places it above the text.
		addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTextView(String text) {
		textView.setText(text);
	}

	public void setImageReceiver(int resId) {
		imageView.setImageResource(resId);
	}
}
