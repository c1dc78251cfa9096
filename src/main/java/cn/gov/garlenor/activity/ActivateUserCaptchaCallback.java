/*
 * Handles the server's reply to an activation captcha request from ActivateUserActivity and
 * updates that activity's screen through its fields. A successful JSON reply locks the captcha
 * controls and shows the verification area. A refused reply shows the server's text. Transport
 * failures are passed to HttpUtil.handleFailure with the library's message.
 */
package cn.gov.garlenor.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

/**
 * Handles the captcha request for account activation. Only a reason phrase of exactly "OK" is
 * processed.
 */
final class ActivateUserCaptchaCallback extends RequestCallBack<Object> {

	ActivateUserCaptchaCallback(ActivateUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		HttpUtil.handleFailure(activity.getApplicationContext(), s);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		// Any other reason phrase falls through without a message, so the screen stays exactly as
		// it was.
		if (responseInfo.reasonPhrase.equals("OK")) {
			String s = responseInfo.result.toString();
			try {
				JSONObject jsonObject = new JSONObject(s);
				// On success the captcha button is disabled and the verify layout is shown.
				// Otherwise the server's "msg" appears in a dialog, and a parse error a toast.
				if (jsonObject.getBoolean("success")) {
					activity.enabled = false;
					activity.getCaptchaButton.setEnabled(false);
					activity.documentTypeAdapter.start();
					activity.verifyLayout.setVisibility(View.VISIBLE);
				} else {
					MessageUtils.showConfirmDialog(jsonObject.getString("msg"), activity);
				}
			} catch (Exception e) {
				MessageUtils.showToast(activity, "服务器异常");
			}
		}
	}

	final ActivateUserActivity activity;


}
