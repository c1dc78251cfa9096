/*
 * Handles FirstFragment's submit reply. It closes the progress dialog and toasts the server's
 * "msg" text. It then moves the hosting CreateActivity to step 2 and marks step 2 as filled.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.activity.CreateActivity;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得提交结果回调处理类
 */
final class SubmitResultCallback extends RequestCallBack<Object> {
	final FirstFragment fragment;

	SubmitResultCallback(FirstFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showFailure(fragment.appContext, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		if (responseInfo.reasonPhrase.equals("OK")) {
			try {
				String result = responseInfo.result.toString();
				// Only JSONException is caught here, shown as a failure message. The cast below
				// requires the fragment to be hosted by CreateActivity; any other host throws
				// ClassCastException, which is not caught.
				JSONObject jsonObject = new JSONObject(result);
				String msg = jsonObject.getString("msg");
				MessageUtils.showToast(fragment.appContext, msg);
				CreateActivity activity = (CreateActivity) fragment
						.getActivity();
				activity.goToStep(2);
				activity.setFilledStep(2);
			} catch (JSONException e) {
				HttpUtil.showFailure(fragment.appContext, "服务器异常");
			}
		}
	}
}
