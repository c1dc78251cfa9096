/*
 * Completes registration in RegisterActivity. On an OK JSON reply whose success is true, it shows
 * a toast, finishes every activity held by ActivityStack, opens LoginActivity with the trimmed
 * mobile number as the mobile extra, and finishes the register screen. A false success shows the
 * server's msg, and an HTTP failure only closes the progress dialog, showing no message.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.ActivityStack;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterCallback extends RequestCallBack<Object> {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        MyProcessDialog.closeDialog();
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {
        MyProcessDialog.closeDialog();
        if (info.reasonPhrase.equals("OK")) {
            try {
                final String responseString = info.result.toString();
                final JSONObject jSONObject = new JSONObject(responseString);
                final boolean o = jSONObject.getBoolean("success");
                if (o) {
                    MessageUtils.showToast(this.activity, "注册成功");
                    final ActivityStack stack = ActivityStack.getInstance();
                    stack.finishAll();
                    final Intent intent = new Intent(this.activity, LoginActivity.class);
                    // The mobile number is read from the field as it stands when the reply
                    // arrives; the activity's views stay readable even though finishing has been
                    // requested.
                    final String mobile = this.activity.mobileEdit.getText().toString().trim();
                    intent.putExtra("mobile", mobile);

                    this.activity.startActivity(intent);
                    // finish is also called directly here, whether or not ActivityStack.finishAll
                    // already covered this activity.
                    this.activity.finish();
                } else {
                    final String msg = jSONObject.getString("msg");
                    MessageUtils.showToast(this.activity, msg);
                }
            } catch (JSONException ex) {
                MessageUtils.showToast(this.activity, "服务器异常");
            }
        }
    }
}
