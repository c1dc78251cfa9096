package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

/**
 * 百度公交路线规划结果的替身（stand-in for the Baidu search SDK's transit route result）。
 */
public final class TransitRouteResult extends SearchResult {
	private final List<TransitRouteLine> lines;

	/**
	 * Always NO_ERROR with one line, unlike failed SDK searches.
	 */
	TransitRouteResult(TransitRouteLine line) {
		error = ERRORNO.NO_ERROR;
		lines = Collections.singletonList(line);
	}

	public List<TransitRouteLine> getRouteLines() {
		return lines;
	}
}
