/*
 * When the user picks another attachment in the spinner, shows its image and name on the
 * callback's UpdateDocumentActivity, stores its FILE_NAME in fileName and rebuilds imageFile from
 * the picture at ATTA_PATH. The position indexes the same attachments list that
 * SelectedImagesCallback used to fill the spinner.
 */
package cn.gov.garlenor.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.gov.garlenor.util.AsyncImageLoader;

final class SelectedImageSelectListener implements AdapterView.OnItemSelectedListener {

	private final AsyncImageLoader imageLoader;
	SelectedImageSelectListener(SelectedImagesCallback callback,AsyncImageLoader imageLoader){
		this.callback= callback;
		this.imageLoader = imageLoader;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		imageLoader.displayImage(callback.activity.attachments.get(position).getATTA_PATH(),
				callback.activity.imagePreview);
		callback.activity.nameInput.setText(callback.activity.attachments.get(position)
				.getATTACHMENT_NAME());
		if (callback.activity.imageFile != null) {
			callback.activity.imageFile = null;
		}
		// readBitmap loads the same ATTA_PATH that displayImage shows, and transformBitmap turns
		// that bitmap into the value kept in imageFile.
		callback.activity.imageFile = AsyncImageLoader.transformBitmap(AsyncImageLoader
				.readBitmap(callback.activity.attachments.get(position).getATTA_PATH()));
		callback.activity.fileName = callback.activity.attachments.get(position).getFILE_NAME();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	final SelectedImagesCallback callback;
}
