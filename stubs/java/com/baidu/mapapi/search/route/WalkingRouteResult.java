package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

/**
 * 百度步行路线规划结果的替身（stand-in for the Baidu search SDK's walking route result）。
 */
public final class WalkingRouteResult extends SearchResult {
	private final List<WalkingRouteLine> lines;

	/**
	 * Always NO_ERROR with one line, unlike failed SDK searches.
	 */
	WalkingRouteResult(WalkingRouteLine line) {
		error = ERRORNO.NO_ERROR;
		lines = Collections.singletonList(line);
	}

	public List<WalkingRouteLine> getRouteLines() {
		return lines;
	}
}
