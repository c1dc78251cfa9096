/*
 * Fills the level, language and matter spinners from a JSON reply parsed into ThirdInfo, each
 * through WidgetUtils.setSpinnerAdapter. No entry is preselected, and failures go to
 * HttpUtil.handleFailure.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.ThirdInfo;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.WidgetUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

 final class ThirdInfoCallback extends RequestCallBack<Object> {

	ThirdInfoCallback(AdditionOfNotarizationActivity activity) {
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
		// The reason phrase only needs to contain "OK", and a null parse result changes nothing.
		if (responseInfo.reasonPhrase.contains("OK")) {
			try {
				String jsonString = responseInfo.result.toString();
				ThirdInfo tinfo = JsonUtil.fromJson(jsonString, ThirdInfo.class);
				if(tinfo!=null){
					// Any exception, for example from one of these calls, is caught with no
					// message. Spinners set before it keep their new adapters.
					WidgetUtils.setSpinnerAdapter(activity, activity.levelSpinner, tinfo.getLEVELLIST());
					WidgetUtils.setSpinnerAdapter(activity, activity.languageSpinner, tinfo.getLANGLIST());
					WidgetUtils.setSpinnerAdapter(activity, activity.matterSpinner, tinfo.getMATTERLIST());
				}
			} catch (Exception e) {

			}
		}
	}
	final AdditionOfNotarizationActivity activity;
}
