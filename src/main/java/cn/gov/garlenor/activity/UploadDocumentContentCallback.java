/*
 * Shows the document content reply in UploadDocumentsActivity's detail text when the JSON's FLAG
 * is true, skipping empty content and the literal text null. Parse errors show a fixed toast, and
 * transport failures go to HttpUtil.showError.
 */
package cn.gov.garlenor.activity;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

final class UploadDocumentContentCallback extends
			RequestCallBack<Object> {
		UploadDocumentContentCallback(UploadDocumentsActivity activity){
			this.activity = activity;
		}		
		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			if (responseInfo.reasonPhrase.equals("OK")) {
				String result = responseInfo.result.toString();
				try {
					JSONObject jsObj = new JSONObject(result);
					// A false FLAG leaves the current text as it is.
					if (jsObj.getBoolean("FLAG")) {
						String content = jsObj.getString("ATT_CONTENT");
						// The literal "null" check also covers a JSON null, which getString
						// returns as that text.
						if(!TextUtils.isEmpty(content) && !content.equals("null")){
							activity.detailText.setText(content);
						}
					}
				} catch (Exception e) {
					MessageUtils.showToast(activity.getApplication(),"\u670d\u52a1\u5668\u5f02\u5e38");
				}
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			HttpUtil.showError(activity.getApplicationContext(), msg);

		}
		final UploadDocumentsActivity activity;
	}
