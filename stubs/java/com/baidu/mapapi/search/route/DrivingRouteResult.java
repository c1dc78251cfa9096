package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

/**
 * 百度驾车路线规划结果的替身（stand-in for the Baidu search SDK's driving route result）。
 */
public final class DrivingRouteResult extends SearchResult {
	private final List<DrivingRouteLine> lines;

	/**
	 * Always NO_ERROR with one line, unlike failed SDK searches.
	 */
	DrivingRouteResult(DrivingRouteLine line) {
		error = ERRORNO.NO_ERROR;
		lines = Collections.singletonList(line);
	}

	public List<DrivingRouteLine> getRouteLines() {
		return lines;
	}
}
