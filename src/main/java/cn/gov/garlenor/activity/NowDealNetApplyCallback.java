/*
 * Loads history entries into NowDealNetApplyActivity. After MyProcessDialog closes, a non-empty OK
 * body is parsed as a List<NotaHistory> with JsonUtil and NotaHistoryListToken. The entries are
 * appended to the activity's historyList and shown on listView through a new NotaHistoryAdapter.
 */
package cn.gov.garlenor.activity;

import android.text.TextUtils;

import cn.gov.garlenor.adapter.NotaHistoryAdapter;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.entity.NotaHistory;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

final class NowDealNetApplyCallback extends RequestCallBack<Object> {
    final NowDealNetApplyActivity activity;

    NowDealNetApplyCallback(NowDealNetApplyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        MyProcessDialog.closeDialog();
        HttpUtil.showHttpError(this.activity.appContext, msg);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {
        MyProcessDialog.closeDialog();
        if (info.reasonPhrase.equals("OK")) {
            String data = info.result.toString();
            // A null or empty body skips parsing, leaving historyList and the adapter as they
            // were.
            if (!TextUtils.isEmpty(data)) {

                final List<NotaHistory> historyList = JsonUtil.fromJson(data, new NotaHistoryListToken(this).getType());
                // addAll appends, so each successful reply adds to the entries already in
                // historyList rather than replacing them.
                this.activity.historyList.addAll(historyList);
                // A new adapter over the whole accumulated list is set on every success, instead
                // of notifying an existing one.
                final NotaHistoryAdapter historyAdapter = new NotaHistoryAdapter(this.activity, this.activity.historyList, 0);
                this.activity.listView.setAdapter(historyAdapter);
            }
        }
    }
}
