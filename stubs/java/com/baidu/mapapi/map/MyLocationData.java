package com.baidu.mapapi.map;

/**
 * 百度地图定位数据的替身（stand-in for the Baidu map's my-location data）。
 */
public final class MyLocationData {
	public final float accuracy;
	public final double latitude;
	public final double longitude;

	MyLocationData(float accuracy, double latitude, double longitude) {
		this.accuracy = accuracy;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Lacks the direction and speed setters of Baidu's builder.
	 */
	public static final class Builder {
		private float accuracy;
		private double latitude, longitude;

		public Builder accuracy(float value) {
			accuracy = value;
			return this;
		}

		public Builder latitude(double value) {
			latitude = value;
			return this;
		}

		public Builder longitude(double value) {
			longitude = value;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(accuracy, latitude, longitude);
		}
	}
}
