package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度定位客户端的替身（stand-in for the Baidu location client, a device）：start() 之后在主线程上
 * 把一个位置交给已注册的监听器，不再重复。位置取自系统属性 baidu.location=纬度,经度（bd09ll），
 * 缺省为应用里公证处的坐标 39.927266,116.438395。
 */
public final class LocationClient {
	public final List<BDLocationListener> listeners = new ArrayList<>();
	public LocationClientOption option;
	public boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption locOption) {
		option = locOption;
	}

	/**
	 * Delivers one fix, once, and ignores the options; Baidu's client keeps locating at scanSpan
	 * intervals.
	 */
	public void start() {
		if (started) {
			return;
		}
		started = true;
		String[] latLng = System.getProperty("baidu.location", "39.927266,116.438395").split(",");
		BDLocation location = new BDLocation(Double.parseDouble(latLng[0].trim()),
				Double.parseDouble(latLng[1].trim()), 30f);
		new Handler(Looper.getMainLooper()).post(() -> {
			// stop() 之后不再交付
			for (BDLocationListener listener : new ArrayList<>(listeners)) {
				if (started) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	/** 可重复调用 */
	public void stop() {
		started = false;
	}
}
