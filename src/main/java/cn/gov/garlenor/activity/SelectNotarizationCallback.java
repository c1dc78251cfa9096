/*
 * Returns a chosen notarization to the calling screen. The JSON reply is parsed into
 * SelectedNatorizationBean and put in an Intent under the extra SelectedNatorization. That Intent
 * is set as the result with code 2, and the activity finishes. Failures go to
 * HttpUtil.handleFailure.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;

import cn.gov.garlenor.bean.response.SelectedNatorizationBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

 final class SelectNotarizationCallback extends RequestCallBack<Object> {

	SelectNotarizationCallback(AdditionOfNotarizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.handleFailure(activity.appContext, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		if (responseInfo.reasonPhrase.equals("OK")) {
			SelectedNatorizationBean njson = JsonUtil.fromJson(responseInfo.result.toString(), SelectedNatorizationBean.class);
			// A null parse result keeps the activity open and shows a toast saying the returned
			// result is empty.
			if(njson!=null){
				Intent intent = new Intent();
				intent.putExtra("SelectedNatorization", njson);
				activity.setResult(2, intent);
				activity.finish();
			}else{
				MessageUtils.showToast(activity.appContext, "返回结果为空");
			}
		}
	}

	final AdditionOfNotarizationActivity activity;
}
