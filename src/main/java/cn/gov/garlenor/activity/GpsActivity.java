/*
 * Shows the device's location on a map, loads the notary office's details, and has a button that
 * opens NavigationActivity. onCreate shows a progress dialog and requests the office information
 * through GpsInfoCallback. It then sets zoom 16, turns on the location layer and starts a
 * LocationClient that reports to GpsLocationListener, and registers a NetworkErrorReceiver for two
 * error actions. onPause, onResume and onDestroy forward the lifecycle to the map view, and
 * onDestroy also stops location updates and unregisters the receiver.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.LocationHelper;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;

public class GpsActivity extends BaseActivity {
	// 经纬度
	double latitude = 39.927266, longitude = 116.438395;
	// 地址，电话，公证处名字TextView
	TextView addressText, phoneText, nameText;
	ImageView markerIcon, arrowIcon;
	// 导航按钮
	private Button navigateButton;
	// 地图控件
	MapView mapView;
	// 地图操作对象
	BaiduMap baiduMap;
	// 定位图层模式设置
	private LocationMode locationMode;
	// 定位客户端
	private LocationClient locationClient;
	// 地图标志图标
	private BitmapDescriptor markerBitmap;
	// 定位错误广播接收器
	private NetworkErrorReceiver errorReceiver;
	private GpsLocationListener locationListener = new GpsLocationListener(this);
	// 第一次进入页面定位标志
	boolean firstLocate = true;
	LocationHelper locationHelper;

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_header_back:
				finish();
				break;
			// 点击导航按钮之后，跳转到导航页面
			case R.id.navigate_button:
				startActivity(new Intent(this, NavigationActivity.class));
				break;
			default:
				break;
		}
	}

	// 加载页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lead);
		// 初始化顶部导航栏
		initViews();
		titleView.setText(R.string.activity_lead_title);
		// 创建导航按钮
		navigateButton = (Button) findViewById(R.id.navigate_button);
		// 地图控件
		mapView = (MapView) findViewById(R.id.google_mapview);
		// 获取百度地图对象，在这里对地图进行一些设置
		baiduMap = mapView.getMap();
		// 公证处地址
		addressText = (TextView) findViewById(R.id.gongzhen_address_textview);
		// 联系电话
		phoneText = (TextView) findViewById(R.id.gongzhen_phone_textview);
		// 公证员名称标志图标
		markerIcon = (ImageView) findViewById(R.id.marker_icon1);
		arrowIcon = (ImageView) findViewById(R.id.arrow_icon1);
		// 公证员名字
		nameText = (TextView) findViewById(R.id.gongzhen_name_textview1);
		locationHelper = new LocationHelper();
		// 透明度
		navigateButton.getBackground().setAlpha(100);
		backButton.setOnClickListener(this);
		navigateButton.setOnClickListener(this);
		// 弹窗显示
		MyProcessDialog.showDialog(this, "请稍后...", true, false);
		// 加载公证处信息
		HttpUtil.request(this,
				"https://www.service.example/fyi/nota/msg/getdhcontent.htm", false, null,
				new GpsInfoCallback(this));
		// 显示缩放级别
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16);
		baiduMap.setMapStatus(mapStatusUpdate);
		// 定位图层模式设定为普通模式
		locationMode = LocationMode.NORMAL;
		// 地图类型设定为普通地图
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 启动定位功能
		baiduMap.setMyLocationEnabled(true);
		// 设置定位图标
		markerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.gps);

		// markerBitmap becomes the custom location icon and is kept in a field so onDestroy can
		// recycle it.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				locationMode, true, markerBitmap));
		// 创建新的定位客户端对象
		locationClient = new LocationClient(this);
		// The listener is registered before start so no location report is delivered without a
		// receiver.
		locationClient.registerLocationListener(locationListener);
		// 定位参数：打开GPS，坐标系bd09ll，每60秒定位一次
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(60 * 1000);
		locationClient.setLocOption(option);
		locationClient.start();
		// 初始化Receiver
		IntentFilter errorFilter = new IntentFilter();
		errorFilter.addAction("permission check error");
		errorFilter.addAction("network error");
		errorReceiver = new NetworkErrorReceiver(this);
		// This registration is paired with the unregister call in onDestroy; the two must stay
		// together, since unregistering a receiver that was never registered throws.
		this.registerReceiver(errorReceiver, errorFilter);
	}

	// 销毁页面
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 回收标志图标的内存
		if (markerBitmap != null) {
			markerBitmap.recycle();
			markerBitmap = null;
		}
		if (locationClient != null) {
			// 停止定位
			locationClient.stop();
		}
		// 禁用定位功能
		baiduMap.setMyLocationEnabled(false);
		// The map view is destroyed only after the location layer is disabled, and it is nulled
		// afterwards, so nothing may touch mapView after onDestroy.
		mapView.onDestroy();
		mapView = null;
		// 取消Receiver注册
		this.unregisterReceiver(errorReceiver);
		if (locationHelper != null) {
			locationHelper = null;
		}
		System.gc();
	}

	// 暂停页面
	@Override
	protected void onPause() {
		super.onPause();
		// The map view's onPause and onResume have to mirror the activity's own lifecycle calls.
		mapView.onPause();
	}

	// 页面返回后
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
}
