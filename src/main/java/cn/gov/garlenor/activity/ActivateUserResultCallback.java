/*
 * Handles the server reply to an activation check. A transport failure goes to HttpUtil.showError.
 * An OK reply is parsed as JSON, and its success flag decides between opening
 * ResetPasswordActivity and showing the server's msg as a toast. The mobile number is read from
 * the activity when the reply arrives, not when the request is sent.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

final class ActivateUserResultCallback extends RequestCallBack<Object> {
	ActivateUserResultCallback(ActivateUserActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFailure(HttpException e, String msg) {
		HttpUtil.showError(activity.appContext, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		// Replies whose reason phrase is not exactly OK are dropped without any message.
		if (responseInfo.reasonPhrase.equals("OK")) {

			String responseMsg = responseInfo.result.toString();

			try {
				JSONObject jsObj = new JSONObject(responseMsg);
				String msg = "";
				// On success the reset screen gets the server id and the entered mobile number,
				// and this screen closes.
				if (jsObj.getBoolean("success")) {
					// 找回密码界面
					String id = jsObj.getString("id");
					Intent intent = new Intent();
					intent.setClass(activity, ResetPasswordActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("mobile", activity.mobileInput.getText()
							.toString().trim());
					activity.startActivity(intent);
					activity.finish();
				} else {
					msg = jsObj.getString("msg");
					MessageUtils.showToast(activity, msg);
				}
			} catch (JSONException e) {
				// A body that is not JSON, or that lacks the success, id or msg key, lands here
				// and shows a fixed toast.
				MessageUtils.showToast(activity, "\u670d\u52a1\u5668\u5f02\u5e38");
			}
		}
	}	
	final ActivateUserActivity activity;
}
