package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图路线覆盖物工具的替身（stand-in for the Baidu map SDK's overlay helpers）：把路线的起点、
 * 各路段入口和终点作为标记放到 {@link BaiduMap#markers}，不绘制。
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	protected final BaiduMap baiduMap;
	/** 由子类的 setData 设置 */
	RouteLine<?> routeLine;
	private final List<Marker> markers = new ArrayList<>();

	protected OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	/** 起点图标，null 表示 SDK 自带的图标 */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/** 终点图标，null 表示 SDK 自带的图标 */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	public final void addToMap() {
		removeFromMap();
		if (routeLine == null) {
			return;
		}
		markers.add(new Marker(routeLine.getStarting().getLocation(), getStartMarker()));
		for (RouteStep step : routeLine.getAllStep()) {
			markers.add(new Marker(step.getEntrace().getLocation(), null));
		}
		markers.add(new Marker(routeLine.getTerminal().getLocation(), getTerminalMarker()));
		baiduMap.markers.addAll(markers);
	}

	public final void removeFromMap() {
		baiduMap.markers.removeAll(markers);
		markers.clear();
	}

	/** 把地图中心移到路线起终点的中点 */
	public void zoomToSpan() {
		// Only recentres on the midpoint of the first and last markers, unlike Baidu's overlay
		// helper, which fits the map to the bounds of all its markers.
		if (markers.isEmpty()) {
			return;
		}
		LatLng start = markers.get(0).position;
		LatLng end = markers.get(markers.size() - 1).position;
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
				(start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2)));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
