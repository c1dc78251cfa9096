/*
 * Loads the reminder settings: the reply is parsed into a MsgSetConfig stored on
 * RemindSettingActivity, and showConfig then displays it. Both success and failure close the
 * progress dialog first, and transport failures go to HttpUtil.showError with the application.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MsgSetConfig;
import cn.gov.garlenor.entity.MyProcessDialog;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

	/**
	 * 提醒设置查询响应类
	 */
	final class RemindConfigCallback extends RequestCallBack<Object> {
		RemindConfigCallback(RemindSettingActivity activity){
			this.activity = activity;
		}		
		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			MyProcessDialog.closeDialog();
			// Replies whose reason phrase is not OK leave the settings screen as it was.
			if (responseInfo.reasonPhrase.equals("OK")) {
				responseInfo.result.toString();
				try {
					// If parsing fails, the error is only printed, showConfig is skipped, and
					// config keeps its previous value.
					activity.config = JsonUtil.fromJson(responseInfo.result
							.toString(), MsgSetConfig.class);
					activity.showConfig();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(HttpException exception, String msg) {
			MyProcessDialog.closeDialog();
			HttpUtil.showError(activity.getApplication(), msg);
		}
		final RemindSettingActivity activity;
	}
