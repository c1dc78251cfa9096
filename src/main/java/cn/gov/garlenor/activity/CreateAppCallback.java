/*
 * Handles the server reply to an application-creation request started from IdentityChoiceActivity.
 * Both outcomes close the progress dialog, and a network failure shows the error text. An OK reply
 * is read for app_id, which is stored as the app context token and in preferences, and then
 * NotaryToldBidActivity opens while the activity stack is cleared. A reply without app_id shows
 * the server's msg instead.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.gov.garlenor.entity.MyProcessDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import cn.gov.garlenor.util.ActivityStack;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.PreferencesHelper;

final class CreateAppCallback extends RequestCallBack<Object> {

	final IdentityChoiceActivity activity;

	CreateAppCallback(IdentityChoiceActivity identityChoiceActivity) {
		super();
		activity = identityChoiceActivity;
	}

	@Override
	public final void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showToast(activity.appContext, msg);
	}

	@Override
	public final void onSuccess(ResponseInfo<Object> info) {
		MyProcessDialog.closeDialog();
		// Replies whose reason phrase is not OK are dropped once the dialog closes, and nothing is
		// shown.
		if (info.reasonPhrase.equals("OK")) {
			String s = info.result.toString();
			String appId;
			try {
				org.json.JSONObject jsonObject = new JSONObject(s);
				// The null fallback sends a missing app_id to the else branch instead of throwing.
				appId = jsonObject.optString("app_id", null);
				if (appId != null) {
					activity.appContext.setToken(appId);
					PreferencesHelper.getInstance(activity.appContext).putString("app_id", appId);
					MessageUtils.showToast(activity.appContext, "创建成功");
					android.content.Intent intent = new Intent(activity.appContext,
							NotaryToldBidActivity.class);
					// Only when isOneself is "1" does the intent carry a bundle with member_id
					// taken from proxyId. Otherwise it starts with no extras.
					if (activity.isOneself.equals("1")) {
						Bundle bundle = new Bundle();
						bundle.putString("member_id", activity.proxyId);
						bundle.putString("is_oneself", "1");
						intent.putExtra("bundle", bundle);
					}
					activity.startActivity(intent);
					// Closes every stacked activity after the next screen is launched, then
					// finishes this one explicitly.
					ActivityStack.getInstance().finishAll();
					activity.finish();
				} else {
					String msg = jsonObject.getString("msg");
					MessageUtils.showToast(activity.appContext, msg);
				}
			} catch (Exception exception) {
				// Catches both malformed JSON and a reply that lacks app_id and msg alike.
				MessageUtils.showToast(activity.appContext, "服务器异常");
			}
		}
	}
}
