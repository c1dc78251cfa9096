/*
 * Handles the reply to the verification code request in FindPasswordActivity. On an OK reply with
 * success true, it clears the inputs, switches off the get-code button and the activity's enabled
 * flag, starts the activity's countdown timer and shows the verify layout. A false flag shows the
 * server's msg in a confirm dialog. Parse errors give a retry toast, and request failures go to
 * HttpUtil.showError.
 */
package cn.gov.garlenor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

final class SendCodeCallback extends RequestCallBack<Object> {

    final FindPasswordActivity activity;

    SendCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        HttpUtil.showError(
                activity.getApplicationContext(), msg);
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // A non-OK reason phrase is ignored with no message, and the button stays as it was.
        if (responseInfo.reasonPhrase.equals("OK")) {
            String result = responseInfo.result.toString();
            try {
                JSONObject jo = new JSONObject(result);
                boolean success = jo.getBoolean("success");
                if (success) {
                    FindPasswordActivity.clearInputs(activity);
                    activity.enabled = false;
                    activity.getCodeButton.setEnabled(false);
                    activity.countDownTimer.start();
                    activity.verifyLayout.setVisibility(View.VISIBLE);
                } else {
                    String msg = jo.getString("msg");
                    MessageUtils.showConfirmDialog(msg, activity);
                }
            } catch (Exception e) {
                activity.showToast("程序异常，请返回重试");
            }

        }
    }
}
