package com.baidu.location;

/**
 * 百度定位监听器的替身（stand-in for the Baidu location SDK's listener）。
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	default void onReceivePoi(BDLocation poiLocation) {
	}
}
