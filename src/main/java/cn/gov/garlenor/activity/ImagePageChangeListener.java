/*
 * ViewPager listener for the image details screen that reacts only to page selection. Scroll
 * callbacks are left empty.
 */
package cn.gov.garlenor.activity;

/**
 * 图片详情ViewPager页面切换监听 ImageDetailsActivity中实现 (非 Javadoc)
 *
 * @see android.support.v4.view.ViewPager.OnPageChangeListener
 */
final class ImagePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	/** 父对象 */
	final ImageDetailsActivity activity;

	ImagePageChangeListener(ImageDetailsActivity imageDetailsActivity) {
		activity = imageDetailsActivity;
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}

	/**
	 * i is the zero-based index of the newly selected page, passed straight to highlightIndicator.
	 */
	@Override
	public final void onPageSelected(int i) {
		ImageDetailsActivity.highlightIndicator(activity, i);
	}
}
