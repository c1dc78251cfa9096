/*
 * Saves the list position each time scrolling stops: the first visible row goes in scrollY and
 * that row's top offset goes in listViewItemTop.
 */
package cn.gov.garlenor.activity;

import android.view.View;
import android.widget.AbsListView;

final class AppApplicationScrollListener implements AbsListView.OnScrollListener {

	AppApplicationScrollListener(AppApplicationApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView abslistview, int i, int j, int k) {

	}

	@Override
	public void onScrollStateChanged(AbsListView abslistview, int i) {
		// State 0 is AbsListView.SCROLL_STATE_IDLE. With no rows, getChildAt(0) is null and the
		// offset becomes 0.
		if (i == 0) {
			activity.scrollY = activity.listView.getFirstVisiblePosition();
			View view = activity.listView.getChildAt(0);
			activity.listViewItemTop = view == null ? 0 : view.getTop();

		}
	}

	final AppApplicationApplyActivity activity;

}
