/*
 * Broadcast receiver that lets other screens drive MainActivity through the my_fragment_adction
 * action and its string flag extra. Flags 1, 2 and 3 select that tab, and 5 clears the login
 * state. Flag 4 rebuilds the personal-centre fragment so that it reflects a new login.
 */
package cn.gov.garlenor.activity;

import android.content.Context;
import android.content.Intent;

import cn.gov.garlenor.R;
import cn.gov.garlenor.fragment.MyFragment;

final class MainActivityReceiver extends android.content.BroadcastReceiver {

	final MainActivity activity;

	MainActivityReceiver(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("my_fragment_adction".equals(intent.getAction())) {
			String s = intent.getStringExtra("flag");
			// The flag must be a numeric string, because a missing or non-numeric extra makes
			// parseInt throw NumberFormatException.
			if (Integer.parseInt(s) == 1)
				activity.selectTab(1);
			else if (Integer.parseInt(s) == 3)//更新登录状态
				activity.selectTab(3);
			else if (Integer.parseInt(s) == 2)
				activity.selectTab(2);
			else if (Integer.parseInt(s) == 4) {//更新登录状态
				android.support.v4.app.FragmentTransaction fragmenttransaction = activity.fragmentManager
						.beginTransaction();
				// The old MyFragment is removed and committed first, so the fragment added below
				// is a fresh instance.
				if (activity.myFragment != null) {
					fragmenttransaction.remove(activity.myFragment);
					fragmenttransaction.commitAllowingStateLoss();
					activity.myFragment = null;
					// 已提交的事务不能再次提交，重新开启事务
					fragmenttransaction = activity.fragmentManager.beginTransaction();
				}
				// 首页、办证指南隐藏，个人中心不与其叠在一起
				if (activity.homeFragment != null)
					fragmenttransaction.hide(activity.homeFragment);
				if (activity.helpFragment != null)
					fragmenttransaction.hide(activity.helpFragment);
				if (activity.myFragment == null) {
					activity.myFragment = new MyFragment();
					fragmenttransaction.add(R.id.content, activity.myFragment);
				} else {
					fragmenttransaction.show(activity.myFragment);
				}
				// commitAllowingStateLoss applies the change even after the activity has saved its
				// state, but that change is not restored with it.
				fragmenttransaction.commitAllowingStateLoss();
				// Passes the existing currentTab rather than a new index.
				activity.updateTabs(activity.currentTab);
			} else if (Integer.parseInt(s) == 5)
				activity.clearLoginState();
		}
	}

}
