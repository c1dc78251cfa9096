package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 百度地图标记覆盖物的替身（stand-in for the Baidu map's marker）。
 */
public final class Marker {
	public final LatLng position;
	/** null 表示 SDK 自带的图标 */
	public final BitmapDescriptor icon;

	public Marker(LatLng position, BitmapDescriptor icon) {
		this.position = position;
		this.icon = icon;
	}
}
