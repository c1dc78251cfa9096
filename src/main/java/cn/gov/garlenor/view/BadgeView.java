/*
 * At construction the badge takes target out of its parent and puts a FrameLayout at the same
 * index with the target's layout params. It then stacks the target and itself inside the frame,
 * with the badge at top right. show and hide only change visibility; the count is set with
 * TextView's setText.
 */
package cn.gov.garlenor.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：a small count drawn over the top right corner of a target view. The target is moved into
 * a FrameLayout that takes its place and layout in the parent, with the badge above it; hidden
 * until show().
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.RED);
		setTextSize(12);
		setGravity(Gravity.CENTER);
		// 4 dp of side padding converted to pixels, for example 12 px on a density 3.0 screen.
		int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, 0, pad, 0);
		// GONE, so the badge takes no space until show is called.
		setVisibility(GONE);

		// target must already sit in a ViewGroup; otherwise getParent is null and this step fails.
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		// The params are read before removal and reused for the frame, so the frame takes the
		// target's exact slot, including any weight or margins.
		ViewGroup.LayoutParams params = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout frame = new FrameLayout(context);
		parent.addView(frame, index, params);
		// The target fills the frame, so the frame's size decides the target's size.
		frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		// Added after the target, so it is drawn on top of it.
		frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
