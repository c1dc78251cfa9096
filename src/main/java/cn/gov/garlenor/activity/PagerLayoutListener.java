/*
 * Global layout listener that sizes one pager page to the visible window. It records the top of
 * the visible display frame as the adapter's topInset. It then gives the DragImageView the screen
 * height minus that offset and the full screen width.
 */
package cn.gov.garlenor.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * 获取高度 (非 Javadoc)
 *
 * @see android.view.ViewTreeObserver.OnGlobalLayoutListener#onGlobalLayout()
 */
final class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** 父类 */
    final ImagePagerAdapter adapter;
    
    private final int position;

    PagerLayoutListener(ImagePagerAdapter imagePagerAdapter, int i) {
        adapter = imagePagerAdapter;
        this.position = i;
    }

    @Override
	public final void onGlobalLayout() {
        Rect rect = new Rect();
        adapter.hostActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        adapter.topInset = rect.top;
        // Example: a screenHeight of 1920 with a visible frame starting at 72 gives the view a
        // height of 1848.
        adapter.views.get(position).setScreen_H(adapter.activity.screenHeight - adapter.topInset);
        adapter.views.get(position).setScreen_W(adapter.activity.screenWidth);
    }


}
