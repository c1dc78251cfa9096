/*
 * Puts the INFO_CONTENT field of a JSON reply into the activity's extraInput. Unlike the other
 * callbacks here, it calls no MyProcessDialog.closeDialog on either outcome, and failures go
 * straight to HttpUtil.handleFailure.
 */
package cn.gov.garlenor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

 final class NotarizationInfoCallback extends RequestCallBack<Object> {

	NotarizationInfoCallback(AdditionOfNotarizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		HttpUtil.handleFailure(activity.appContext, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		// The reason phrase only needs to contain "OK". A body that is not JSON is caught below
		// and shows the server-error toast.
		if (responseInfo.reasonPhrase.contains("OK")) {
			try {
				String jsonString = responseInfo.result.toString();
				JSONObject jsonObject = new JSONObject(jsonString);
				String companyName = jsonObject.getString("INFO_CONTENT");
				// getString throws on a missing key, so in that case the input is left unchanged
				// and a server-error toast shows.
				if (companyName != null) {
					activity.extraInput.setText(companyName);
				}
			} catch (Exception e) {
				MessageUtils.showToast(activity.appContext, "服务器异常");
			}
		}
	}
	final AdditionOfNotarizationActivity activity;
}
