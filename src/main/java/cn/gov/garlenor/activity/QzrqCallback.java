/*
 * Shows HTML content in QzrqActivity. After MyProcessDialog closes, an OK JSON body's INFO_CONTENT
 * is rendered through Html.fromHtml into contentView. Failures report the HTTP error through the
 * Application context.
 */
package cn.gov.garlenor.activity;

import android.text.Html;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class QzrqCallback extends RequestCallBack<Object> {
    final QzrqActivity activity;

    QzrqCallback(QzrqActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        MyProcessDialog.closeDialog();
        HttpUtil.showHttpError(this.activity.getApplication(), msg);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {
        MyProcessDialog.closeDialog();
        if (info.reasonPhrase.equals("OK")) {
            try {
                JSONObject jSONObject = new JSONObject(info.result.toString());
                this.activity.contentView.setText(Html.fromHtml(jSONObject.getString("INFO_CONTENT")));
            } catch (Exception e) {
                // Parse errors are only printed as a stack trace, so the user sees no message and
                // contentView keeps its old text.
                e.printStackTrace();
            }
        }
    }
}
