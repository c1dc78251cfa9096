/*
 * Counts badge broadcasts for MyFragment. Each "send_badgeview_action" intent whose count extra is
 * exactly 1 adds one to the app status counter and shows the new total on a badge over the message
 * button.
 */
package cn.gov.garlenor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import cn.gov.garlenor.view.BadgeView;

final class BadgeReceiver extends BroadcastReceiver {
	final MyFragment fragment;

	BadgeReceiver(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("send_badgeview_action")) {
			// A missing extra defaults to 0 and is ignored. A count of 2 is ignored as well.
			int count = intent.getIntExtra("count", 0);
			if(count == 1){
				fragment.appContext.setAppStatus(fragment.appContext.getAppStatus() + 1);
				// The badge is built once and then reused. Later increments only replace its text,
				// e.g. a status of 3 shows "3".
				if(fragment.badgeView == null){
					fragment.badgeView = new BadgeView(fragment.mainActivity, fragment.messageBtn);
					fragment.badgeView.setText(fragment.appContext.getAppStatus() + "");
					fragment.badgeView.setTextColor(Color.RED);
					fragment.badgeView.setBackgroundColor(Color.WHITE);
					fragment.badgeView.show();
				}else{
					fragment.badgeView.setText(fragment.appContext.getAppStatus() + "");
				}
			}
		}
	}
}
