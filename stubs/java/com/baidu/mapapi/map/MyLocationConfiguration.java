package com.baidu.mapapi.map;

/**
 * 百度地图定位图层配置的替身（stand-in for the Baidu map's my-location layer configuration）。
 */
public final class MyLocationConfiguration {
	public final LocationMode locationMode;
	public final boolean enableDirection;
	public final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}

	/**
	 * Only NORMAL exists here; Baidu also has FOLLOWING and COMPASS.
	 */
	public enum LocationMode {
		NORMAL
	}
}
