/*
 * Handles the reply to the request made from getCodeButton in RegisterActivity. If success is
 * true, canSubmit is cleared, the button is disabled, codeTimer starts and agreementLayout is
 * shown. If success is false, msg appears in a confirm dialog; bad JSON shows a toast, and an HTTP
 * failure reports the error.
 */
package cn.gov.garlenor.activity;

import android.view.View;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class RegisterCodeCallback extends RequestCallBack<Object> {
    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity) {
        super();
        this.activity = activity;

    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        HttpUtil.showHttpError(this.activity.getApplicationContext(), msg);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {
        // Non-OK phrases are ignored silently, and this callback uses no MyProcessDialog.
        final boolean equals = info.reasonPhrase.equals("OK");
        if (equals) {
            final String responseString = info.result.toString();
            try {
                final JSONObject jSONObject = new JSONObject(responseString);
                final boolean o = jSONObject.getBoolean("success");
                if (o) {

                    // RegisterCountDownTimer.onFinish re-enables the button and sets canSubmit
                    // back to true, so these two steps are reversed there.
                    this.activity.canSubmit = false;
                    this.activity.getCodeButton.setEnabled(false);
                    this.activity.codeTimer.start();
                    this.activity.agreementLayout.setVisibility(View.VISIBLE);
                } else {
                    String msg = jSONObject.getString("msg");
                    MessageUtils.showConfirmDialog(msg, this.activity);
                }
            } catch (Exception ex) {
                this.activity.showToast("服务器异常");
            }
        }
    }
}
