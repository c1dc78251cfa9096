/*
 * Processes the server reply for PrincipalIdentityActivity. After MyProcessDialog closes, an OK
 * body is parsed as JSON. If success reads "true", a toast is shown and IdentityChoiceActivity
 * opens with is_oneself set to "1", the returned member_id and, when present, the activity's
 * userId. Any other success value shows the server's msg, and bad JSON or missing keys show a
 * fixed error toast.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class PrincipalIdentityCallback extends RequestCallBack<Object> {
    final PrincipalIdentityActivity activity;

    PrincipalIdentityCallback(PrincipalIdentityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException e, String s) {
        MyProcessDialog.closeDialog();
        HttpUtil.showHttpError(this.activity.appContext, s);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> responseInfo) {
        MyProcessDialog.closeDialog();
        if (responseInfo.reasonPhrase.equals("OK")) {
            String s = responseInfo.result.toString();
            try {
                JSONObject jSONObject = new JSONObject(s);
                // Only the exact text true counts as success; every other value goes to the msg
                // branch.
                if ("true".equals(jSONObject.getString("success"))) {

                    final String member_id = jSONObject.getString("member_id");
                    MessageUtils.showToast(this.activity.appContext, "成功");

                    Intent intent = new Intent(this.activity.appContext, IdentityChoiceActivity.class);
                    intent.putExtra("is_oneself", "1");
                    intent.putExtra("member_id", member_id);
                    // userId is forwarded only when it is non-empty; otherwise the next screen
                    // receives no userId extra at all.
                    if (!TextUtils.isEmpty(this.activity.userId)) {
                        intent.putExtra("userId", this.activity.userId);
                    }
                    // The current activity is not finished, so it stays on the back stack beneath
                    // IdentityChoiceActivity.
                    this.activity.startActivity(intent);
                } else {
                    final String msg = jSONObject.getString("msg");
                    MessageUtils.showToast(this.activity.appContext, msg);
                }
            } catch (Exception e) {
                MessageUtils.showToast(this.activity.appContext, "服务器报错！请稍后重试");
            }
        }
    }
}
