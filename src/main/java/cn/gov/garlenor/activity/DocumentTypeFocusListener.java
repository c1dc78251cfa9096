/*
 * Checks the identity number in FindPasswordActivity when its edit field loses focus. The trimmed
 * text and the selected document type go to checkCredentials. A password request is sent with the
 * type's key and the number only if that check passes.
 */
package cn.gov.garlenor.activity;

import android.view.View;

import cn.gov.garlenor.bean.response.DocumentType;

final class DocumentTypeFocusListener implements View.OnFocusChangeListener {

    final FindPasswordActivity activity;

    DocumentTypeFocusListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing.
        if (!hasFocus) {
            // Trimming keeps surrounding spaces out of both the check and the request.
            String cardNo = activity.cardIdEdit.getText().toString().trim();
            DocumentType type = (DocumentType)activity.cardTypeSpinner.getSelectedItem();
            boolean checkCredentials = activity.checkCredentials(cardNo, type);
            if (checkCredentials) {
                activity.requestPasswordByCard(type.getDD_KEY(), cardNo);
            }
        }
    }
}
