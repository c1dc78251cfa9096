/*
 * Handles the server's answer to saving the second application step for the SecondFragment it
 * holds. Both outcomes first close the shared progress dialog. A failure shows the message as a
 * toast through the fragment's appContext. A success advances the hosting CreateActivity only when
 * the reason phrase is "OK" and the body text contains "true".
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.activity.CreateActivity;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 保存第二步（公证用途、事项）回调：回复含 "true" 时标记第三步可填并跳到第三步
 */
final class SaveApplyCallback extends RequestCallBack<Object> {

	final SecondFragment fragment;

	SaveApplyCallback(SecondFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onFailure(HttpException exception, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showError(fragment.appContext, msg);
	}

	@Override
	public final void onSuccess(ResponseInfo<Object> info) {
		MyProcessDialog.closeDialog();
		// Any other status phrase, or a body without "true", leaves the user on step 2 with no
		// message.
		if (info.reasonPhrase.equals("OK")) {
			String result = info.result.toString();
			if (result.contains("true")) {
				// The cast holds only while the fragment is attached to a CreateActivity, because
				// getActivity() returns null after it is detached.
				CreateActivity activity = (CreateActivity) fragment.getActivity();
				// Step 3 is marked as filled before the switch to it.
				activity.setFilledStep(3);
				activity.goToStep(3);
			}
		}
	}
}
