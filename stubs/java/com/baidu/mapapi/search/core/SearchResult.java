package com.baidu.mapapi.search.core;

/**
 * 百度检索结果的替身（stand-in for the Baidu search SDK's result base）。
 */
public class SearchResult {
	public ERRORNO error;

	/**
	 * Only two of the SDK's many error codes exist in this stub.
	 */
	public enum ERRORNO {
		NO_ERROR, AMBIGUOUS_ROURE_ADDR
	}
}
