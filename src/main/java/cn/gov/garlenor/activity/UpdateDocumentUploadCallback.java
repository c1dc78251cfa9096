/*
 * Turns the upload reply into messages for UpdateDocumentActivity's handler. A JSON body whose
 * success reads as true sends message 0 with file_id and image_path in a Bundle. Any other body,
 * parse error or reason phrase sends message 1. Transport failures skip the handler and go to
 * HttpUtil.showError.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.os.Message;

import cn.gov.garlenor.entity.MyProcessDialog;

import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

	final class UpdateDocumentUploadCallback extends
			RequestCallBack<Object> {
		UpdateDocumentUploadCallback(UpdateDocumentActivity activity){
			this.activity = activity;
		}		
		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			MyProcessDialog.closeDialog();
			if (responseInfo.reasonPhrase.equals("OK")) {
				String result = responseInfo.result.toString();

				try {
					JSONObject jsObj = new JSONObject(result);
					// success is read as a string, so a JSON boolean true and the text "true" both
					// match, since getString gives a boolean's text.
					if (jsObj.getString("success").equals("true")) {

						String id = jsObj.getString("file_id");

						String image_path = jsObj.getString("path");
						// obtainMessage takes a Message that is already targeted at this handler,
						// and the success data travels in its Bundle.
						Message msg = activity.handler.obtainMessage();
						msg.what = 0;

						Bundle bundle = new Bundle();
						if (image_path != null) {
							bundle.putString("image_path", image_path);
						}
						bundle.putString("file_id", id);
						msg.setData(bundle);
						activity.handler.sendMessage(msg);

					} else {
						activity.handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					// A missing success, file_id or path key, or a body that is not JSON, also
					// reports a failed upload.
					activity.handler.sendEmptyMessage(1);
				}
			} else {
				// Any other reason phrase is reported as a failed upload too.
				activity.handler.sendEmptyMessage(1);
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			MyProcessDialog.closeDialog();
			HttpUtil.showError(activity.appContext, msg);
		}	
		final UpdateDocumentActivity activity;
		
	}
