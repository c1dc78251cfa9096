/*
 * Reacts to upload status messages for UploadDocumentsActivity. Message 2 shows an in-progress
 * toast, and 1 closes the progress dialog with a failure toast. Message 0 closes the dialog, shows
 * a success toast, may set a result for the previous screen, and then finishes this screen.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.gov.garlenor.entity.MyProcessDialog;

import cn.gov.garlenor.util.MessageUtils;

final class UploadDocumentsHandler extends Handler {
	UploadDocumentsHandler(UploadDocumentsActivity activity){
		this.activity =activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// 上传中
			MessageUtils.showToast(
					activity.getApplicationContext(), "\u4e0a\u4f20\u4e2d");
			break;
		case 1:
			MyProcessDialog.closeDialog();
			MessageUtils.showToast(
					activity.getApplicationContext(), "\u4e0a\u4f20\u5931\u8d25");

			break;
		case 0:
			MyProcessDialog.closeDialog();
			MessageUtils.showToast(
					activity.getApplicationContext(), "\u4e0a\u4f20\u6210\u529f");
			// 将新id传回上一个界面
			Bundle bundles = msg.getData();
			// The file_id value is read into images_type and is returned under the file_id extra.
			String images_type = bundles.getString("file_id");
			if (bundles.containsKey("image_path")) {
				String image_path = bundles.getString("image_path");
				if (images_type != null && image_path != null) {
					// A result with the positions, image path and file id is set only when
					// image_path is in the bundle, both values are non-null and uploadFlag is not
					// 1; otherwise no result is set.
					if(activity.uploadFlag == 1){
						
					}else{						
						Intent returnData = new Intent();
						returnData
								.putExtra("groupPosition", activity.groupPosition);
						returnData
								.putExtra("childPosition", activity.childPosition);
						returnData.putExtra("image_path", image_path);
						returnData.putExtra("file_id", images_type);
						activity.setResult(2, returnData);
					}
					
				}
			}
			activity.finish();

			break;
		default:
			break;
		}
	}	
	final UploadDocumentsActivity activity;
}
