/*
 * Handles the personal-information request for HomeInfoActivity. Both outcomes close the progress
 * dialog, and a failure shows the error text. An OK reply is parsed with a fresh Gson instance
 * into a HomeInfo stored on the activity, after which refreshInfo redraws it.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.HomeInfo;
import cn.gov.garlenor.entity.MyProcessDialog;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.gov.garlenor.util.HttpUtil;

/**
 * 个人信息实现类 (非 Javadoc)
 *
 * @see com.lidroid.xutils.http.callback.RequestCallBack#onFailure(com.lidroid.xutils.exception.HttpException,
 * java.lang.String)
 */
final class HomeInfoCallback extends RequestCallBack<Object> {
    /** 父类 */
    final HomeInfoActivity activity;

    HomeInfoCallback(HomeInfoActivity homeInfoActivity) {
        super();
        activity = homeInfoActivity;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        MyProcessDialog.closeDialog();
        HttpUtil.showToast(activity.getApplicationContext(), msg);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {
        MyProcessDialog.closeDialog();
        // Other reason phrases leave the activity's info field untouched.
        if (info.reasonPhrase.equals("OK")) {
            Gson gson = new Gson();
            java.lang.reflect.Type type = (new HomeInfoTypeToken(this)).getType();
            // The cast is to HomeInfo because the token describes a single object, not a list.
            activity.info = (HomeInfo) gson.fromJson(info.result.toString(), type);
            HomeInfoActivity.refreshInfo(activity);
        }
    }
}
