package com.baidu.mapapi.search.route;

/**
 * 百度驾车路线规划参数的替身（stand-in for the Baidu search SDK's driving route option）。
 */
public final class DrivingRoutePlanOption {
	PlanNode from, to;

	public DrivingRoutePlanOption from(PlanNode node) {
		from = node;
		return this;
	}

	public DrivingRoutePlanOption to(PlanNode node) {
		to = node;
		return this;
	}
}
