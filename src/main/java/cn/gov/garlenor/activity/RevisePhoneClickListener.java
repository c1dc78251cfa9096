/*
 * Confirm-button listener for the phone verification dialog on BaseInfoMustActivity. Once the form
 * validates, the dialog is dismissed. The phone, the verification code, an email field and the
 * activity's member id are then posted as UTF-8 body parameters to the profile save endpoint.
 * RevisePhoneCallback receives the submitted phone to show if saving succeeds.
 */
package cn.gov.garlenor.activity;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;

import org.apache.http.protocol.HTTP;

import cn.gov.garlenor.dialog.PhoneVerifyBuilder;
import cn.gov.garlenor.util.HttpUtil;

final class RevisePhoneClickListener implements DialogInterface.OnClickListener {

    final BaseInfoMustActivity activity;
    private final PhoneVerifyBuilder verifyForm;

    RevisePhoneClickListener(BaseInfoMustActivity activity, PhoneVerifyBuilder verifyForm) {
        this.activity = activity;
        this.verifyForm = verifyForm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean validation = verifyForm.validateInputs();
        // Nothing is sent unless validateInputs passes.
        if (validation) {
            dialog.dismiss();
            String mobile = verifyForm.getPhone();
            String code = verifyForm.getCode();
            RequestParams params = new RequestParams(HTTP.UTF_8);
            params.addBodyParameter("mobile", mobile);
            params.addBodyParameter("email", "");
            params.addBodyParameter("code", code);
            // Appending an empty string converts memberId to its string form for the body
            // parameter.
            params.addBodyParameter("member_id", activity.memberId + "");
            HttpUtil.send(activity.appContext, "https://www.portal.example/fyi/nota/profile/revise_save.htm", true,
                    params, new RevisePhoneCallback(this, mobile));
        }
    }
}
