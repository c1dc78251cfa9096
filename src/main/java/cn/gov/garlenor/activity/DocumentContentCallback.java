/*
 * Fills UpdateDocumentActivity's detail text from the document content reply: when the JSON's FLAG
 * is true, ATT_CONTENT is shown, and a false FLAG leaves the text unchanged.
 */
package cn.gov.garlenor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

final class DocumentContentCallback extends
			RequestCallBack<Object> {
		DocumentContentCallback(UpdateDocumentActivity activity){
			this.activity = activity;
		}			
		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			if (responseInfo.reasonPhrase.equals("OK")) {
				String result = responseInfo.result.toString();
				System.out.println(result);
				try {
					JSONObject jsObj = new JSONObject(result);
					if (jsObj.getBoolean("FLAG")) {
						String content = jsObj.getString("ATT_CONTENT");
						activity.detailText.setText(content);
					}
				} catch (Exception e) {
					// Any exception while parsing, including a missing FLAG or ATT_CONTENT key,
					// shows a fixed toast on the application.
					MessageUtils.showToast(activity.getApplication(),"\u670d\u52a1\u5668\u5f02\u5e38");
				}
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			// Transport failures are reported through HttpUtil.showError with the library's
			// message.
			HttpUtil.showError(activity.getApplicationContext(), msg);

		}
		final UpdateDocumentActivity activity;
	}
