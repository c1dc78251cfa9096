/*
 * Handles the password-login reply for LoginActivity. When an OK reply has success true, it copies
 * MEMBER_ID as the login type and XX as the app status into the app context, and parses List into
 * login records. It saves member_id, a login flag, the raw List JSON and the typed account name to
 * preferences, broadcasts flag "3" on my_fragment_adction, and finishes. If success is false, the
 * server's msg is shown.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.gov.garlenor.util.BroadcastSender;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.PreferencesHelper;

final class LoginCallback extends RequestCallBack<Object> {

	final LoginActivity activity;
	/**
	 * The account name as typed, saved under "account" only after a successful login.
	 */
	private final String loginName;

	LoginCallback(LoginActivity loginActivity, String s) {
		super();
		activity = loginActivity;
		loginName = s;
	}

	@Override
	public final void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showToast(activity.appContext, msg);
	}

	@Override
	public final void onSuccess(ResponseInfo<Object> info) {
		MyProcessDialog.closeDialog();
		if (info.reasonPhrase.equals("OK")) {
			String s = info.result.toString();
			PreferencesHelper preferencesHelper;
			String listJson;
			try {
				org.json.JSONObject jsonObject = new JSONObject(s);
				if (jsonObject.getBoolean("success")) {
					// The same MEMBER_ID value feeds both setLoginType and the member_id
					// preference.
					int i = jsonObject.getInt("MEMBER_ID");
					activity.appContext.setLoginType(i);
					int j = jsonObject.getInt("XX");
					activity.appContext.setAppStatus(j);
					listJson = jsonObject.getString("List");
					java.lang.reflect.Type type = (new LoginBeanListToken(this)).getType();
					List list = JsonUtil.fromJson(listJson, type);
					activity.appContext.setLoginRecords(list);
					preferencesHelper = PreferencesHelper.getInstance(activity
							.getApplicationContext());
					preferencesHelper.putInt("member_id", i);
					preferencesHelper.putBoolean("login", true);
					preferencesHelper.putString("list", listJson);
					preferencesHelper.putString("account", loginName);
					BroadcastSender.sendBroadcast(activity.appContext, "my_fragment_adction", "flag",
							"3");//通知主界面登录状态
					activity.finish();
				} else {
					String msg = jsonObject.getString("msg");
					MessageUtils.showToast(activity.appContext, msg);
				}
			} catch (JSONException e) {
				activity.showToast("服务器出错");
			}
		}
	}

}
