/*
 * Fills the audit information list from a JSON reply. The body is parsed into auditList through
 * AuditInfoListTypeToken, then shown through a new AuditInfoAdapter set on infoList. Failures go
 * to HttpUtil.handleFailure, and a reason phrase other than "OK" is ignored with no message.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.adapter.AuditInfoAdapter;
import cn.gov.garlenor.bean.response.AuditInfoBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;

 final class AuditInfoCallback extends RequestCallBack<Object> {

	AuditInfoCallback(AuditInfomationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		MyProcessDialog.closeDialog();
		HttpUtil.handleFailure(activity.appContext, s);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		if (responseInfo.reasonPhrase.equals("OK")) {
			String s = responseInfo.result.toString();
			try {
				// The token's type is List<AuditInfoBean>, which the generic parse needs.
				Type type = (new AuditInfoListTypeToken(this)).getType();
				activity.auditList = JsonUtil.fromJsonType(s,type);
				// An empty list shows a no-data toast. A null list throws and is caught, so the
				// list is left unchanged and a server-error toast shows.
				if(!activity.auditList.isEmpty()){
					// The adapter is built with the application context from activity.appContext,
					// not with the activity itself.
					activity.infoAdapter = new AuditInfoAdapter(activity.appContext, activity.auditList);
					activity.infoList.setAdapter(activity.infoAdapter);
				}else{
					MessageUtils.showToast(activity.appContext, "暂无数据");
				}
			} catch (Exception exception) {
				MessageUtils.showToast(activity.appContext, "服务器异常");
			}
		}
	}

	final AuditInfomationActivity activity;
}
