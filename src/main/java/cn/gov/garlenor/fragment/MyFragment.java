/*
 * Shows the user's tab: a grid of modules built from login records, a message-box button with an
 * unread badge, a settings button and a logout text. onCreate takes the records from AppContext,
 * or else parses a JSON string from preferences and caches it back, then pads the list with
 * placeholders. onCreateView binds the list to a ModuleAdapter and registers a BadgeReceiver for
 * the badge broadcast. onResume shows or hides the badge from AppContext's app status, and
 * onDestroy unregisters the receiver. The host is assumed to be a MainActivity, cast in onCreate
 * and on logout.
 */
package cn.gov.garlenor.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.activity.MainActivity;
import cn.gov.garlenor.activity.MessageBoxActivity;
import cn.gov.garlenor.activity.MySettingActivity;
import cn.gov.garlenor.adapter.ModuleAdapter;
import cn.gov.garlenor.bean.response.LoginBean;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.PreferencesHelper;
import cn.gov.garlenor.view.BadgeView;
import cn.gov.garlenor.view.ImageBtn;

import java.util.List;

public class MyFragment extends android.support.v4.app.Fragment implements View.OnClickListener {
	private ImageBtn settingBtn;
	private TextView titleView;
	private GridView gridView;
	private View rootView;
	private ModuleAdapter appAdapter;
	MainActivity mainActivity;
	ImageBtn messageBtn;
	AppContext appContext;
	BadgeView badgeView;
	List<LoginBean> loginBeans;

	/**
	 * Made once per fragment; it is registered on the MainActivity in onCreateView and removed in
	 * onDestroy.
	 */
	private BroadcastReceiver badgeReceiver = new BadgeReceiver(this);

	final void openActivity(Class<?> pClass) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), pClass);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout:
			((MainActivity) getActivity()).logoutToLogin();
			break;
		case R.id.message_box_btn:
			openActivity(MessageBoxActivity.class);
			break;
		case R.id.my_setting_btn:
			openActivity(MySettingActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// getActivity is read in onCreate, so the fragment must already be attached; mainActivity
		// and appContext are kept for the later callbacks.
		mainActivity = (MainActivity) getActivity();
		appContext = (AppContext) mainActivity.getApplication();
		loginBeans = appContext.getLoginRecords();
		// The in-memory records take priority. The preferences key "list" is read only when
		// AppContext has none, and a parsed list is stored back so a later onCreate reuses it.
		if (loginBeans == null) {
			PreferencesHelper helper = PreferencesHelper
					.getInstance(mainActivity.getApplication());
			String json = helper.getString("list");
			if (json != null) {
				// getType on a LoginListType supplies the generic target type for fromJson.
				loginBeans = JsonUtil.fromJson(json,
						new LoginListType(this).getType());
				appContext.setLoginRecords(loginBeans);
			}
		}
		if (loginBeans != null) {
			// 补齐占位项，使条目数为 3 的倍数
			int j = loginBeans.size();
			// Example: 4 records (4 % 3 == 1) get two placeholders, making 6; 5 records get one.
			// Placeholders have key 0, which opens nothing. With 0 records nothing is added. The
			// cached list is changed in place, so a later pass finds a multiple of 3 and adds nothing.
			if (j < 3) {
				// Under 3 records the same rule is applied directly: 1 record gets two
				// placeholders and 2 records get one.
				if (j == 1) {
					loginBeans.add(new LoginBean(0, "敬请期待"));
					loginBeans.add(new LoginBean(0, "敬请期待"));
				} else if (j == 2) {
					loginBeans.add(new LoginBean(0, "敬请期待"));
				}
			} else {
				if (j % 3 == 1) {
					loginBeans.add(new LoginBean(0, "敬请期待"));
					loginBeans.add(new LoginBean(0, "敬请期待"));
				} else if (j % 3 == 2) {
					loginBeans.add(new LoginBean(0, "敬请期待"));
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceStatus) {
		// Inflated with a null parent, so the root's layout params are not resolved against
		// container.
		rootView = inflater.inflate(R.layout.my_home_fragment, null);
		// The logout view is made visible and, as titleView below, gets the click that logs out.
		rootView.findViewById(R.id.logout).setVisibility(View.VISIBLE);
		messageBtn = (ImageBtn) rootView.findViewById(R.id.message_box_btn);
		messageBtn.setTextView("消息箱");
		messageBtn.setImageReceiver(R.drawable.message_box_icon);
		settingBtn = (ImageBtn) rootView.findViewById(R.id.my_setting_btn);
		settingBtn.setTextView("设  置");
		settingBtn.setImageReceiver(R.drawable.setting_icon);
		gridView = (GridView) rootView.findViewById(R.id.my_setting_view);
		titleView = (TextView) rootView.findViewById(R.id.logout);
		titleView.setOnClickListener(this);
		settingBtn.setOnClickListener(this);
		messageBtn.setOnClickListener(this);
		// The adapter receives the padded list, or null when neither source had records.
		appAdapter = new ModuleAdapter(this.getActivity(), loginBeans);
		gridView.setAdapter(appAdapter);
		IntentFilter filter = new IntentFilter();
		filter.addAction("send_badgeview_action");
		filter.addCategory("android.intent.category.DEFAULT");
		// It listens for action send_badgeview_action with the DEFAULT category. Registration is
		// on the MainActivity rather than the view, and onDestroy ends it.
		mainActivity.registerReceiver(badgeReceiver, filter);
		gridView.setOnItemClickListener(new MyMenuClickListener(this));
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mainActivity.unregisterReceiver(badgeReceiver);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A positive status appears as the badge count on the message button; for example, status
		// 3 shows "3". The BadgeView is created once and reused. Zero or below hides a badge that
		// already exists.
		if (appContext.getAppStatus() > 0) {
			if (badgeView == null) {
				badgeView = new BadgeView(mainActivity, messageBtn);
			}
			badgeView.setText(String.valueOf(appContext.getAppStatus()));
			badgeView.show();
		} else {
			if (badgeView != null) {
				badgeView.hide();
			}
		}
	}
	
}
