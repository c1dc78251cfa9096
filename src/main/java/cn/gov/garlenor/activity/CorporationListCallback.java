/*
 * Checks a corporation list reply. The body is parsed as List<Corporation> through
 * CorporationListTypeToken. An empty list shows a toast, and a non-empty list only has its size
 * printed to standard output. The parsed list is not stored on the activity. Failures print the
 * stack trace and go to HttpUtil.handleFailure.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.Corporation;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.List;

final class CorporationListCallback extends RequestCallBack<Object> {

	CorporationListCallback(AgentCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		e.printStackTrace();
		HttpUtil.handleFailure(activity.appContext, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		String jsonString = responseInfo.result.toString();
		if (responseInfo.reasonPhrase.equals("OK")) {
			Type jsonType = new CorporationListTypeToken(this).getType();
			Object array = JsonUtil.fromJsonType(responseInfo.result.toString(), jsonType);
			// A null parse result skips both branches, so neither the toast nor the size line
			// appears.
			if (array != null) {
				List<Corporation> appList = (List<Corporation>) array;
				if (appList.isEmpty()) {
					MessageUtils.showToast(activity.appContext, "没有法人");
				} else {
					System.out.println("集合长度：" + appList.size());
				}
			}
		}
	}

	final AgentCompanyActivity activity;
}
