package com.baidu.location;

/**
 * 百度定位结果的替身（stand-in for the Baidu location SDK's fix）。
 */
public final class BDLocation {
	/**
	 * Baidu's BDLocation also reports the fix type, time and address.
	 */
	private final double latitude;
	private final double longitude;
	private final float radius;

	BDLocation(double latitude, double longitude, float radius) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}
}
