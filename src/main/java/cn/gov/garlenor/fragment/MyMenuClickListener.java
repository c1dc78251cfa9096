/*
 * Routes taps in MyFragment's menu. It reads the tapped LoginBean's M_KEY and opens the matching
 * screen, mostly through fragment.openActivity.
 */
package cn.gov.garlenor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.gov.garlenor.activity.AppApplicationApplyActivity;
import cn.gov.garlenor.activity.AutoTheMarkActivity;
import cn.gov.garlenor.activity.BaseInfoMustActivity;
import cn.gov.garlenor.activity.CreateApplicationActivity;
import cn.gov.garlenor.activity.CredentialsActivity;
import cn.gov.garlenor.activity.ExclusiveChannelActivity;
import cn.gov.garlenor.activity.ExpressDeliveryTrackingActivity;
import cn.gov.garlenor.activity.NowDealWithActivity;
import cn.gov.garlenor.activity.NumberManagermentActivity;
import cn.gov.garlenor.activity.RegistrationHistoryHomeActivity;
import cn.gov.garlenor.activity.VipChannelActivity;

final class MyMenuClickListener implements AdapterView.OnItemClickListener {
	final MyFragment fragment;

	MyMenuClickListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Menu entries are dispatched by M_KEY rather than by position, so the order of loginBeans
		// can change without remapping. Keys 1 to 11 open an activity; any other key does nothing.
		// The position must index the list the adapter shows.
		int type = fragment.loginBeans.get(position).getM_KEY();
		// For example, an entry with M_KEY 7 opens VipChannelActivity wherever it sits in the
		// list.
		if (type == 1) {
			fragment.openActivity(BaseInfoMustActivity.class);
		} else if (type == 2) {
			fragment.openActivity(CredentialsActivity.class);
		} else if (type == 3) {
			// Key 3 builds its own Intent so it can carry the integer extra "flag" set to 1. The
			// other keys pass only the activity class.
			Intent intent = new Intent(fragment.getActivity(),
					AppApplicationApplyActivity.class);
			intent.putExtra("flag", 1);
			fragment.startActivity(intent);
		} else if (type == 4) {
			fragment.openActivity(CreateApplicationActivity.class);
		} else if (type == 5) {
			fragment.openActivity(NowDealWithActivity.class);
		} else if (type == 6) {
			fragment.openActivity(RegistrationHistoryHomeActivity.class);
		} else if (type == 7) {
			fragment.openActivity(VipChannelActivity.class);
		} else if (type == 8) {
			fragment.openActivity(ExclusiveChannelActivity.class);
		} else if (type == 9) {
			fragment.openActivity(NumberManagermentActivity.class);
		} else if (type == 10) {
			fragment.openActivity(ExpressDeliveryTrackingActivity.class);
		} else if (type == 11) {
			fragment.openActivity(AutoTheMarkActivity.class);
		}
	}
}
