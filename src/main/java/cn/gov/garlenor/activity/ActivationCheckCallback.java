/*
 * Handles the server's reply to an activation check for ActivateUserActivity. It only reacts when
 * the server refuses, by showing the returned message. Transport failures are routed to
 * HttpUtil.showError.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class ActivationCheckCallback extends RequestCallBack<Object> {
	ActivationCheckCallback(ActivateUserActivity activity){
		this.activity = activity;
	}	
	@Override
	public void onFailure(HttpException e, String msg) {
		HttpUtil.showError(activity.getApplicationContext(), msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		String responseMsg = responseInfo.result.toString();
		// The body is turned into text before the status check, but only an exact OK phrase leads
		// to parsing. Any other phrase is ignored without a message.
		if (responseInfo.reasonPhrase.equals("OK")) {
			try {
				JSONObject result = new JSONObject(responseMsg);
				boolean success = result.getBoolean("success");

				// Only failure is acted on, with the server message in a confirm dialog; success
				// shows nothing.
				if (!success) {
					String msg = result.getString("msg");
					MessageUtils.showConfirmDialog(msg, activity);
				}

			} catch (Exception e) {
				// Any parse failure, including a missing "success" or "msg", shows a server-error
				// toast.
				MessageUtils.showToast(
						activity.appContext, "\u670d\u52a1\u5668\u5f02\u5e38");
			}
		}
	}
	final ActivateUserActivity activity;
}
