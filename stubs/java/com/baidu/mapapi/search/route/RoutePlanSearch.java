package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * 百度路线规划检索的替身（stand-in for the Baidu route search service）：不联网，稍后在主线程上把
 * 起点到终点的一条路线（{@value #STEPS} 个路段，入口按直线等分，说明为“第N步”）交给对应种类的
 * 监听方法，error 为 NO_ERROR。destroy() 之后不再回调。
 */
public final class RoutePlanSearch {
	static final int STEPS = 3;

	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener l) {
		listener = l;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		DrivingRouteResult result = new DrivingRouteResult(new DrivingRouteLine(node(option.from),
				node(option.to), steps(option.from, option.to, DrivingRouteLine.DrivingStep::new)));
		return answer(() -> listener.onGetDrivingRouteResult(result));
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		// The option's city is never read in this stub, unlike Baidu's transit search, which plans
		// within that city.
		TransitRouteResult result = new TransitRouteResult(new TransitRouteLine(node(option.from),
				node(option.to), steps(option.from, option.to, TransitRouteLine.TransitStep::new)));
		return answer(() -> listener.onGetTransitRouteResult(result));
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		WalkingRouteResult result = new WalkingRouteResult(new WalkingRouteLine(node(option.from),
				node(option.to), steps(option.from, option.to, WalkingRouteLine.WalkingStep::new)));
		return answer(() -> listener.onGetWalkingRouteResult(result));
	}

	public void destroy() {
		listener = null;
	}

	private boolean answer(Runnable callback) {
		if (listener == null) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				callback.run();
			}
		});
		return true;
	}

	private static RouteNode node(PlanNode node) {
		return new RouteNode(node.location);
	}

	/** 路段 i 的入口在起终点连线的 i/STEPS 处 */
	private static <T extends RouteStep> List<T> steps(PlanNode from, PlanNode to,
			BiFunction<RouteNode, String, T> step) {
		List<T> steps = new ArrayList<>();
		for (int i = 0; i < STEPS; i++) {
			// For a route from (30, 120) to (33, 123) the entrances land at (30, 120), (31, 121)
			// and (32, 122); none lies on the terminal.
			double f = (double) i / STEPS;
			LatLng at = new LatLng(from.location.latitude + f * (to.location.latitude - from.location.latitude),
					from.location.longitude + f * (to.location.longitude - from.location.longitude));
			steps.add(step.apply(new RouteNode(at), "第" + (i + 1) + "步"));
		}
		return steps;
	}
}
