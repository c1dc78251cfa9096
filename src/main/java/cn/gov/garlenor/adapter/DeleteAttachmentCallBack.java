/*
 * Handles the reply to the attachment delete that is sent when the adapter's deleteMode is 1. In
 * every case the progress dialog closes first. On failure, the error is shown through the
 * adapter's context. On success, the item at the captured position is removed from the adapter's
 * list and the grid refreshes.
 */
package cn.gov.garlenor.adapter;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class DeleteAttachmentCallBack extends RequestCallBack<Object>{

	final DeleteClickListener context;
	private final int position;
	
	
	DeleteAttachmentCallBack(DeleteClickListener context, int position) {
		super();
		this.context = context;
		this.position = position;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showError(context.adapter.context, msg);
	}

	@Override
	public final void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
        try {
			// Success needs the reason phrase "OK" and a result text containing "true"; any other
			// phrase does nothing.
			if(responseInfo.reasonPhrase.equals("OK")){
				if(responseInfo.result.toString().contains("true")){
					// position was captured when the cell was bound.
					context.adapter.images.remove(position);
					context.adapter.notifyDataSetChanged();
					MessageUtils.showToast(context.adapter.context,"删除成功");
				}else{
					MessageUtils.showToast(context.adapter.context,"删除失败");
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
