/*
 * Receives the registration history reply, closes the progress dialog, and parses the body with
 * Gson into RegistrationHistoryActivity's histories list, which showHistories then displays. The
 * list type comes from NotaHistoryListType. A body that is not valid JSON for that type leaves
 * histories null.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.entity.NotaHistory;

import cn.gov.garlenor.util.HttpUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.List;

final class RegistrationHistoryCallback extends RequestCallBack<Object> {
	RegistrationHistoryCallback(RegistrationHistoryActivity activity){
		this.activity = activity;
	}	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		// The dialog is closed before the reason phrase is checked, so it also closes for replies
		// that are then ignored.
		MyProcessDialog.closeDialog();
		if (responseInfo.reasonPhrase.equals("OK")) {
			Gson gjson = new Gson();
			Type type = new NotaHistoryListType(this).getType();

			try {
				activity.histories = (List<NotaHistory>) gjson.fromJson(
						responseInfo.result.toString(), type);
			} catch (JsonSyntaxException e) {
				activity.histories = null;
			}
			// An error object or an empty body gives no list to show.
			if (activity.histories != null) {
				activity.showHistories();
			}
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		MyProcessDialog.closeDialog();
		// Transport errors are handed to HttpUtil.showError after the dialog is closed.
		HttpUtil.showError(activity.appContext, msg);
	}

	final RegistrationHistoryActivity activity;
}
