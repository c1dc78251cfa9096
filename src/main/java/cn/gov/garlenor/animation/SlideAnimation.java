/*
 * Animation that grows or shrinks a view's layout height between 0 and its full height over 300
 * ms. The direction is fixed at construction from the view's visibility.
 */
package cn.gov.garlenor.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 展开/收起动画：slides the target open when it starts hidden, else shut (then GONE), by
 * changing its height.
 */
public class SlideAnimation extends Animation {

	private final View target;
	private final boolean initiallyHidden;
	private final int fullHeight;
	private final int originalHeight;

	public SlideAnimation(View target) {
		this.target = target;
		initiallyHidden = target.getVisibility() != View.VISIBLE;
		originalHeight = target.getLayoutParams().height;
		if (initiallyHidden) {
			// A hidden view has no laid-out height, so it is measured at the parent's width with
			// free height. The parent must already be laid out for this to work.
			View parent = (View) target.getParent();
			target.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			fullHeight = target.getMeasuredHeight();
		} else {
			fullHeight = target.getHeight();
		}
		setDuration(300);
	}

	public boolean isInitiallyHidden() {
		return initiallyHidden;
	}

	@Override
	protected void applyTransformation(float t, Transformation transformation) {
		ViewGroup.LayoutParams params = target.getLayoutParams();
		if (t < 1f) {
			// Example: with fullHeight 200 at t 0.25, the height is 50 when opening and 150 when
			// closing.
			params.height = (int) (fullHeight * (initiallyHidden ? t : 1f - t));
			target.setVisibility(View.VISIBLE);
		} else {
			// At the end the original layout height is put back (e.g. WRAP_CONTENT), so the view
			// can size itself again.
			params.height = originalHeight;
			target.setVisibility(initiallyHidden ? View.VISIBLE : View.GONE);
		}
		target.requestLayout();
	}
}
