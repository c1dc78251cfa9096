/*
 * Loads the application list from a JSON reply into the activity's listView, then scrolls back to
 * a saved position. The body is parsed into applyList through AppApplicationListTypeToken and
 * shown through a new ApplyListAdapter. The row index and offset come from the preferences keys
 * scrollY and listViemItemTop. Failures go to HttpUtil.handleFailure.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.adapter.ApplyListAdapter;
import cn.gov.garlenor.bean.response.AppApplicationApplyBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.PreferencesHelper;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.List;

final class AppApplicationListCallback extends RequestCallBack<Object> {

	AppApplicationListCallback(AppApplicationApplyActivity activity) {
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
				// The token's type is List<AppApplicationApplyBean>, which JsonUtil needs in order
				// to build the generic list.
				Type type = (new AppApplicationListTypeToken(this)).getType();
				activity.applyList = JsonUtil.fromJsonType(s,type);
				// A null list throws here and is caught: the previous adapter stays and a
				// server-error toast shows.
				if(!activity.applyList.isEmpty()){
					activity.listAdapter = new ApplyListAdapter(activity, activity.applyList);
					activity.listView.setAdapter(activity.listAdapter);
					// restore the last saved scroll position
					PreferencesHelper prefs = PreferencesHelper
							.getInstance(activity.getApplication());
					// Both keys default to 0, so when nothing has been saved the list opens at its
					// first row.
					activity.scrollY = prefs.getInt("scrollY", 0);
					activity.listViewItemTop = prefs.getInt("listViemItemTop", 0);
					// Example: scrollY 12 with listViemItemTop -30 puts row 12 with its top 30
					// pixels above the list's top edge. When scrollY is 0, the saved offset is not
					// applied.
					if (activity.scrollY != 0) {
						activity.listView.setSelectionFromTop(activity.scrollY,
								activity.listViewItemTop);
					}
				} else {
					// An empty list shows no rows, not those of the last load.
					activity.listView.setAdapter(null);
				}
			} catch (Exception exception) {
				MessageUtils.showToast(activity.appContext, "服务器异常");
			}
		}
	}

	final AppApplicationApplyActivity activity;
}
