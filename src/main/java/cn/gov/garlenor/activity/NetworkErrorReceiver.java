/*
 * Broadcast receiver for GpsActivity that maps two action strings to toasts. A permission check
 * error shows a map error, a network error shows a network message, and other actions are ignored.
 */
package cn.gov.garlenor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.gov.garlenor.util.MessageUtils;

final class NetworkErrorReceiver extends BroadcastReceiver {

    final GpsActivity activity;

    NetworkErrorReceiver(GpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions are matched by exact string, so these must equal the strings the sender
        // broadcasts.
        String action = intent.getAction();
        if (action.equals("permission check error")) {
            MessageUtils.showToast(activity.getApplicationContext(), "地图出错");
        } else if (action.equals("network error")) {
            MessageUtils.showToast(activity.getApplicationContext(), "网络出错");
        }
    }
}
