/*
 * On focus loss, reads the trimmed name and ID number and the selected document type, and runs the
 * activation check only when validateInput accepts them.
 */
package cn.gov.garlenor.activity;

import android.view.View;

import cn.gov.garlenor.bean.response.DocumentType;

final class ActivateUserFocusListener implements View.OnFocusChangeListener {
	ActivateUserFocusListener(ActivateUserActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean focused) {
		if (!focused) {
			String name = activity.nameInput.getText().toString().trim();
			DocumentType item = (DocumentType) activity.documentSpinner
					.getSelectedItem();
			
			// With no item selected, nothing is validated or checked.
			if (item == null) {
				return;
			}
			String id_no = activity.idNumberInput.getText().toString().trim();
			// Validation gets the type's DD_VALUE, while checkActivation below is sent its DD_KEY.
			if(!activity.validateInput(name, item.getDD_VALUE(), id_no)){
				return;
			}
			ActivateUserActivity.checkActivation(activity, item.getDD_KEY(), id_no, name);
		}

	}
	final ActivateUserActivity activity;
}
