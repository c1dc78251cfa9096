/*
 * Click handler on the image details screen that finishes ImageDetailsActivity, which returns the
 * user to the previous screen.
 */
package cn.gov.garlenor.activity;

import android.view.View;

/**
 * 关闭图片详情监听 (非 Javadoc)
 *
 * @see android.view.View.OnClickListener#onClick(android.view.View)
 */
final class ImageCloseListener implements android.view.View.OnClickListener {

	/** 父对象 */
	final ImageDetailsActivity activity;

	ImageCloseListener(ImageDetailsActivity imageDetailsActivity) {
		activity = imageDetailsActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
