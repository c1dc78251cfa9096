package com.baidu.location;

/**
 * 百度定位参数的替身（stand-in for the Baidu location SDK's options）：只记下设置的值。
 */
public final class LocationClientOption {
	public boolean openGps;
	public String coorType;
	public int scanSpan;

	public void setOpenGps(boolean open) {
		openGps = open;
	}

	public void setCoorType(String type) {
		coorType = type;
	}

	public void setScanSpan(int millis) {
		scanSpan = millis;
	}
}
