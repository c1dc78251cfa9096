/*
 * Loads text for NotaryToldBidActivity. On an OK reply, the JSON body's CONTENT string goes into
 * contentView. On failure, the HTTP error is reported through the activity's appContext. Unlike
 * the sibling callbacks, it closes no MyProcessDialog.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class NotaryToldBidCallback extends RequestCallBack<Object> {
    final NotaryToldBidActivity activity;

    NotaryToldBidCallback(NotaryToldBidActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        HttpUtil.showHttpError(this.activity.appContext, msg);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {

        // Only an exact "OK" is handled. Other statuses leave contentView unchanged and show
        // nothing; a missing CONTENT key or malformed JSON shows a server-error toast.
        if (info.reasonPhrase.equals("OK")) {
            // The result object is turned into text with toString and must hold a JSON object for
            // the parse below to succeed.
            String data = info.result.toString();
            try {
                final JSONObject jSONObject = new JSONObject(data);
                final String CONTENT = jSONObject.getString("CONTENT");
                this.activity.contentView.setText(CONTENT);
            } catch (Exception e) {
                MessageUtils.showToast(this.activity.appContext, "服务器异常");
            }
        }
    }
}
