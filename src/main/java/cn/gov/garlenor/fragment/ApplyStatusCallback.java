/*
 * Handles the reply to the status request sent by the third step's next button. When the reply
 * body contains true, the wizard moves on to step 4.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.activity.CreateActivity;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class ApplyStatusCallback extends RequestCallBack<Object> {
	
	final ThridFragment fragment;

	ApplyStatusCallback(ThridFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onFailure(HttpException exception, String msg) {
		// The progress dialog opened by ThridFragment is closed first on both the failure and the
		// success path.
		MyProcessDialog.closeDialog();
		HttpUtil.showError(fragment.appContext, msg);
	}

	@Override
	public final void onSuccess(ResponseInfo<Object> info) {
		MyProcessDialog.closeDialog();
		// The reason phrase is matched with contains rather than equals, so any phrase holding OK
		// counts as success. The body is tested the same loose way for true.
		if (info.reasonPhrase.contains("OK")) {
			String result = info.result.toString();
			if (result.contains("true")) {
				// The host activity must be a CreateActivity. Step 4 is marked as filled before it
				// is shown.
				CreateActivity activity = (CreateActivity) fragment
						.getActivity();
				activity.setFilledStep(4);
				activity.goToStep(4);
			}
		}

	}
}
