/*
 * Handles the server reply to a gesture-password login from LoginGestureActivity. A network
 * failure or an unparseable reply shows a toast, marks the gesture view as wrong and clears the
 * drawn pattern. An OK reply with a non-empty List field stores XX as the app status and the
 * parsed login records in the app context. It also saves the raw List JSON under "list",
 * broadcasts flag "4" on my_fragment_adction for MainActivity, and finishes.
 */
package cn.gov.garlenor.activity;

import android.text.TextUtils;

import cn.gov.garlenor.entity.MyProcessDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

import cn.gov.garlenor.util.BroadcastSender;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.PreferencesHelper;

final class GestureLoginCallback extends RequestCallBack<Object> {
	final LoginGestureActivity activity;
	private final PreferencesHelper prefs;

	GestureLoginCallback(LoginGestureActivity loginGestureActivity, PreferencesHelper prefs) {
		super();
		this.activity = loginGestureActivity;
		this.prefs = prefs;
	}
	@Override
	public final void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showToast(activity.getApplicationContext(), msg);
		// Both failure paths pair markError(5L) with clearPassword, so the pattern is reset for
		// another attempt.
		activity.gesturePasswordView.markError(5L);
		activity.gesturePasswordView.clearPassword();
	}

	@Override
	public final void onSuccess(ResponseInfo<Object> info) {
		MyProcessDialog.closeDialog();
		if (info.reasonPhrase.equals("OK")) {
			String s = info.result.toString();
			try {
				JSONObject jsonObject = new JSONObject(s);
				String listJson = jsonObject.getString("List");
				// An empty List string leaves the screen open and shows no message.
				if (!TextUtils.isEmpty(listJson)) {
					int i = jsonObject.getInt("XX");
					activity.appContext.setAppStatus(i);
					java.lang.reflect.Type type = (new LoginBeanTypeToken(this))
							.getType();
					List list = JsonUtil.fromJson(listJson, type);
					activity.appContext.setLoginRecords(list);
					// Saves the unparsed JSON string rather than the parsed bean list.
					prefs.putString("list", listJson);
					BroadcastSender.sendBroadcast(activity.getApplicationContext(),
							"my_fragment_adction", "flag", "4");
					activity.finish();
				}
			} catch (Exception exception) {
				MessageUtils.showToast(activity.getApplication(), "服务器异常");
				activity.gesturePasswordView.markError(5L);
				activity.gesturePasswordView.clearPassword();
			}
		}
	}
}
