package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图对象的替身（stand-in for the Baidu map, a renderer）：不绘制，只在公有字段中保存应用设置的
 * 状态、定位图层、监听器、信息窗和覆盖物标记，测试可直接读取。
 */
public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	public int mapType;
	/** 地图中心与缩放级别，来自最近的 setMapStatus / animateMapStatus */
	public LatLng target;
	public float zoom;
	public boolean myLocationEnabled;
	public MyLocationConfiguration myLocationConfiguration;
	public MyLocationData myLocationData;
	public OnMapClickListener onMapClickListener;
	public OnMarkerClickListener onMarkerClickListener;
	/** 正在显示的信息窗，没有时为 null */
	public InfoWindow infoWindow;
	/** 覆盖物（路线等）放到地图上的标记 */
	public final List<Marker> markers = new ArrayList<>();

	BaiduMap() {
	}

	/**
	 * Nothing is drawn or moved: the centre and zoom are only stored for tests to read.
	 */
	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			zoom = update.zoom;
		}
	}

	/**
	 * Applies the update at once, whereas Baidu's map animates to it.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	/** 清除所有覆盖物和信息窗 */
	public void clear() {
		markers.clear();
		infoWindow = null;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
