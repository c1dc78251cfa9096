/*
 * Logs a user in by gesture. LoginGestureCompleteListener checks the drawn pattern locally and, on
 * a match, calls finishLogin. finishLogin records the member ID in app state and preferences, then
 * asks the server for the login details, which GestureLoginCallback handles. GoToLoginListener
 * switches to password login.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.security.Md5Utils;
import cn.gov.garlenor.storage.GestureDao;
import cn.gov.garlenor.util.BroadcastSender;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.PreferencesHelper;
import cn.gov.garlenor.view.LocusPassWordView2;

import com.lidroid.xutils.http.RequestParams;

/**
 * 手势密码登录：本地校验手势（LoginGestureCompleteListener），再向服务器取登录信息（GestureLoginCallback）
 */
public class LoginGestureActivity extends BaseActivity {
	/** 手势登录地址 */
	private static final String GESTURE_LOGIN_URL = "https://www.notary.example/fyi/nota/register/gesture_login.htm";
	/** 供监听器和回调使用 */
	// 手势密码输入框
	LocusPassWordView2 gesturePasswordView;
	// 1：设置手势密码后打开，主界面的个人中心已移除
	int flag;

	/**
	 * 手势校验通过：保存用户统一标识，向服务器取该用户的登录信息
	 */
	void finishLogin(String memberId, PreferencesHelper prefs) {
		// memberId must be a decimal integer; anything else makes parseInt throw before any state
		// is changed.
		int id = Integer.parseInt(memberId);
		// App state and preferences are set before the request is sent, not when its reply
		// arrives.
		appContext.setLoginType(id);
		prefs.putInt("member_id", id);
		MyProcessDialog.showDialog(this, "登录中...", true, false);
		RequestParams params = new RequestParams();
		params.addBodyParameter("member_id", memberId);
		HttpUtil.request(this, GESTURE_LOGIN_URL, true, params, new GestureLoginCallback(this, prefs));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_header_back)
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * 返回时若个人中心已移除，通知主界面回到首页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same rule as the password screen: the broadcast goes out only for back with flag 1.
		if (keyCode == KeyEvent.KEYCODE_BACK && flag == 1)
			BroadcastSender.sendBroadcast(this, "my_fragment_adction", "flag", "1");
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_login);
		initViews();
		titleView.setText("手势登录");
		backButton.setOnClickListener(this);
		flag = getIntent().getIntExtra("flag", 0);
		PreferencesHelper prefs = PreferencesHelper.getInstance(this);
		// findMemberId 是静态方法，须先 getInstance 建立数据库
		GestureDao dao = GestureDao.getInstance(getApplicationContext());
		gesturePasswordView = (LocusPassWordView2) findViewById(R.id.mPassWordView);
		// The dao and prefs instances are shared with the listener, which uses them for the check
		// and passes prefs back into finishLogin.
		gesturePasswordView.setOnCompleteListener(new LoginGestureCompleteListener(this, dao, new Md5Utils(), prefs));
		findViewById(R.id.btn_other_login).setOnClickListener(new GoToLoginListener(this));
	}
}
