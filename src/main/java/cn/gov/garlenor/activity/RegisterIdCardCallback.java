/*
 * Checks an identity number with the server and, when it is accepted, fills the birthday and sex
 * on RegisterActivity from the number itself. A false success shows the server's msg in a confirm
 * dialog, and HTTP failures report the error. Sex uses the same codes as
 * RegisterGenderCheckedListener: 1 with femaleButton checked, 0 with maleButton checked.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class RegisterIdCardCallback extends RequestCallBack<Object> {
    final RegisterActivity activity;
    /**
     * The id string given at construction; all date and sex parsing works on it, not on the
     * response body.
     */
    private final String idCard;

    RegisterIdCardCallback(RegisterActivity activity, String s) {
        super();
        this.activity = activity;
        this.idCard = s;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        HttpUtil.showHttpError(this.activity.getApplicationContext(), msg);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {
        final String responseString = info.result.toString();
        final boolean equals = info.reasonPhrase.equals("OK");
        // Everything below runs in a try whose catch is empty. A short id in substring or a
        // non-digit in parseInt ends the method silently, and whatever was already set stays. A
        // reply that is not OK also falls through with no message.
        try {
            if (equals) {
                final JSONObject jSONObject = new JSONObject(responseString);
                final boolean o = jSONObject.getBoolean("success");
                if (!o) {
                    String msg = jSONObject.getString("msg");
                    MessageUtils.showConfirmDialog(msg, this.activity);
                } else {

                    // Characters 7–14 (7–12 with "19" before them in a 15-char id) are joined with
                    // dashes, e.g. "110101199001150012" and "110101900115001" give "1990-01-15".
                    // The birthday is set before the sex check, so it stays set even if the parity
                    // parse fails.
                    String date = this.idCard.length() == 15 ? "19" + this.idCard.substring(6, 12)
                            : this.idCard.substring(6, 14);
                    String format = new StringBuilder(date.substring(0, 4)).append("-")
                            .append(date.substring(4, 6)).append("-").append(date.substring(6, 8))
                            .toString();
                    this.activity.birthdayButton.setText(format);

                    // The parity of the digit at index 16 decides the sex: even gives 1, odd gives
                    // 0. For "110101199001150012" that digit is 1, so sex becomes 0 and maleButton
                    // is checked.
                    if (this.idCard.length() == 18) {
                        if (Integer.parseInt(this.idCard.substring(16, 17)) % 2 == 0) {

                            this.activity.sex = 1;
                            this.activity.femaleButton.setChecked(true);
                        } else {
                            this.activity.sex = 0;
                            this.activity.maleButton.setChecked(true);
                        }
                    } else {
                        // For 15 characters the last digit, at index 14, is used instead:
                        // "110101900115001" ends in 1, which gives 0. Any other length leaves sex
                        // as it was.
                        if (this.idCard.length() == 15) {
                            if (Integer.parseInt(this.idCard.substring(14, 15)) % 2 == 0) {
                                this.activity.sex = 1;
                                this.activity.femaleButton.setChecked(true);
                            } else {
                                this.activity.sex = 0;
                                this.activity.maleButton.setChecked(true);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }
}
