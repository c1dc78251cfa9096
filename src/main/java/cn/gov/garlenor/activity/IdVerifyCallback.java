/*
 * Handles the identity check reply during password recovery in FindPasswordActivity. On an OK
 * reply with success true, it opens ResetPasswordActivity with the returned id and the mobile
 * number given at construction, then finishes the recovery screen. A false flag shows the server's
 * msg as a toast. A request failure only closes the progress dialog.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class IdVerifyCallback extends RequestCallBack<Object> {

    final FindPasswordActivity activity;
    /**
     * Phone number the check was made for, passed to the reset screen alongside the returned id.
     */
    private final String mobile;

    IdVerifyCallback(FindPasswordActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        MyProcessDialog.closeDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        MyProcessDialog.closeDialog();
        String string = responseInfo.result.toString();
        if (responseInfo.reasonPhrase.equals("OK")) {
            String result = responseInfo.result.toString();
            try {
                JSONObject jo = new JSONObject(result);
                // getBoolean throws when the success key is missing, which leads to the
                // server-error toast.
                if (jo.getBoolean("success")) {
                    String id = jo.getString("id");
                    Intent intent = new Intent(activity,
                            ResetPasswordActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("mobile", mobile);
                    activity.startActivity(intent);
                    // Finishing takes the recovery screen off the back stack, so Back from the
                    // reset screen does not return to it.
                    activity.finish();
                } else {
                    String msg = jo.getString("msg");
                    MessageUtils.showToast(
                            activity.getApplicationContext(), msg);
                }

            } catch (JSONException e) {
                MessageUtils.showToast(activity.getApplicationContext(), "服务器异常");
            }
        }
    }

}
