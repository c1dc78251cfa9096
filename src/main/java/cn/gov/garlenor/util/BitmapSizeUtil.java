/*
 * Works out how small a picture may be decoded. getImageSize finds the pixel size an ImageView
 * will show. calculateInSampleSize turns the picture's bounds and that size into BitmapFactory's
 * power-of-two sample size, which AsyncImageLoader uses before each decode.
 */
package cn.gov.garlenor.util;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 图片采样工具：decodes a picture no larger than the view that shows it.
 */
public final class BitmapSizeUtil {

	/**
	 * The size imageView shows: its laid-out size, else its layout size, else its max size, else
	 * the screen's.
	 */
	public static ImageSize getImageSize(ImageView imageView) {
		ImageSize size = new ImageSize();
		DisplayMetrics dm = imageView.getContext().getResources().getDisplayMetrics();
		// Layout params are null before the view is attached. Their MATCH_PARENT and WRAP_CONTENT
		// values are negative, so pick skips them.
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		size.width = pick(imageView.getWidth(), lp == null ? 0 : lp.width,
				imageView.getMaxWidth(), dm.widthPixels);
		size.height = pick(imageView.getHeight(), lp == null ? 0 : lp.height,
				imageView.getMaxHeight(), dm.heightPixels);
		return size;
	}

	/** The first positive value, Integer.MAX_VALUE (no max set) counting as none. */
	private static int pick(int laidOut, int layout, int max, int screen) {
		if (laidOut > 0) {
			return laidOut;
		}
		if (layout > 0) {
			return layout;
		}
		// getMaxWidth and getMaxHeight return Integer.MAX_VALUE when no maximum is set, so the
		// screen size is used then.
		return max > 0 && max < Integer.MAX_VALUE ? max : screen;
	}

	/**
	 * The largest power of 2 that keeps the decoded picture (options.outWidth x outHeight) at
	 * least reqWidth x reqHeight.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {
		int sample = 1;
		// Example: a 4000x3000 picture for a 900x600 view. Halving once gives 2000x1500 and
		// halving again gives 1000x750, and both still cover the view. The next halving gives
		// 500x375, which does not, so the sample is 4.
		while (options.outWidth / (sample * 2) >= reqWidth
				&& options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		return sample;
	}
}
