/*
 * Stateless wrapper over the FIFO AsyncImageLoader. displayImage and loadImage do the same thing,
 * so every instance shares that loader's cache and queue.
 */
package cn.gov.garlenor.util;

import android.widget.ImageView;

/**
 * Loads the pictures of the home grid and of the office map panel by url.
 */
public final class LocationHelper {

	public void displayImage(String url, ImageView imageView) {
		AsyncImageLoader.getInstance().displayImage(url, imageView);
	}

	public void loadImage(String url, ImageView imageView) {
		displayImage(url, imageView);
	}
}
