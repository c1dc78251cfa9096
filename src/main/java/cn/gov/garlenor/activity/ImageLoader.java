/*
 * Resolves an image URL for the image details pager in three tiers. It tries the activity's memory
 * cache, then a cache file named by the URL's md5, and finally a background download.
 */
package cn.gov.garlenor.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import cn.gov.garlenor.view.DragImageView;

import java.io.File;

/**
 * 图片加载实现类 ImageDetailsActivity中执行 (非 Javadoc)
 */
public final class ImageLoader {

    /** 父对象 */
    final ImageDetailsActivity activity;

    DragImageView imageView;
    /**
     * In the shown code the view serves only as the Context source for locating the cache file.
     */
    public ImageLoader(ImageDetailsActivity imageDetailsActivity, DragImageView imageView) {
        activity = imageDetailsActivity;
		this.imageView = imageView;
    }

    //依次从内存缓存、本地文件、网络加载图片
    @SuppressLint("HandlerLeak")
	public final Bitmap loadBitmap(final String imageUrl, BitmapCallback callback) {
        // The handler is created up front on the calling thread, so a later download result is
        // delivered back on that thread.
        final ImageLoadHandler handler = new ImageLoadHandler(this, callback, imageUrl); //处理接收下载图片消息
        Bitmap bitmap = activity.getCachedBitmap(imageUrl); //缓存中获取图片
        if (bitmap != null) {
            callback.onBitmapLoaded(bitmap);
        } else {
            File file = ImageDetailsActivity.getCacheFile(imageView.getContext(), ImageDetailsActivity.md5(imageUrl));
            if (file.exists()) {
                bitmap = ImageDetailsActivity.decodeFile(activity, file.getAbsolutePath());
                callback.onBitmapLoaded(bitmap);
            } else {
            	//异步下载图片，完成后通知显示
                (new ImageDownloadThread(this, imageUrl, file, handler)).start();
            }
        }
        // Returns the bitmap on a memory or disk hit, after the callback has already run
        // synchronously. Returns null when a download was started instead.
        return bitmap;
    }

    
}
