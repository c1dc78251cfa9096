/*
 * Handles the reply to the phone rebinding request sent by RevisePhoneClickListener. The JSON
 * success flag and msg are read together, and msg is shown as a toast either way. The submitted
 * phone is shown in BaseInfoMustActivity's first hint view only on success. A parse error shows a
 * binding-failed toast, and a request failure does nothing.
 */
package cn.gov.garlenor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import cn.gov.garlenor.util.MessageUtils;

final class RevisePhoneCallback extends RequestCallBack<Object> {

    final RevisePhoneClickListener parent;
    /**
     * Number that was submitted, shown only after the server accepts it.
     */
    private final String phone;

    RevisePhoneCallback(RevisePhoneClickListener parent, String phone) {
        this.parent = parent;
        this.phone = phone;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<Object> response) {
        try {
            String result = response.result.toString();
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            // msg is read before the branch, so a reply without it counts as a failure even when
            // success is true.
            String message = jsonObject.getString("msg");
            if (success) {
                MessageUtils.showToast(parent.activity.appContext, message);
                parent.activity.hintView1.setText(phone);
            } else {
                MessageUtils.showToast(parent.activity.appContext, message);
            }
        } catch (Exception e) {
            MessageUtils.showToast(parent.activity.appContext, "手机绑定失败，请重试");
        }
    }
}
