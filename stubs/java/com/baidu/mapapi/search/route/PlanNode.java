package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * 百度路线规划起终点的替身（stand-in for the Baidu search SDK's plan node）。
 */
public final class PlanNode {
	final LatLng location;

	private PlanNode(LatLng location) {
		this.location = location;
	}

	public static PlanNode withLocation(LatLng location) {
		return new PlanNode(location);
	}
}
