/*
 * Handles the reply that loads document types for ActivateUserActivity. On an OK reply the body is
 * parsed as JSON into the activity's documentTypes list, which then fills the activity's document
 * spinner. A failed request leaves the activity unchanged.
 */
package cn.gov.garlenor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.WidgetUtils;

import java.lang.reflect.Type;

final class ActivateUserCallback extends RequestCallBack<Object> {

    final ActivateUserActivity activity;

    ActivateUserCallback(ActivateUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {

    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        if (responseInfo.reasonPhrase.equals("OK")) {
            String result = responseInfo.result.toString();
            Type type = new DocumentTypeListToken(this).getType();
            // documentTypes is set before the adapter call because the spinner is filled from that
            // field.
            activity.documentTypes = JsonUtil.fromJson(result, type);
            WidgetUtils.setSpinnerAdapter(
                    activity, activity.documentSpinner, activity.documentTypes);
        }
    }
}
