/*
 * Builds the third step's attachment view from the document-type reply. A List of DocumentType is
 * parsed via DocumentTypeListTypeToken, then one list of ImageAttribute is created per type in the
 * same order. Both lists are handed, with appId, state and the fragment, to a new
 * DocumentExpandableAdapter set on the expandable list. A group may start with a camera-button
 * placeholder, followed by one entry per image the server already holds.
 */
package cn.gov.garlenor.fragment;

import android.graphics.drawable.Drawable;

import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.DocumentExpandableAdapter;
import cn.gov.garlenor.bean.response.DocumentImage;
import cn.gov.garlenor.bean.response.ImageAttribute;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

final class DocumentListCallback extends RequestCallBack<Object> {

	final ThridFragment fragment;

	DocumentListCallback(ThridFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onFailure(HttpException exception, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showError(fragment.appContext, msg);
	}

	@Override
	public final void onSuccess(ResponseInfo<Object> info) {
		MyProcessDialog.closeDialog();
		if (info.reasonPhrase.contains("OK")) {
			String json = info.result.toString();
			Type documentType = null;
			documentType = new DocumentTypeListTypeToken(this).getType();
			fragment.documentTypes = JsonUtil.fromJson(json, documentType);
			// An empty type list leaves imageAttributes and the adapter unchanged.
			if (!fragment.documentTypes.isEmpty()) {
				// Group i of imageAttributes is built from documentTypes entry i, so the two lists
				// stay index-aligned. ThridFragment later appends new uploads by that group index.
				fragment.imageAttributes = new ArrayList<List<ImageAttribute>>();
				Drawable bd = fragment.getResources().getDrawable(
						R.drawable.button_camera_shape);
				for (int i = 0; i < fragment.documentTypes.size(); i++) {
					List<ImageAttribute> list = new ArrayList<ImageAttribute>();
					List<DocumentImage> img_list = fragment.documentTypes
							.get(i).getList();
					// A type with no images gets only the placeholder, whatever the state.
					if (img_list.isEmpty()) {
						ImageAttribute imageAttribute = new ImageAttribute(0,
								bd);
						list.add(imageAttribute);
					} else {
						// For a type that already has images, the placeholder is added only when
						// state is null, "0" or "5". For example, with state "3" and two images,
						// the group holds just those two entries.
						if(fragment.state != null){
							if(fragment.state.equals("0") || fragment.state.equals("5")){
								ImageAttribute imageAttribute = new ImageAttribute(
										0, bd);
								list.add(imageAttribute);
							}
						}else{
							ImageAttribute imageAttribute = new ImageAttribute(
									0, bd);
							list.add(imageAttribute);
						}
						
						for (DocumentImage img : img_list) {
							// Server images get id 0, no drawable, and their attachment id and
							// file path.
							ImageAttribute imageAttribute = new ImageAttribute(
									0, null, img.getATTACHMENT_ID(),
									img.getFile_path());
							list.add(imageAttribute);
						}
					}
					fragment.imageAttributes.add(list);
				}
				fragment.adapter = new DocumentExpandableAdapter(fragment.getActivity(),
						fragment.documentTypes, fragment.imageAttributes,
						fragment.appId, fragment.state, fragment);
				fragment.listView.setAdapter(fragment.adapter);
			}
		}

	}
}
