package cn.gov.garlenor.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.fragment.HelpFragment;
import cn.gov.garlenor.fragment.HomeFragment;
import cn.gov.garlenor.fragment.MyFragment;
import cn.gov.garlenor.storage.GestureDao;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.PreferencesHelper;

import com.igexin.sdk.PushManager;

/**
 * <p>
 * Main screen with the home, help and "my" tabs.
 * On creation the GeTui push SDK is initialized.
 * </p>
 * When recreated, the tab saved in onPause is selected again; otherwise the home tab is selected.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	private ImageView homeIcon;
	private ImageView helpIcon;
	private ImageView myIcon;
	private TextView homeLabel;
	private TextView helpLabel;
	private TextView myLabel;

	/**
	 * Stays null until onCreate, and selectTab does nothing while it is null.
	 */
	FragmentManager fragmentManager;

	HomeFragment homeFragment;
	HelpFragment helpFragment;
	MyFragment myFragment;

	/**
	 * 1 is home, 2 is help and 3 is "my". It is saved under "type" in onPause and read back when
	 * the activity is recreated.
	 */
	int currentTab;
	private AppContext appContext;

	/**
	 * <p>
	 * 广播接收器
	 * </p>
	 * receives the broadcast with action my_fragment_adction
	 */
	private BroadcastReceiver receiver = new MainActivityReceiver(this);
	/**
	 * Starts at 0, so the first back press is always more than 2000 ms later and shows the exit
	 * prompt.
	 */
	private long lastBackPressTime = 0;

	/**
	 * <p>
	 * 更新选项卡
	 * </p>
	 * update current application of the selected tab,change icon images and text color
	 *
	 * @param selectedTab the currently selected tab
	 */
	final void updateTabs(int selectedTab) {
		Resources resource = getResources();
		int notChooseColor = resource.getColor(R.color.chanage_tab_bottom_default);
		int chooseColor = resource.getColor(R.color.chanage_tab_bottom_select);

		// Any value other than 1 or 2, including 3, highlights the "my" tab.
		if (selectedTab == 1) {
			homeIcon.setImageResource(R.drawable.home_select);
			homeLabel.setTextColor(chooseColor);

			helpIcon.setImageResource(R.drawable.help_unselected);
			helpLabel.setTextColor(notChooseColor);

			myIcon.setImageResource(R.drawable.user_unselected);
			myLabel.setTextColor(notChooseColor);

		} else if (selectedTab == 2) {
			helpIcon.setImageResource(R.drawable.help_select);
			helpLabel.setTextColor(chooseColor);

			myIcon.setImageResource(R.drawable.user_unselected);
			myLabel.setTextColor(notChooseColor);

			homeIcon.setImageResource(R.drawable.home_unselected);
			homeLabel.setTextColor(notChooseColor);

		} else {
			myIcon.setImageResource(R.drawable.user_select);
			myLabel.setTextColor(chooseColor);

			homeIcon.setImageResource(R.drawable.home_unselected);
			homeLabel.setTextColor(notChooseColor);

			helpIcon.setImageResource(R.drawable.help_unselected);
			helpLabel.setTextColor(notChooseColor);
		}
	}

	/**
	 * <p>
	 * 清除登录状态
	 * </p>
	 * removes the user fragment and clears the stored login state
	 */
	public final void clearLoginState() {
		// With no user fragment present, nothing is done and the stored login state is kept.
		if (myFragment != null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(myFragment);
			// commitAllowingStateLoss does not throw after onSaveInstanceState, but the removal
			// may be lost if the saved state is restored.
			transaction.commitAllowingStateLoss();
			// Cleared so the next selectTab(3) builds a fresh MyFragment.
			myFragment = null;
			if (appContext != null) {
				appContext.setLoginType(0);
				appContext.setToken(null);
				PreferencesHelper helper = PreferencesHelper.getInstance(appContext);
				helper.putString("app_id", null);
				helper.putBoolean("login", false);
			}
		}
	}

	/**
	 * <p>
	 * 选择选项卡
	 * </p>
	 * select which label display; the "my" tab opens the login screen when nobody is logged in
	 *
	 * @param tab tab ID
	 */
	public final void selectTab(int tab) {
		if (fragmentManager != null) {
			// Recorded before the login check, so a "my" press while logged out still stores 3 for
			// onPause.
			this.currentTab = tab;
			FragmentTransaction transaction = fragmentManager.beginTransaction();

			// Every existing fragment is hidden first, so only the selected one ends up visible.
			// Fragments are added once and afterwards only shown or hidden, which keeps their
			// state.
			if (homeFragment != null) {
				transaction.hide(homeFragment);
			}
			if (helpFragment != null) {
				transaction.hide(helpFragment);
			}
			if (myFragment != null) {
				transaction.hide(myFragment);
			}

			switch (tab) {
				case 1:
					if (homeFragment == null) {
						homeFragment = new HomeFragment();
						transaction.add(R.id.content, homeFragment);
					} else {
						transaction.show(homeFragment);
					}
					transaction.commitAllowingStateLoss();
					updateTabs(tab);
					break;
				case 2:
					if (helpFragment == null) {
						helpFragment = new HelpFragment();
						transaction.add(R.id.content, helpFragment);
					} else {
						transaction.show(helpFragment);
					}
					transaction.commitAllowingStateLoss();
					updateTabs(tab);
					break;
				case 3:
					// Login type 0 means nobody is logged in. The hide transaction is then never
					// committed and the tab bar is not updated, so the previous tab stays on
					// screen.
					if (appContext.getLoginType() == 0) {
						// The returned instance is not used; the static GestureDao calls below
						// follow it.
						GestureDao.getInstance(getApplicationContext());
						Intent intent = new Intent();

						// With no stored gesture the password login opens, otherwise the gesture
						// login.
						if (GestureDao.isEmpty()) {
							intent.setClass(this, LoginActivity.class);
						} else {
							intent.setClass(this, LoginGestureActivity.class);
						}
						startActivity(intent);
					} else {
						if (myFragment == null) {
							myFragment = new MyFragment();
							transaction.add(R.id.content, myFragment);
						} else {
							transaction.show(myFragment);
						}
						transaction.commitAllowingStateLoss();
						updateTabs(tab);
					}
					break;
			}
		}
	}


	/**
	 * <p>
	 * logout and open the login screen
	 * </p>
	 * this method call PreferencesHelper class,
	 * clear the cache of user Settings
	 */
	public final void logoutToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("flag", 1);
		startActivity(intent);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.remove(myFragment);
		// Plain commit throws IllegalStateException if it runs after the activity state has been
		// saved.
		transaction.commit();
		myFragment = null;
		if (appContext != null) {
			appContext.setLoginType(0);
			appContext.setToken(null);
			PreferencesHelper helper = PreferencesHelper.getInstance(appContext);
			helper.putString("app_id", null);
			helper.putBoolean("login", false);
		}
	}

	/**
	 * Button Click callback method
	 *
	 * @param v the view
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.home_tab:
				selectTab(1);//HOME_TAB
				break;
			case R.id.my_tab:
				selectTab(3);//MY_TAB
				break;
			case R.id.help_read:
				selectTab(2);//READ_TAB
				break;
		}
	}

	/**
	 * Activity life cycle callback function, when creating,
	 * initialize the message receipt, initialize the View.
	 * update the tab selected status
	 *
	 * @see BroadcastReceiver
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs are rebuilt below from the saved type, so the old fragments are not restored
		// beside them.
		if (savedInstanceState != null) {
			savedInstanceState.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The push SDK is initialized on every creation, including recreation.
		PushManager.getInstance().initialize(getApplicationContext());

		homeIcon = (ImageView) findViewById(R.id.home_icon);
		helpIcon = (ImageView) findViewById(R.id.help_icon);
		myIcon = (ImageView) findViewById(R.id.my_icon);
		homeLabel = (TextView) findViewById(R.id.home_label);
		helpLabel = (TextView) findViewById(R.id.help_label);
		myLabel = (TextView) findViewById(R.id.my_label);

		fragmentManager = getSupportFragmentManager();
		appContext = (AppContext) getApplication();

		if (savedInstanceState == null) {
			selectTab(1);//HOME_TAB

		} else {
			fragmentManager = getSupportFragmentManager();
			appContext = (AppContext) getApplication();
			PreferencesHelper helper = PreferencesHelper.getInstance(getApplicationContext());
			// The saved member_id becomes the login type only when the login flag is set and the
			// id is nonzero.
			if (helper.getBoolean("login")) {
				int memberId = helper.getInt("member_id", 0);
				if (memberId != 0) {
					appContext.setLoginType(memberId);
				}
			}
			// Falls back to 1 (home) when nothing was saved. A saved 3 while logged out opens a
			// login screen instead of the tab.
			int type = helper.getInt("type", 1);
			selectTab(type);
		}

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("my_fragment_adction");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		// Must stay paired with unregisterReceiver in onDestroy, which throws
		// IllegalArgumentException for a receiver that was never registered.
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * KEYCODE_BACK callback function.connect back key Press twice, exit application
	 *
	 * @param keyCode the key code
	 * @param event   the event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores the repeats generated while the key is held down.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			long presstime = System.currentTimeMillis();
			// A second press within 2000 ms exits. Presses at 10000 and 11500 exit; presses at
			// 10000 and 12500 show the prompt again.
			if (presstime - lastBackPressTime > 2000) {
				MessageUtils.showToast(getApplicationContext(), "再按一次退出程序");
				lastBackPressTime = presstime;
			} else {
				if (appContext != null) {
					appContext.setLoginType(0);
					appContext.setToken(null);
				}
				// Login state and the cached "list" are cleared before exit, so the next launch
				// starts logged out.
				PreferencesHelper helper = PreferencesHelper.getInstance(appContext);
				helper.putString("app_id", null);
				helper.putBoolean("login", false);
				helper.putString("list", null);
				
				MainActivity.this.finish();
				// Ends the whole process, not only this activity.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Activity life cycle callback function, when pausing, save the selected tab
	 */
	@Override
	protected void onPause() {
		super.onPause();
		PreferencesHelper PreferencesHelper = cn.gov.garlenor.util.PreferencesHelper.getInstance(getApplicationContext());
		// Saved on every pause so that a recreated activity reopens the same tab.
		PreferencesHelper.putInt("type", currentTab);
	}
}
