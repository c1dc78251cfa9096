package cn.gov.garlenor.activity;

import android.view.View;

import cn.gov.garlenor.util.InputValidator;
import cn.gov.garlenor.util.MessageUtils;

final class RegisterEmailFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterEmailFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks on focus loss. An invalid trimmed email only shows a toast; a valid one goes to
     * checkUserInfo with 2 and the email only.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            final String email = this.activity.emailEdit.getText().toString().trim();

            if (!InputValidator.isValidEmail(email)) {
                MessageUtils.showToast(this.activity.getApplicationContext(), "请输入有效的邮箱");
            } else {
                this.activity.checkUserInfo(2, null, null, email);
            }
        }
    }
}
