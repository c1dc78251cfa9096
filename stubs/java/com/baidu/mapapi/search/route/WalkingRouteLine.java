package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * 百度步行路线的替身（stand-in for the Baidu search SDK's walking route line）。
 */
public final class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
	WalkingRouteLine(RouteNode starting, RouteNode terminal, List<WalkingStep> steps) {
		super(starting, terminal, steps);
	}

	public static final class WalkingStep extends RouteStep {
		WalkingStep(RouteNode entrace, String instructions) {
			super(entrace, instructions);
		}
	}
}
