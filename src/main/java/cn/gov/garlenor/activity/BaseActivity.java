/*
 * Serves as the base for the app's screens. On create, each instance pushes itself onto the
 * ActivityStack singleton and caches the Application as appContext. If preferences say the user is
 * logged in but appContext holds no member, it restores the member id and token. It is removed
 * from the stack on destroy. Subclasses call initViews() after setContentView to bind the shared
 * header views.
 */
package cn.gov.garlenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.util.ActivityStack;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.PreferencesHelper;

/**
 * 所有Activity的基类，这里里面实现了 a.统一获取布局里面的部分控件 b.Toast消息
 * c.控制后台ActivityName存储到Stack里面
 */
public class BaseActivity extends Activity implements View.OnClickListener {
	/** 返回按钮 */
	protected ImageView backButton;
	/** 右侧按钮 */
	protected ImageView rightImage;
	/** 标题 */
	protected TextView titleView;
	/** 获取AppContext */
	protected AppContext appContext;

	/**
	 * 初始化View 控件
	 */
	protected final void initViews() {
		// Call this only after setContentView; before that, findViewById returns null for these
		// ids.
		this.backButton = ((ImageView) findViewById(R.id.common_header_back));
		this.rightImage = ((ImageView) findViewById(R.id.common_header_right_iv));
		this.titleView = ((TextView) findViewById(R.id.common_header_title));

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 利用Intent进行页面跳转
	 * 
	 * @param toClass
	 *            将要跳转Activity对象
	 */
	public final void navigateTo(Context context, Class<?> toClass) {
		Intent intent = new Intent();
		intent.setClass(context, toClass);
		startActivity(intent);
	}

	/**
	 * Toast消息处理
	 * 
	 * @param msg
	 *            要显示的消息
	 */
	protected final void showToast(String msg) {
		MessageUtils.showToast(appContext,msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each instance is pushed here and removed in onDestroy, so the stack holds only live
		// screens.
		ActivityStack.getInstance().push(this);
		appContext = (AppContext) getApplication();
		PreferencesHelper helper = PreferencesHelper
				.getInstance(appContext);
		// Restores state only when the "login" flag is set and appContext still reports 0. A
		// stored member_id of 0 leaves it unset and skips the token too.
		if (helper.getBoolean("login")
				&& appContext.getLoginType() == 0) {
			int memberId = helper.getInt("member_id", 0);
			if (memberId != 0) {
				appContext.setLoginType(memberId);
				String token = helper.getString("app_id");
				if (token != null) {
					appContext.setToken(token);
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//从栈中移除当前Activity
		ActivityStack.getInstance().finishActivity(this);
	}
	
	/**
	 * Back键关闭当前页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeated key events from holding Back fall through, so only the first press finishes the
		// screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
