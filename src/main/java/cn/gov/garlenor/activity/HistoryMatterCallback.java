/*
 * Receives the history-application list for HistoryMatterActivity. Both outcomes close the
 * progress dialog, and a failure toasts the error text. An OK reply is parsed as a List of
 * HistoryApplyMatter into the activity's historyMatters field, and then the activity is asked to
 * refresh its list.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;


import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;

/**
 * 历史申请数据回调 (非 Javadoc)
 *
 * @see com.lidroid.xutils.http.callback.RequestCallBack#onFailure(com.lidroid.xutils.exception.HttpException,
 * java.lang.String)
 */
final class HistoryMatterCallback extends RequestCallBack<Object> {
    /** 父对象 */
    final HistoryMatterActivity activity;

    HistoryMatterCallback(HistoryMatterActivity historyMatterActivity) {
        super();
        activity = historyMatterActivity;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        MyProcessDialog.closeDialog();
        HttpUtil.showToast(activity.getApplicationContext(), msg);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {
        MyProcessDialog.closeDialog();
        // A non-OK reason phrase leaves historyMatters and the displayed list unchanged.
        if (info.reasonPhrase.equals("OK")) {
            java.lang.reflect.Type type = (new HistoryMatterTypeToken(this)).getType();
            activity.historyMatters = JsonUtil.fromJson(info.result.toString(), type);
            // Called only after historyMatters has been replaced with the newly parsed list.
            HistoryMatterActivity.refreshList(activity);
        }
    }
}
