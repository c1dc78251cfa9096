/*
 * Shows text for RegisterTipActivity. After MyProcessDialog closes, an OK JSON body's INFO_CONTENT
 * is placed in contentView. A missing key or bad JSON shows a server-error toast, and HTTP
 * failures report the error.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class RegisterTipCallback extends RequestCallBack<Object> {
    final RegisterTipActivity activity;

    RegisterTipCallback(RegisterTipActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        MyProcessDialog.closeDialog();
        HttpUtil.showHttpError(this.activity.getApplicationContext(), msg);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {
        MyProcessDialog.closeDialog();
        if (info.reasonPhrase.equals("OK")) {
            String data = info.result.toString();
            try {
                String content = new JSONObject(data).getString("INFO_CONTENT");
                // Unlike QzrqCallback, the text is set raw without Html.fromHtml, so any markup
                // appears literally.
                this.activity.contentView.setText(content);
            } catch (Exception e) {
                MessageUtils.showToast(this.activity.getApplication(), "服务器异常");
            }
        }
    }
}
