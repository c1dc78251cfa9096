package com.baidu.mapapi.map;

/**
 * 百度地图图标的替身（stand-in for the Baidu map's bitmap descriptor）：只记下图片资源 id。
 */
public final class BitmapDescriptor {
	public final int resId;
	public boolean recycled;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	/**
	 * Only sets a flag; Baidu's recycle frees the bitmap.
	 */
	public void recycle() {
		recycled = true;
	}
}
