/*
 * Handles a check reply in FindPasswordActivity. An OK reply is parsed as JSON, and when its
 * success flag is false the card number field is cleared and the server's msg shown in a confirm
 * dialog. A true flag changes nothing. Request failures go to HttpUtil.showError.
 */
package cn.gov.garlenor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

final class PhoneCheckCallback extends RequestCallBack<Object> {

    final FindPasswordActivity activity;

    PhoneCheckCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        HttpUtil.showError(
                activity.getApplicationContext(), msg);
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        if (responseInfo.reasonPhrase.equals("OK")) {
            String result = responseInfo.result.toString();
            try {
                JSONObject jo = new JSONObject(result);
                boolean success = jo.getBoolean("success");
                if (!success) {
                    // The field is cleared before msg is read, so a reply lacking msg still clears
                    // it and then skips the dialog.
                    activity.cardIdEdit.setText(null);
                    String msg = jo.getString("msg");
                    MessageUtils.showConfirmDialog(msg, activity);
                }
            } catch (Exception e) {
            }

        }
    }
}
