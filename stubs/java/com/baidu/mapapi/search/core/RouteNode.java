package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * 百度路线节点的替身（stand-in for the Baidu search SDK's route node）。
 */
public final class RouteNode {
	private final LatLng location;

	public RouteNode(LatLng location) {
		this.location = location;
	}

	public LatLng getLocation() {
		return location;
	}
}
