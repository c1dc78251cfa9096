/*
 * Signs a user in with account and password. onClick checks the trimmed fields, posts them in
 * UTF-8 to the login URL and passes the account to LoginCallback. The other links open the
 * password recovery, registration, activation and gesture-login screens. The flag extra decides
 * whether leaving this screen must also notify the main screen.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.storage.GestureDao;
import cn.gov.garlenor.util.BroadcastSender;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.PreferencesHelper;

import com.lidroid.xutils.http.RequestParams;

import org.apache.http.protocol.HTTP;

/**
 * 登录界面：账号（手机号码/会员编号）与密码登录，结果由 LoginCallback 处理
 */
public class LoginActivity extends BaseActivity {
	/** 登录地址 */
	private static final String LOGIN_URL = "https://www.notary.example/fyi/nota/register/user_login.htm";
	/** 供 LoginCallback 使用 */
	// 账号，密码
	private EditText mobileEdit, passwordEdit;
	// 1：退出登录或设置手势密码后打开，主界面的个人中心已移除
	private int flag;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back:
			// The header button is routed through onKeyDown so that both back paths send the same
			// broadcast when flag is 1.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			break;
		case R.id.login_btn_r:
			String account = mobileEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			// Both fields are trimmed first, so whitespace-only input counts as empty and is never
			// sent.
			if (TextUtils.isEmpty(account)) {
				showToast("请输入手机号码或会员编号");
			} else if (TextUtils.isEmpty(password)) {
				showToast("请输入密码");
			} else {
				MyProcessDialog.showDialog(this, "登录中...", true, false);
				RequestParams params = new RequestParams(HTTP.UTF_8);
				params.addBodyParameter("mobile", account);
				params.addBodyParameter("password", password);
				HttpUtil.request(this, LOGIN_URL, true, params, new LoginCallback(this, account));
			}
			break;
		case R.id.forget_password_tv:
			navigateTo(this, FindPasswordActivity.class);
			break;
		case R.id.login_gesture_tv:
			// The flag is passed on so the gesture screen notifies on back in the same way, and
			// this screen then closes.
			startActivity(new Intent(this, LoginGestureActivity.class).putExtra("flag", flag));
			finish();
			break;
		case R.id.btn_register_user:
			navigateTo(this, RegisterTipActivity.class);
			break;
		case R.id.btn_validate_user:
			navigateTo(this, ActivateUserTipActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * 返回时若个人中心已移除，通知主界面回到首页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key with flag 1 broadcasts. The event is still passed on to the superclass
		// in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK && flag == 1)
			BroadcastSender.sendBroadcast(this, "my_fragment_adction", "flag", "1");
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		titleView.setText("登录");
		backButton.setOnClickListener(this);
		flag = getIntent().getIntExtra("flag", 0);
		mobileEdit = (EditText) findViewById(R.id.login_mobile_et);
		passwordEdit = (EditText) findViewById(R.id.login_password_et);
		// 注册成功后带入手机号，否则显示上次登录的账号
		String mobile = getIntent().getStringExtra("mobile");
		mobileEdit.setText(mobile != null ? mobile
				: PreferencesHelper.getInstance(this).getString("account"));
		findViewById(R.id.login_btn_r).setOnClickListener(this);
		findViewById(R.id.forget_password_tv).setOnClickListener(this);
		findViewById(R.id.btn_register_user).setOnClickListener(this);
		findViewById(R.id.btn_validate_user).setOnClickListener(this);
		View gestureLink = findViewById(R.id.login_gesture_tv);
		// getInstance must run before the static isEmpty check; its return value is not needed
		// here.
		GestureDao.getInstance(getApplicationContext());
		// 没有保存手势密码时不显示手势登录
		gestureLink.setVisibility(GestureDao.isEmpty() ? View.GONE : View.VISIBLE);
		gestureLink.setOnClickListener(this);
	}
}
