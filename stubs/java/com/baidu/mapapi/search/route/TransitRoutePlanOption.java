package com.baidu.mapapi.search.route;

/**
 * 百度公交路线规划参数的替身（stand-in for the Baidu search SDK's transit route option）。
 */
public final class TransitRoutePlanOption {
	PlanNode from, to;
	String city;

	public TransitRoutePlanOption from(PlanNode node) {
		from = node;
		return this;
	}

	public TransitRoutePlanOption city(String name) {
		city = name;
		return this;
	}

	public TransitRoutePlanOption to(PlanNode node) {
		to = node;
		return this;
	}
}
