package cn.gov.garlenor.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * Receives location fixes and shows them as the user's position on baiduMap.
 */
final class GpsLocationListener implements BDLocationListener {

    final GpsActivity activity;

    GpsLocationListener(GpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is ignored, and so is every fix once mapView is null.
        if (location == null || activity.mapView == null)
            return;
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);
        // Only the first fix recentres the map. firstLocate is cleared first so later fixes do not.
        // The map centres on activity.latitude and longitude, not on the fix.
        if (activity.firstLocate) {
            activity.firstLocate = false;
            LatLng ll = new LatLng(activity.latitude, activity.longitude);
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
            activity.baiduMap.animateMapStatus(update);
        }
    }
}
