/*
 * Handles the reset password reply. A JSON body with success true shows msg, calls
 * ActivityStack.finishAll, opens LoginActivity and finishes this screen. Success false only shows
 * msg.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.util.ActivityStack;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class ResetPasswordCallback extends RequestCallBack<Object> {
	ResetPasswordCallback(ResetPasswordActivity activity){
		this.activity = activity;
	}	
	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		// No progress dialog is closed here, and failures show nothing to the user.
		if (responseInfo.reasonPhrase.equals("OK")) {
			String result = responseInfo.result.toString();
			String msg = "";
			try {
				JSONObject jsObj = new JSONObject(result);
				msg = jsObj.getString("msg");
				if (jsObj.getBoolean("success")) {
					MessageUtils.showToast(activity.getApplicationContext(), msg);
					// After finishAll, navigateTo starts LoginActivity from this activity, and
					// this activity is then finished as well.
					ActivityStack.getInstance().finishAll();
					// 登录界面
					activity.navigateTo(activity, LoginActivity.class);
					activity.finish();
				} else {
					MessageUtils.showToast(activity.getApplicationContext(),
							msg);
				}
			} catch (JSONException e) {
				// A body that is not JSON, or that lacks msg or success, shows this fixed literal
				// as a toast instead.
				MessageUtils.showToast(activity.getApplicationContext(), "服务器异常");
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}	
	final ResetPasswordActivity activity;
}
