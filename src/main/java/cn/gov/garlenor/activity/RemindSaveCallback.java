/*
 * Handles the reply to saving the reminder settings. It closes the progress dialog, reads msg from
 * the JSON body and shows it as a toast, so the text the user sees always comes from the server.
 * Transport failures close the dialog and go to HttpUtil.showError.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

	/**
	 * 提醒设置表单提交响应类
	 */
	final class RemindSaveCallback extends RequestCallBack<Object> {
		RemindSaveCallback(RemindSettingActivity activity){
			this.activity = activity;
		}		
		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			MyProcessDialog.closeDialog();
			if (responseInfo.reasonPhrase.equals("OK")) {
				responseInfo.result.toString();

				// The catch below toasts whatever msg holds, which is still this empty string if
				// the body could not be parsed or had no msg key.
				String msg = "";
				try {
					String result = responseInfo.result.toString();

					JSONObject jsObj = new JSONObject(result);
					msg = jsObj.getString("msg");

					// The whole result text is searched for true, not a parsed field, and either
					// branch shows msg.
					if (result.contains("true")) {

						MessageUtils.showToast(activity
								.getApplicationContext(), msg);

					} else {
						MessageUtils.showToast(
								activity.getApplicationContext(), msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();

					MessageUtils.showToast(activity
							.getApplicationContext(), msg);
				}
			}
		}

		@Override
		public void onFailure(HttpException exception, String msg) {
			MyProcessDialog.closeDialog();
			HttpUtil.showError(activity.getApplication(), msg);
		}	
		final RemindSettingActivity activity;
	}
