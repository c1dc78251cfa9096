/*
 * Shows the server's reply text as a toast. The msg field of the JSON body is displayed in the
 * application context after MyProcessDialog.closeDialog is called. Failures go to
 * HttpUtil.handleFailure.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class BaseInfoMessageCallback extends RequestCallBack<Object> {

	BaseInfoMessageCallback(BaseInfoMustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		MyProcessDialog.closeDialog();
		cn.gov.garlenor.util.HttpUtil.handleFailure(activity.appContext, s);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		if (responseInfo.reasonPhrase.equals("OK")) {
			String s = responseInfo.result.toString();
			try {
				JSONObject jsonObject = new JSONObject(s);
				// A body that is not JSON, or that has no msg key, raises JSONException. It is
				// caught and no toast appears.
				String errorString = jsonObject.getString("msg");
				MessageUtils.showToast(activity.appContext, errorString);
			} catch (JSONException e) {

			}
		}
	}

	final BaseInfoMustActivity activity;

}
