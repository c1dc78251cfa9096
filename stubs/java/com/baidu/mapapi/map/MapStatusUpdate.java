package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 百度地图状态更新的替身（stand-in for the Baidu map's status update）：新的中心点和/或缩放级别。
 */
public final class MapStatusUpdate {
	/** 新中心点，null 表示不变 */
	public final LatLng target;
	/** 新缩放级别，NaN 表示不变 */
	public final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
