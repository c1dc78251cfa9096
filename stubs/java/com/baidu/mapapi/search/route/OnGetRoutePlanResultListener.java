package com.baidu.mapapi.search.route;

/**
 * 百度路线规划结果监听器的替身（stand-in for the Baidu search SDK's route plan listener）。
 */
public interface OnGetRoutePlanResultListener {
	void onGetDrivingRouteResult(DrivingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetWalkingRouteResult(WalkingRouteResult result);
}
