/*
 * Loads tip text from a server reply into the activity's tipTextView. On success it reads the
 * INFO_CONTENT field of the JSON body, and on failure it passes the message to
 * HttpUtil.handleFailure.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class ActivateUserTipCallback extends RequestCallBack<Object> {

	ActivateUserTipCallback(ActivateUserTipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		MyProcessDialog.closeDialog();
		HttpUtil.handleFailure(activity.getApplicationContext(), s);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		// Only a reply whose reason phrase is exactly "OK" is read. Any other phrase leaves the
		// tip text as it was and shows no message.
		if (responseInfo.reasonPhrase.equals("OK")) {
			String s = responseInfo.result.toString();
			try {
				JSONObject jsonObject = new JSONObject(s);
				String tipString = jsonObject.getString("INFO_CONTENT");
				activity.tipTextView.setText(tipString);
			} catch (Exception e) {
				MessageUtils.showToast(activity.getApplication(), "服务器异常");
			}
		}
	}

	final ActivateUserTipActivity activity;
}
