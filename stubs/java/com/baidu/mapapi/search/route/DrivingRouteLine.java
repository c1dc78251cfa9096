package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * 百度驾车路线的替身（stand-in for the Baidu search SDK's driving route line）。
 */
public final class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
	DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
		super(starting, terminal, steps);
	}

	public static final class DrivingStep extends RouteStep {
		DrivingStep(RouteNode entrace, String instructions) {
			super(entrace, instructions);
		}
	}
}
