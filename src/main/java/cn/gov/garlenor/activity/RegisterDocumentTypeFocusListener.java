package cn.gov.garlenor.activity;

import android.view.View;

import cn.gov.garlenor.bean.response.DocumentType;

final class RegisterDocumentTypeFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterDocumentTypeFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks only on focus loss. The number is trimmed first, and checkUserInfo runs with 3, the
     * DD_KEY and the number only when validateCredentials accepts them.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            final DocumentType documentType = (DocumentType) this.activity.credentialsTypeSpinner.getSelectedItem();
            final String credentialsNo = this.activity.credentialsNoEdit.getText().toString().trim();

            if (this.activity.validateCredentials(documentType, credentialsNo)) {
                this.activity.checkUserInfo(3, documentType.getDD_KEY(), credentialsNo, null);
            }
        }

    }
}
