/*
 * Handles the reply that loads DownLoadActivity's list of downloadable items. The progress dialog
 * closes on success and on failure. An OK reply is parsed by Gson into DoloadBean objects. If
 * there are any, they are wrapped in a DownloadAdapter that is given the activity's handler and
 * set on the list view.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.adapter.DownloadAdapter;
import cn.gov.garlenor.bean.response.DoloadBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.List;

final class DownloadListCallback extends RequestCallBack<Object> {

    final DownLoadActivity activity;

    DownloadListCallback(DownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        MyProcessDialog.closeDialog();
        HttpUtil.showError(
                activity.getApplicationContext(), msg);
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        MyProcessDialog.closeDialog();
        if (responseInfo.reasonPhrase.equals("OK")) {
            String result = responseInfo.result.toString();
            try {
                Type type = new DownloadBeanListType(this).getType();
                List<DoloadBean> list = JsonUtil.fromJson(result, type);
                // An empty list changes nothing, so an adapter already on the list stays in place.
                if (!list.isEmpty()) {
                    activity.optionAdapter = new DownloadAdapter(activity, list, activity.handler);
                    activity.listView.setAdapter(activity.optionAdapter);
                }
            } catch (Exception e) {
                MessageUtils.showToast(activity.getApplication(), "暂无数据");
            }
        }
    }
}
