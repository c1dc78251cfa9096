/*
 * Supplies start and end marker icons for a driving route drawn on a BaiduMap. Both overrides read
 * the activity's customIcon flag each time they are called. When it is set they load the icon_st
 * and icon_en drawables; otherwise they return null instead of a custom icon.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

final class NavigationDrivingRouteOverlay extends DrivingRouteOverlay {
    final NavigationActivity activity;

    public NavigationDrivingRouteOverlay(NavigationActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }

    /**
     * A new descriptor is built from the resource on each call rather than being cached.
     */
    @Override
    public final BitmapDescriptor getStartMarker() {
        if (this.activity.customIcon) {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }
        return null;
    }

    @Override
    public final BitmapDescriptor getTerminalMarker() {
        if (this.activity.customIcon) {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }
        return null;
    }
}
