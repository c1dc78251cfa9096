package cn.gov.garlenor.adapter;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * 取消申请回调
 * 
 * 
 */
final class CancelApplyCallback extends RequestCallBack<Object> {
	final ApplyListAdapter adapter;
	/** 点击取消时的位置 */
	private final int position;

	CancelApplyCallback(final ApplyListAdapter adapter, final int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onFailure(final HttpException exception, final String message) {
		MyProcessDialog.closeDialog();
		HttpUtil.showError(this.adapter.context, message);
	}

	@Override
	public void onSuccess(final ResponseInfo<Object> info) {
		MyProcessDialog.closeDialog();
		// The dialog is closed on both success and failure before anything else. Only a response
		// whose reason phrase is "OK" is parsed. Malformed JSON or a missing msg or success field
		// shows a server-error toast, and the list is unchanged.
		if (info.reasonPhrase.equals("OK")) {
			final String result = info.result.toString();
			try {
				final JSONObject json = new JSONObject(result);
				final String msg = json.getString("msg");
				final String success = json.getString("success");
				// The row is removed by the position captured at click time, so items must not be
				// reordered or removed while the request is pending. The server's msg is shown
				// whether or not success is "true".
				if (success.equals("true")) {
					// 删除item
					this.adapter.applies.remove(this.position);
					this.adapter.notifyDataSetChanged();
				}
				MessageUtils.showToast(this.adapter.context, msg);
			} catch (final Exception e) {
				MessageUtils.showToast(this.adapter.context, "服务器异常");
			}
		}
	}
}
