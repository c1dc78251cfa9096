package com.baidu.mapapi.map;

/**
 * 百度地图图标工厂的替身（stand-in for the Baidu map's bitmap descriptor factory）。
 */
public final class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resId) {
		// Keeps only the id; Baidu's factory decodes the image.
		return new BitmapDescriptor(resId);
	}
}
