package com.baidu.mapapi;

import android.content.Context;

/**
 * 百度地图 SDK 初始化的替身（stand-in for the Baidu map SDK's initializer）：只记下应用交给它的 Context。
 */
public final class SDKInitializer {
	/** 最近一次 initialize 收到的 Context */
	public static Context context;

	/**
	 * Only keeps the context; Baidu's initializer also starts the map engine.
	 */
	public static void initialize(Context ctx) {
		context = ctx;
	}
}
