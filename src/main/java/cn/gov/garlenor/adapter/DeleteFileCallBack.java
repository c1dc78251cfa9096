/*
 * Handles the reply to the file delete that is sent when deleteMode is not 1, closing the progress
 * dialog before anything else. A failed request shows the error through the adapter's context. A
 * reply whose reason phrase is "OK" and whose text contains "true" removes the item at the
 * position captured at bind time and refreshes the grid.
 */
package cn.gov.garlenor.adapter;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class DeleteFileCallBack extends RequestCallBack<Object>{

	final DeleteClickListener context;
	private final int position;
	
	
	DeleteFileCallBack(DeleteClickListener context, int position) {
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
			if(responseInfo.reasonPhrase.equals("OK")){
				if(responseInfo.result.toString().contains("true")){
					context.adapter.images.remove(position);
					context.adapter.notifyDataSetChanged();
					MessageUtils.showToast(context.adapter.context,"删除成功");
				}else{
					MessageUtils.showToast(context.adapter.context,"删除失败");
				}
				
			}
		} catch (Exception e) {
			// Any exception while reading the reply is only printed; the dialog is already closed
			// by then.
			e.printStackTrace();
		}

	}

}
