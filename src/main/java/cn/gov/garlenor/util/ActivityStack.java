/*
 * Process-wide list of live activities, held by one eagerly built instance. push adds an activity,
 * finishActivity drops it, and finishAll ends every activity still listed.
 */
package cn.gov.garlenor.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈：every BaseActivity is pushed in onCreate and removed in onDestroy, so finishAll can
 * close them all.
 */
public final class ActivityStack {

	private static final ActivityStack instance = new ActivityStack();
	/**
	 * Holds strong references, so an activity stays reachable until finishActivity removes it.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityStack getInstance() {
		return instance;
	}

	/**
	 * Duplicates are not checked, and remove drops only the first match, so an activity pushed
	 * twice needs two removals.
	 */
	public void push(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Takes activity off the stack. BaseActivity calls it from onDestroy, when the activity is
	 * already done; finishing it there would also end the instance a rotation recreates.
	 */
	public void finishActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every stacked activity and empties the stack. */
	public void finishAll() {
		// The list is copied and cleared first, so a finishActivity call from an onDestroy during
		// the loop cannot change the list being iterated.
		List<Activity> all = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : all) {
			// Activities that are already finishing are skipped, so finish is not called on them
			// twice.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
