/*
 * Memory cache of bitmaps, limited by total bytes rather than by entry count.
 */
package cn.gov.garlenor.activity;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

//内存缓存
@SuppressWarnings("rawtypes")
final class ImageLruCache extends LruCache {

	final ImageDetailsActivity activity;

	ImageLruCache(ImageDetailsActivity imageDetailsActivity, int i) {
		super(i);
		activity = imageDetailsActivity;
	}

	@Override
	protected final int sizeOf(Object key, Object value) {
		Bitmap bitmap = (Bitmap) value;
		// Each entry weighs its row bytes times its height. For example, a 100x50 ARGB_8888 bitmap
		// counts as 400*50 = 20000 bytes against the limit.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
