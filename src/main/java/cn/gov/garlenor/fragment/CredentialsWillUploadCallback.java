/*
 * Refreshes the documents still to be uploaded for CredentialsWillUploadFragment. The JSON body is
 * parsed through CredentialsWillUploadTypeToken and copied into the fragment's existing documents
 * list. The image groups are then cleared and showDocuments rebuilds the view.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.bean.response.Documents;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.List;

final class CredentialsWillUploadCallback extends RequestCallBack<Object> {

	final CredentialsWillUploadFragment fragment;

	CredentialsWillUploadCallback(CredentialsWillUploadFragment fragment) {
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
		try {
			if (info.reasonPhrase.equals("OK")) {
				String json = info.result.toString();
				Type documentType = null;
				Object origin = null;
				documentType = new CredentialsWillUploadTypeToken(this).getType();
				// The parsed value is kept as Object and cast to a List of Documents only when it
				// is added.
				origin = JsonUtil.fromJson(json, documentType);
				// The list is refilled in place, so holders of that list see the new contents.
				if(!fragment.documents.isEmpty()){
					fragment.documents.clear();
				}
				fragment.documents.addAll((List<Documents>)origin);
				// imageGroups is emptied before showDocuments runs, so it holds nothing from the
				// previous list at that point.
				fragment.imageGroups.clear();
				CredentialsWillUploadFragment.showDocuments(fragment);
			}
		} catch (Exception e) {
			// Exceptions from parsing or rendering are only printed as a stack trace, and the user
			// sees no message.
			e.printStackTrace();
		}

	}
}
