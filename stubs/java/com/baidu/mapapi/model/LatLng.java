package com.baidu.mapapi.model;

/**
 * 百度地图 SDK 经纬度的替身（stand-in for the Baidu map SDK's coordinate, bd09ll）。
 */
public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
