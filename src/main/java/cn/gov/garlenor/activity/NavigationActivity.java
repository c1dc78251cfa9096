/*
 * Shows a Baidu map, tracks the device position and plans a driving, transit or walking route from
 * the latest position to a fixed destination. A LocationClient reports about once a second to
 * NavigationLocationListener, which keeps currentLocation up to date. SearchButtonProcess starts
 * an asynchronous RoutePlanSearch. The matching onGet…RouteResult callback stores the first route
 * line, draws it as an overlay and resets the step cursor. The prev/next buttons then walk through
 * that route's steps, centring the map on each step and showing its instruction in an info window.
 * The location client, route search and map view are released in back or onDestroy.
 */
package cn.gov.garlenor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine.WalkingStep;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import cn.gov.garlenor.R;
import cn.gov.garlenor.util.MessageUtils;

/**
 * 路线规划导航界面
 */
public class NavigationActivity extends BaseActivity implements
		OnMapClickListener, OnGetRoutePlanResultListener {

	/**
	 * Destination for every route search; nothing in this class changes these two values.
	 */
	double destLatitude = 39.927266;
	double destLongitude = 116.438395;
	/**
	 * Latest fix from the location listener in bd09ll coordinates. It is null until the first fix
	 * arrives, and while it is null SearchButtonProcess shows a toast instead of searching.
	 */
	LatLng currentLocation;
	private LocationClient locationClient;

	private Button prevButton = null;
	private Button nextButton = null;
	/**
	 * Index into routeLine.getAllStep() of the step on screen. -1 means no step is shown yet, so
	 * the first "next" press moves to 0; each new route result sets it back to -1.
	 */
	int stepIndex = -1;

	/**
	 * First route line of the latest successful search. SearchButtonProcess sets it to null, so
	 * nodeClick does nothing until a new result arrives.
	 */
	RouteLine routeLine = null;
	/**
	 * Overlay of the current route, kept so changeRouteIcon can remove and re-add it.
	 */
	OverlayManager routeOverlay = null;
	boolean customIcon = false;
	private TextView infoTextView = null;

	MapView mapView = null;
	private BaiduMap baiduMap = null;

	RoutePlanSearch routeSearch = null;
	private NavigationLocationListener locationListener = new NavigationLocationListener();
	/**
	 * True until the first fix arrives. Only that fix recentres the map; later fixes just update
	 * currentLocation.
	 */
	boolean firstLocation = true;

	/**
	 * 发起路线规划搜索
	 */
	public void SearchButtonProcess(View v) {
		// 重置浏览节点的路线数据
		routeLine = null;
		// Removes the old route and any info window before searching; the result callback draws
		// the new route.
		baiduMap.clear();

		if (currentLocation != null) {
			LatLng destLocation = new LatLng(destLatitude, destLongitude);
			PlanNode stNode = PlanNode.withLocation(currentLocation);
			PlanNode enNode = PlanNode.withLocation(destLocation);

			// 判断驾车、公交及步行
			if (v.getId() == R.id.drive) {
				// The search runs asynchronously, and its result arrives in the matching
				// onGet…RouteResult callback on this activity.
				routeSearch.drivingSearch(new DrivingRoutePlanOption().from(
						stNode).to(enNode));
			} else if (v.getId() == R.id.transit) {
				// 实际使用中请对起点终点城市进行正确的设定
				routeSearch.transitSearch(new TransitRoutePlanOption().from(
						stNode).city("北京").to(enNode));

			} else if (v.getId() == R.id.walk) {
				routeSearch.walkingSearch((new WalkingRoutePlanOption()).from(
						stNode).to(enNode));

			}
		} else {
			MessageUtils.showToast(this.getApplicationContext(), "无法获取起始位置");
		}

	}

	/**
	 * Releases the same resources as onDestroy, then finishes. routeSearch and mapView are set to
	 * null so onDestroy, which runs after finish, skips destroying them a second time.
	 */
	public void back(View v) {
		// 离开界面前释放定位、搜索及地图
		if (locationClient != null) {
			locationClient.stop();
		}

		if (routeSearch != null) {
			routeSearch.destroy();
			routeSearch = null;
		}

		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}

		this.finish();
	}

	public void changeRouteIcon(View v) {
		// 修改起终点的图标
		if (routeOverlay == null) {
			// No route has been drawn yet, so there is nothing to redraw.
			return;
		}
		// The button text names the mode the next press will switch to, which is the opposite of
		// the mode just chosen.
		if (customIcon) {
			((Button) v).setText("自定义起终点图标");

			Toast.makeText(NavigationActivity.this, "将使用系统起终点图标",
					Toast.LENGTH_SHORT).show();
		} else {
			((Button) v).setText("系统起终点图标");

			Toast.makeText(NavigationActivity.this, "将使用自定义起终点图标",
					Toast.LENGTH_SHORT).show();
		}
		customIcon = !customIcon;
		// 重新加载覆盖物
		routeOverlay.removeFromMap();
		// Removing and re-adding the overlay redraws its markers after customIcon has flipped.
		routeOverlay.addToMap();

	}

	/**
	 * 节点浏览
	 */
	public void nodeClick(View v) {

		LatLng nodeLocation = null;
		String nodeTitle = null;
		Object step = null;

		// With no route, or a route without steps, both buttons do nothing.
		if (routeLine == null || routeLine.getAllStep() == null) {
			return;
		}

		// Pressing prev before any step has been shown does nothing.
		if (stepIndex == -1 && v.getId() == R.id.pre) {
			return;
		}

		// 设置节点索引
		if (v.getId() == R.id.next) {
			// With 3 steps, "next" moves the index -1→0→1→2 and then stops, and "prev" stops at 0.
			// The index therefore stays within 0..size-1.
			if (stepIndex < routeLine.getAllStep().size() - 1) {
				stepIndex++;
			} else {
				return;
			}
		} else if (v.getId() == R.id.pre) {
			if (stepIndex > 0) {
				stepIndex--;
			} else {
				return;
			}
		}
		// 获取结点坐标
		step = routeLine.getAllStep().get(stepIndex);

		// The step's type depends on which search produced routeLine; each type supplies an
		// entrance location and an instruction text.
		if (step instanceof DrivingStep) {
			nodeLocation = ((DrivingStep) step).getEntrace().getLocation();
			nodeTitle = ((DrivingStep) step).getInstructions();
		} else if (step instanceof WalkingStep) {
			nodeLocation = ((WalkingStep) step).getEntrace().getLocation();
			nodeTitle = ((WalkingStep) step).getInstructions();
		} else if (step instanceof TransitStep) {
			nodeLocation = ((TransitStep) step).getEntrace().getLocation();
			nodeTitle = ((TransitStep) step).getInstructions();
		}

		// A step of an unknown type, or one without a location or text, leaves nothing to show.
		if (nodeLocation == null || nodeTitle == null) {
			return;
		}

		// 移动节点至中心
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));
		// show popup
		infoTextView = new TextView(getApplicationContext());
		// A new TextView is built for each step, with the popup background and the instruction.
		// Offset 0 anchors the info window exactly at the step's location.
		infoTextView.setBackgroundResource(R.drawable.popup);
		infoTextView.setTextColor(Color.BLACK);
		infoTextView.setText(nodeTitle);

		baiduMap.showInfoWindow(new InfoWindow(infoTextView, nodeLocation, 0));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_navigation);
		// 初始化地图
		mapView = (MapView) findViewById(R.id.navigation_map);
		baiduMap = mapView.getMap();
		// 初始化浏览路线节点按钮
		prevButton = (Button) findViewById(R.id.pre);
		nextButton = (Button) findViewById(R.id.next);

		// 对地图的点击行为
		baiduMap.setOnMapClickListener(this);

		// 初始化搜索模块，注册事件监听
		routeSearch = RoutePlanSearch.newInstance();
		// The listener is registered before any search can start, so every result reaches this
		// activity's callbacks.
		routeSearch.setOnGetRoutePlanResultListener(this);

		// 启动位置监听
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Scan span of 1000 ms: a fix about once a second keeps currentLocation fresh for
		// searches.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		// From here on, fixes are delivered to locationListener.
		locationClient.start();

	}

	@Override
	protected void onDestroy() {

		// 释放定位、搜索及地图
		if (locationClient != null) {
			locationClient.stop();
		}

		if (routeSearch != null) {
			routeSearch.destroy();
			routeSearch = null;
		}

		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}

		// Resources are released before the superclass teardown runs.
		super.onDestroy();
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A null result or any error shows a toast and returns, so past this check result.error is
		// NO_ERROR.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getApplicationContext(), "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}

		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// A new route starts browsing from before its first step, and the step buttons become
			// visible.
			stepIndex = -1;
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);

			// Only the first route line is used, both for step browsing and for the overlay.
			routeLine = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new NavigationDrivingRouteOverlay(
					this, baiduMap);
			routeOverlay = overlay;
			// The overlay receives marker clicks on the map.
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			// zoomToSpan fits the map view around the whole route.
			overlay.zoomToSpan();
		}

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// Handled the same way as a driving result, but drawn with the transit overlay.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getApplicationContext(), "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}

		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			stepIndex = -1;
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);

			routeLine = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new NavigationTransitRouteOverlay(
					this, baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Handled the same way as a driving result, but drawn with the walking overlay.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getApplicationContext(), "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}

		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			stepIndex = -1;
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);

			routeLine = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new NavigationWalkingRouteOverlay(
					this, baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}

	}

	@Override
	public void onMapClick(LatLng point) {
		// Tapping the map closes the step info window.
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false leaves POI clicks unhandled here.
		return false;
	}

	@Override
	protected void onPause() {
		if (mapView != null) {
			// MapView must receive the activity's pause and resume. The null check covers the case
			// where back() has already destroyed it.
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}

	/**
	 * 定位监听
	 */
	class NavigationLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, so the last known currentLocation is kept.
			if (location == null)
				return;

			currentLocation = new LatLng(location.getLatitude(),
					location.getLongitude());

			if (firstLocation) {
				firstLocation = false;
				MapStatusUpdate status = MapStatusUpdateFactory
						.newLatLng(currentLocation);
				baiduMap.setMapStatus(status);
			}

		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {

		}
	}
}
