/*
 * Application subclass that holds process-wide session values: a token, a login type, an app
 * status and a list of login records, each set and read through plain accessors with no checks. At
 * startup it initializes the Baidu map SDK, installs CrashHandler with the application context,
 * and creates the root folder from AppDirectory if it is missing.
 */
package cn.gov.garlenor;

import android.app.Application;
import android.widget.Toast;

import cn.gov.garlenor.bean.response.LoginBean;
import cn.gov.garlenor.util.CrashHandler;

import com.baidu.mapapi.SDKInitializer;

import java.io.File;
import java.util.List;

public class AppContext extends Application {
	private String token;
	private int loginType;
	private int appStatus;
	/**
	 * Stores the list reference it is given, so later changes to that list show through
	 * getLoginRecords.
	 */
	private List<LoginBean> loginRecords;

	public final int getLoginType() {
		return loginType;
	}

	public final void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final void setLoginRecords(List<LoginBean> loginRecords) {
		this.loginRecords = loginRecords;
	}

	public final String getToken() {
		return token;
	}

	public final void setAppStatus(int appStatus) {
		this.appStatus = appStatus;
	}

	public final List<LoginBean> getLoginRecords() {
		return loginRecords;
	}

	public final int getAppStatus() {
		return appStatus;
	}

	/**
	 * Shows text as a short toast; null shows nothing.
	 */
	public void showToast(String text) {
		if (text != null) {
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(this);
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		File file = new File(AppDirectory.rootPath);
		if(!file.exists()) {
			file.mkdirs();
		}
	}

}
