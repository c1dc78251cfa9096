/*
 * Per-page callback that puts a loaded bitmap into the DragImageView at its pager position and
 * re-attaches that view to the container.
 */
package cn.gov.garlenor.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * 图片加载完成后回调，刷新对应页面
 * ImageDetailsActivity中执行 (非 Javadoc)
 *
 * @see cn.gov.garlenor.activity.BitmapCallback
 */
final class ImageLoadCallback implements BitmapCallback {

	final ImagePagerAdapter adapter;
	private final int position;
	private final ViewGroup viewgroup;

	ImageLoadCallback(ImagePagerAdapter imagePagerAdapter, int i, ViewGroup viewgroup) {
		adapter = imagePagerAdapter;
		position = i;
		this.viewgroup = viewgroup;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		// A null bitmap keeps the view's current image, but the view is still given the host
		// activity and re-added.
		if (bitmap != null) {
			adapter.views.get(position).setImageBitmap(bitmap);
		}
		adapter.views.get(position).setmActivity(adapter.hostActivity);
		// Removing first keeps the view from being added twice to the same container.
		viewgroup.removeView((View) adapter.views.get(position));
		viewgroup.addView((View) adapter.views.get(position));
	}

}
