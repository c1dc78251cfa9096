package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * 百度公交路线的替身（stand-in for the Baidu search SDK's transit route line）。
 */
public final class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
	TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps) {
		super(starting, terminal, steps);
	}

	public static final class TransitStep extends RouteStep {
		TransitStep(RouteNode entrace, String instructions) {
			super(entrace, instructions);
		}
	}
}
