/*
 * Parses the notice reply into NoticeActivity.noticeInfo with Gson, then asks the activity to
 * render it through showContent. Both outcomes close MyProcessDialog first, and a failure reports
 * the HTTP error. A reply whose reason phrase is not OK leaves noticeInfo and the screen
 * unchanged.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.entity.NoticeInfo;
import cn.gov.garlenor.util.HttpUtil;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class NoticeCallback extends RequestCallBack<Object> {
    final NoticeActivity activity;

    NoticeCallback(NoticeActivity noticeActivity) {
        super();
        this.activity = noticeActivity;
    }

    @Override
    public final void onFailure(HttpException e, String s) {
        MyProcessDialog.closeDialog();
        HttpUtil.showHttpError(this.activity.getApplicationContext(), s);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> responseInfo) {
        MyProcessDialog.closeDialog();
        // A Gson parse error inside this branch is not caught here and propagates out of onSuccess
        // before showContent runs.
        if (responseInfo.reasonPhrase.equals("OK")) {
            // noticeInfo is assigned before showContent runs, so that call sees the freshly parsed
            // value.
            this.activity.noticeInfo= new Gson().<NoticeInfo>fromJson(responseInfo.result.toString(), new NoticeInfoToken(this).getType());
            final String s = responseInfo.result.toString();
            this.activity.showContent();
        }
    }
}
