/*
 * Switches UpdateDocumentActivity between its two upload choices. The doc_be_selected button shows
 * the spinner layout and hides the type layout. The other button does the reverse, sets uploadMode
 * 2, and requests the attachment list while attachments is still null.
 */
package cn.gov.garlenor.activity;

import android.view.View;
import android.widget.RadioGroup;

import cn.gov.garlenor.R;

	final class UpdateDocumentRadioListener implements
			RadioGroup.OnCheckedChangeListener {
		UpdateDocumentRadioListener(UpdateDocumentActivity activity){
			this.activity = activity;
		}		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Going back to a new document drops any chosen local image and its name; uploadMode
			// 1 marks this choice.
			if (checkedId == R.id.doc_be_selected) {
				activity.spinnerLayout.setVisibility(View.VISIBLE);
				activity.typeLayout.setVisibility(View.GONE);
				if (activity.imageFile != null) {
					activity.imageFile = null;
					activity.fileName = null;
					activity.imagePreview.setImageBitmap(null);
					activity.nameInput.setText(null);
				}

				activity.uploadMode = 1;
			} else {
				activity.spinnerLayout.setVisibility(View.GONE);
				activity.typeLayout.setVisibility(View.VISIBLE);
				// Once a reply has been parsed, attachments is non-null even when the list is
				// empty, so later switches do not request it again.
				if (activity.attachments == null) {
					UpdateDocumentActivity.requestAttachmentOptions(activity);
				}

				activity.uploadMode = 2;

			}
		}
		final UpdateDocumentActivity activity;

	}
