/*
 * Handles the change-password reply: it closes the progress dialog and reads msg from the JSON
 * body. When the body text contains true, it shows msg and finishes MySettingActivity.instance. It
 * then clears the token, login type, app_id and login flag, sends three my_fragment_adction
 * broadcasts and finishes this screen. Otherwise it only shows msg.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;

import cn.gov.garlenor.util.BroadcastSender;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.PreferencesHelper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

	/**
	 * 修改密码表单提交响应类
	 */
	final class SettingPasswordCallback extends RequestCallBack<Object> {
		SettingPasswordCallback(SettingPasswordActivity activity){
			this.activity = activity;
		}		
		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			MyProcessDialog.closeDialog();
			if (responseInfo.reasonPhrase.equals("OK")) {
				String msg = "";
				try {
					String result = responseInfo.result.toString();

					JSONObject jsObj = new JSONObject(result);
					msg = jsObj.getString("msg");

					if (result.contains("true")) {
						MessageUtils.showToast(activity.getApplicationContext(),
								msg);
						// 关闭上一个页面
						MySettingActivity.instance.finish();

						// 清空登录信息
						activity.appContext.setToken(null);
						activity.appContext.setLoginType(0);
						// Besides the token and login type held in appContext, the app_id and
						// login preference keys are reset, so the stored login is cleared in both
						// places.
						PreferencesHelper ph = PreferencesHelper
								.getInstance(activity.getApplicationContext());
						ph.putString("app_id", null);
						ph.putBoolean("login", false);
						// 更改界面，移除上一个会员的个人中心
						BroadcastSender.sendBroadcast(
								activity.appContext, "my_fragment_adction",
								"flag", "5");
						// The three broadcasts share one action and extra name and differ only in
						// the flag value, sent as 5, then 1, then 3.
						BroadcastSender.sendBroadcast(
								activity.appContext, "my_fragment_adction",
								"flag", "1");
						BroadcastSender.sendBroadcast(
								activity.appContext, "my_fragment_adction",
								"flag", "3");

						// 关闭当前页面
						activity.finish();
					} else {
						MessageUtils.showToast(
								activity.getApplicationContext(), msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();

					// msg is still empty here if the body was not JSON or had no msg key.
					MessageUtils.showToast(activity.getApplicationContext(),
							msg);
				}
			}
		}

		@Override
		public void onFailure(HttpException exception, String msg) {
			// A transport failure only closes the dialog and prints the stack trace; no toast is
			// shown.
			MyProcessDialog.closeDialog();
			exception.printStackTrace();
		}
		final SettingPasswordActivity activity;
	}
