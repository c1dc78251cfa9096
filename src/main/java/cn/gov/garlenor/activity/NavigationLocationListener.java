/*
 * Turns Baidu location fixes into a driving route request. Each fix that arrives while the map
 * view exists updates the activity's currentLocation. While firstLocation is true, a driving plan
 * from that position to the activity's destLatitude and destLongitude is also submitted to
 * routeSearch.
 */
package cn.gov.garlenor.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;

final class NavigationLocationListener implements BDLocationListener {
    final NavigationActivity activity;

    private NavigationLocationListener(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    /**
     * The byte parameter is unused; it only selects this package-visible constructor over the
     * private one.
     */
    NavigationLocationListener(NavigationActivity navigationActivity, byte b) {
        this(navigationActivity);
    }

    @Override
    public final void onReceiveLocation(BDLocation bDLocation) {
        // Fixes are dropped entirely while mapView is null, so currentLocation keeps its old
        // value.
        if (bDLocation != null && this.activity.mapView != null) {
            this.activity.currentLocation = new LatLng(bDLocation.getLatitude(), bDLocation.getLongitude());
            if (this.activity.firstLocation) {
                // currentLocation was just assigned a new LatLng, so this check always passes.
                if (this.activity.currentLocation != null) {
                    LatLng latLng = new LatLng(this.activity.destLatitude, this.activity.destLongitude);
                    PlanNode startNode = PlanNode.withLocation(this.activity.currentLocation);
                    PlanNode endNode = PlanNode.withLocation(latLng);
                    this.activity.routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
                }
            }
        }
    }
}
