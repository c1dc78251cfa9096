package com.baidu.mapapi.search.route;

/**
 * 百度步行路线规划参数的替身（stand-in for the Baidu search SDK's walking route option）。
 */
public final class WalkingRoutePlanOption {
	PlanNode from, to;

	public WalkingRoutePlanOption from(PlanNode node) {
		from = node;
		return this;
	}

	public WalkingRoutePlanOption to(PlanNode node) {
		to = node;
		return this;
	}
}
