/*
 * Handles the final submit reply for ForthFragment. It shows a success toast and finishes the host
 * activity.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.ActivityStack;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 获得提交成功回调处理类
 */
final class SubmitSuccessCallback extends RequestCallBack<Object> {
	final ForthFragment fragment;

	SubmitSuccessCallback(ForthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showFailure(fragment.appContext, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		if (responseInfo.reasonPhrase.equals("OK")) {
			MessageUtils.showToast(fragment.appContext, "提交成功");
			fragment.getActivity().finish();
			// Only when flag is null does it also pass null to showToast and finish every activity
			// through ActivityStack. Any non-null flag stops after finishing the current activity.
			if(fragment.flag == null){
				fragment.appContext.showToast((String) null);
				ActivityStack.getInstance().finishAll();
			}
		}
	}
}
