/*
 * Gson TypeToken subclass that captures List of Documents so CredentialsWillUploadCallback can
 * parse its reply into that generic list.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.bean.response.Documents;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CredentialsWillUploadTypeToken extends TypeToken<List<Documents>> {

	final CredentialsWillUploadCallback callback;

	CredentialsWillUploadTypeToken(CredentialsWillUploadCallback callback) {
		super();
		this.callback = callback;
	}
}
