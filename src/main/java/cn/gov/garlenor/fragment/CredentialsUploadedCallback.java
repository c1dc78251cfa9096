/*
 * Loads the documents already uploaded for CredentialsUploadedFragment. The JSON body is parsed
 * into a List of Documents via CredentialsUploadedTypeToken and replaces the fragment's documents
 * field. The fragment's static showDocuments then renders the list.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;

final class CredentialsUploadedCallback extends RequestCallBack<Object> {

	final CredentialsUploadedFragment fragment;

	CredentialsUploadedCallback(CredentialsUploadedFragment fragment) {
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
		// Any exception thrown while parsing or rendering ends the method here, with no message
		// and no log.
		try {
			if (info.reasonPhrase.equals("OK")) {
				String json = info.result.toString();
				Type documentType = null;
				documentType = new CredentialsUploadedTypeToken(this).getType();
				fragment.documents = JsonUtil.fromJson(json, documentType);
				CredentialsUploadedFragment.showDocuments(fragment);
			}
		} catch (Exception e) {
			
		}

	}
}
