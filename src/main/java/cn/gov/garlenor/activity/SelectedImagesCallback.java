/*
 * Handles the attachment list reply for UpdateDocumentActivity. It closes the progress dialog,
 * parses the body into attachments and fills the attachment spinner. It then preselects the first
 * entry by showing its image and name and setting imageFile and fileName.
 * SelectedImageSelectListener is installed last, so later spinner picks update the same fields. A
 * null or empty list shows a fixed toast and leaves the spinner untouched.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;

import cn.gov.garlenor.util.AsyncImageLoader;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.WidgetUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;

final class SelectedImagesCallback extends RequestCallBack<Object> {
	SelectedImagesCallback(UpdateDocumentActivity activity){
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		if (responseInfo.reasonPhrase.equals("OK")) {
			String result = responseInfo.result.toString();
			// The TypeToken subclass carries List<SelectedImage>, so fromJsonByType can build
			// typed elements.
			Type type = new SelectedImageListType(this).getType();

			activity.attachments = JsonUtil.fromJsonByType(result, type);
			if (activity.attachments != null) {
				// An empty list returns before the adapter is set, so no listener is installed and
				// imageFile and fileName are not changed.
				if (activity.attachments.isEmpty()) {
					MessageUtils.showToast(activity.getApplicationContext(),
							"\u6682\u65e0\u6570\u636e\u53ef\u4f9b\u9009\u62e9");
					return;
				}
				AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
				WidgetUtils.setSpinnerAdapter(activity,
						activity.attachmentSpinner, activity.attachments);
				imageLoader.displayImage(activity.attachments.get(0).getATTA_PATH(),
						activity.imagePreview);

				// Any earlier preview bitmap is recycled and clearPreviewBitmap is called before
				// the new image file is built from entry 0.
				if (activity.previewBitmap != null) {
					activity.previewBitmap.recycle();
					UpdateDocumentActivity.clearPreviewBitmap(activity);
				}
				if (activity.imageFile != null) {
					activity.imageFile = null;

				}
				activity.imageFile = AsyncImageLoader
						.transformBitmap(AsyncImageLoader
								.readBitmap(activity.attachments.get(0).getATTA_PATH()));

				activity.fileName = activity.attachments.get(0).getFILE_NAME();
				activity.nameInput.setText(activity.attachments.get(0)
						.getATTACHMENT_NAME());
				activity.attachmentSpinner
						.setOnItemSelectedListener(new SelectedImageSelectListener(this,
								imageLoader));
			} else {
				MessageUtils.showToast(activity.getApplicationContext(),
						"\u6682\u65e0\u6570\u636e\u53ef\u4f9b\u9009\u62e9");
				
			}

		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showError(activity.appContext, msg);
	}
	final UpdateDocumentActivity activity;
}
