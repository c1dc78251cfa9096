/*
 * initSDK only keeps the context here, whereas ShareSDK sets up its sharing platforms.
 */
package cn.sharesdk.framework;

import android.content.Context;

/**
 * ShareSDK 的替身（stand-in for the ShareSDK share service）：不联网，只记下初始化时收到的 Context。
 */
public final class ShareSDK {
	/** 最近一次 initSDK 收到的 Context */
	public static Context context;

	public static void initSDK(Context ctx) {
		context = ctx;
	}
}
