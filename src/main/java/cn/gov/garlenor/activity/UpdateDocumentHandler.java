/*
 * Reacts to upload status messages for UpdateDocumentActivity. Message 2 shows an in-progress
 * toast, and 1 closes the progress dialog with a failure toast. Message 0 closes the dialog,
 * returns the group and child positions with the new file id and image path under result code 2,
 * and finishes the screen. UpdateDocumentUploadCallback sends the 0 and 1 messages.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.gov.garlenor.entity.MyProcessDialog;

import cn.gov.garlenor.util.MessageUtils;

final class UpdateDocumentHandler extends Handler {
	UpdateDocumentHandler(UpdateDocumentActivity activity){
		this.activity = activity;
	}
	@Override	
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 2:
			// 上传中
			MessageUtils.showToast(activity.getApplicationContext(),
					"\u4e0a\u4f20\u4e2d");
			break;
		case 1:
			MyProcessDialog.closeDialog();
			MessageUtils.showToast(activity.getApplicationContext(),
					"\u4e0a\u4f20\u5931\u8d25");
			break;
		case 0:
			MyProcessDialog.closeDialog();
			MessageUtils.showToast(activity.getApplicationContext(),
					"\u4e0a\u4f20\u6210\u529f");
			// 将新id传回上一个界面
			Bundle bundle = msg.getData();
			String fileId = bundle.getString("file_id");
			String image_path=bundle.getString("image_path");
			// The result is set only when both bundle values exist; without them the screen still
			// finishes, but no result is set here.
			if (fileId != null && image_path!=null) {
				Intent returnData = new Intent();
				returnData.putExtra("groupPosition", activity.groupPosition);
				returnData.putExtra("childPosition", activity.childPosition);
				returnData.putExtra("image_path", image_path);
				returnData.putExtra("file_id", fileId);
				activity.setResult(2, returnData);
			}

			// 关闭该页面
			activity.finish();
			break;
		default:
			break;
		}
	}
	final UpdateDocumentActivity activity;
}
