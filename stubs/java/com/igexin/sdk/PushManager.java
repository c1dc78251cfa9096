package com.igexin.sdk;

import android.content.Context;

/**
 * 个推推送服务的替身（stand-in for the Getui push service）：不联网，只记下初始化时收到的 Context。
 */
public final class PushManager {
	private static final PushManager INSTANCE = new PushManager();

	/** 最近一次 initialize 收到的 Context */
	public Context context;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context ctx) {
		context = ctx;
	}
}
