/*
 * Click handler for a cell's delete button, built with the adapter, the item and its position. For
 * an item with an id, it shows a progress dialog and posts file_id to one of two requests chosen
 * by adapter.deleteMode. It hands this listener and the position to the matching callback, which
 * removes the cell on success.
 */
package cn.gov.garlenor.adapter;

import android.view.View;

import cn.gov.garlenor.bean.response.ImageAttribute;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.PreferencesHelper;

import com.lidroid.xutils.http.RequestParams;

final class DeleteClickListener implements android.view.View.OnClickListener{

	final AttachmentAdapter adapter;
	
	private final ImageAttribute attachment;
	private final int position;
	
	DeleteClickListener(AttachmentAdapter adapter,
			ImageAttribute attribute, int position) {
		this.adapter = adapter;
		attachment = attribute;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {

		// An item with no id does nothing and opens no dialog.
		if(attachment.getId() != null){
			// Defaults to -1 when not stored, and is sent as text (for example "-1") only on the
			// path where deleteMode is not 1.
			int memberId = PreferencesHelper.getInstance(adapter.context).getInt("member_id", -1);
			MyProcessDialog.showDialog(adapter.context, "请稍后...", true, false);
			RequestParams params = new RequestParams();
			params.addBodyParameter("file_id", attachment.getId());
			if(adapter.deleteMode == 1){
				HttpUtil.request(adapter.context, "https://www.notary.example/fyi/nota/profile/Attachment_del.htm",true, params, new DeleteAttachmentCallBack(this, position));
			}else{
				params.addBodyParameter("member_id", memberId + "");
				HttpUtil.request(adapter.context, "https://www.notary.example/fyi/nota/profile/del_www_file_ext.htm",true, params, new DeleteFileCallBack(this, position));
			}
		}

	}

}
