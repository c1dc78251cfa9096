/*
 * Loads the user agreement text: the reply closes the progress dialog, and the INFO_CONTENT of an
 * OK body goes into UserAgreementActivity's content view. A body that is not JSON or lacks
 * INFO_CONTENT shows a fixed toast, and transport failures go to HttpUtil.showError.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

	/**
	 * 用户协议响应类。
	 */

	final class UserAgreementCallback extends RequestCallBack<Object> {
		UserAgreementCallback(UserAgreementActivity activity){
			this.activity = activity;
		}
		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			MyProcessDialog.closeDialog();
			// Other reason phrases close the dialog but leave the content view unchanged.
			if (responseInfo.reasonPhrase.equals("OK")) {
				String result = responseInfo.result.toString();
				try {
					JSONObject jsObj = new JSONObject(result);
					String content = jsObj.getString("INFO_CONTENT");
					activity.contentView.setText(content);
				} catch (Exception e) {
					MessageUtils.showToast(activity.getApplication(),
							"\u670d\u52a1\u5668\u5f02\u5e38");
				}

			}
		}

		@Override
		public void onFailure(HttpException exception, String msg) {
			MyProcessDialog.closeDialog();
			HttpUtil.showError(activity.getApplicationContext(), msg);

		}	
		final UserAgreementActivity activity;
	}
