/*
 * Pager adapter that shows one prebuilt DragImageView per entry of the activity's imageUrls.
 * instantiateItem asks the shared ImageLoader for the bitmap at that index and registers a layout
 * listener that later sets the view's usable screen size. destroyItem detaches the view. The views
 * list, hostActivity and topInset are shared with ImageLoadCallback and PagerLayoutListener.
 */
package cn.gov.garlenor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.gov.garlenor.view.DragImageView;

import java.util.List;

/**
 * 图片详情 ViewPager适配器 ImageDetailsActivity中实现 (非 Javadoc)
 *
 * @see android.support.v4.view.PagerAdapter
 */
final class ImagePagerAdapter extends PagerAdapter {

    /** 对应ImageDetailActivity中加载图片，缓冲本地等功能 */
    private ImageLoader imageLoader;

    /** 关键：图片全屏显示实现类 */
    List<DragImageView> views;

    private ViewTreeObserver viewObserver;

    /** 当前Activity */
    Activity hostActivity;
    
    /** 已使用顶部 */
    int topInset;

    /** 父类 */
    final ImageDetailsActivity activity;
	ImagePagerAdapter(ImageDetailsActivity imageDetailsActivity, List<DragImageView> list, Activity hostActivity) {
        activity = imageDetailsActivity;
        views = list;
		// The first view is passed only as a Context source, so the list must be non-empty when
		// the adapter is built.
		imageLoader = new ImageLoader(imageDetailsActivity, list.get(0));
        this.hostActivity = hostActivity;
    }

    /**
     * 销毁图片
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) views.get(position));
        // topInset returns to 0 until the next global layout pass recomputes it.
        topInset = 0;
    }

    @Override
    public final int getCount() {
        // The page count comes from views, so imageUrls needs at least as many entries as views.
        return views.size();
    }

    /**
     * 显示图片
     */
    @Override
    @SuppressWarnings("deprecation")
	public final Object instantiateItem(ViewGroup container, int position) {
        ImageLoadCallback imageLoadCallback = new ImageLoadCallback(this, position, container);
        Bitmap bitmap = imageLoader.loadBitmap(activity.imageUrls.get(position), imageLoadCallback);
        // A bitmap returned synchronously is set here. On null, ImageLoadCallback sets the image
        // after the download finishes.
        if (bitmap != null)
            views.get(position).setImageBitmap(bitmap);
        views.get(position).setmActivity(hostActivity);
        topInset = 0;
        viewObserver = views.get(position).getViewTreeObserver();
        viewObserver.addOnGlobalLayoutListener(new PagerLayoutListener(this, position));
        // Remove-then-add re-attaches a view that may still be a child of the container.
        container.removeView((View) views.get(position));
        container.addView((View) views.get(position));
        return views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

}
