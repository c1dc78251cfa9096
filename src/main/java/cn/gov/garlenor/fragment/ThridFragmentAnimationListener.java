/*
 * Tracks the slide animation of ThridFragment's list through the fragment's expanded flag. The
 * flag is false from start to end and true once the slide finishes, whichever direction it ran,
 * which gates the toggle button.
 */
package cn.gov.garlenor.fragment;

import android.view.animation.Animation;

final class ThridFragmentAnimationListener implements Animation.AnimationListener {

	final ThridFragment fragment;

	ThridFragmentAnimationListener(ThridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		fragment.expanded = false;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		fragment.expanded = true;
	}
}
