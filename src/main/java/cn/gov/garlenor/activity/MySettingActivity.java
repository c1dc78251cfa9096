/*
 * Settings menu for the user: each button opens its own settings screen, except the clear-cache
 * button, which acts in place. onCreate finds the four buttons and the header back button and
 * routes their clicks to onClick, which switches on the view id. Clearing the cache removes only
 * the stored gesture record of the logged-in member, if one exists.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.storage.GestureDao;
import cn.gov.garlenor.util.MessageUtils;

/**
 * <p>
 * View Settings user
 * by this class the user can change the password, the remind settings
 * and the gesture password, and clean up cached data
 * </p>
 * @see SettingPasswordActivity
 * @see RemindSettingActivity
 * @see GestureActivity
 *
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener {

	private Button passwordButton;
	private Button remindButton;
	private Button gestureButton;
	private Button clearCacheButton;
	/**
	 * Set in onCreate to the most recently created settings screen; nothing here resets it.
	 */
	public static MySettingActivity instance;

	@Override
	public void onClick(View v) {
		Intent intent;
		switch ((v.getId())) {
			case R.id.common_header_back:
				finish();
				break;
			case R.id.modify_password:
				intent = new Intent();
				intent.setClass(MySettingActivity.this, SettingPasswordActivity.class);
				startActivity(intent);
				break;
			case R.id.push_remind:
				intent = new Intent();
				intent.setClass(MySettingActivity.this, RemindSettingActivity.class);
				startActivity(intent);
				break;
			case R.id.gesture_password:
				intent = new Intent();
				intent.setClass(MySettingActivity.this, GestureActivity.class);
				startActivity(intent);
				break;
			// The wait dialog is opened and closed within this same handler, around the gesture
			// deletion. When nobody is logged in (login type 0), nothing is deleted, but the
			// success toast still shows.
			case R.id.clear_cache:
				MyProcessDialog.showDialog(this, "正在清理缓存···", true, false);
				AppContext ct = (AppContext) getApplication();
				if (ct.getLoginType() != 0) {
					// getInstance is called before the static lookups, the same order MainActivity
					// keeps before GestureDao.isEmpty. The member key is the login type as text,
					// so login type 42 checks and deletes the record for "42".
					GestureDao.getInstance(getApplicationContext());
					if (!GestureDao.isMemberAbsent(ct.getLoginType() + "")) {
						GestureDao.deleteGesture(ct.getLoginType() + "");
					}
				}
				MyProcessDialog.closeDialog();
				MessageUtils.showToast(getApplicationContext(), "清理成功");
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysetting);
		instance = this;

		initViews();
		titleView.setText(getResources().getString(R.string.title_setting));
		backButton.setOnClickListener(MySettingActivity.this);

		passwordButton = (Button) findViewById(R.id.modify_password);
		passwordButton.setOnClickListener(MySettingActivity.this);
		remindButton = (Button) findViewById(R.id.push_remind);
		remindButton.setOnClickListener(MySettingActivity.this);
		gestureButton = (Button) findViewById(R.id.gesture_password);
		gestureButton.setOnClickListener(MySettingActivity.this);
		clearCacheButton = (Button) findViewById(R.id.clear_cache);
		clearCacheButton.setOnClickListener(MySettingActivity.this);
	}
}
