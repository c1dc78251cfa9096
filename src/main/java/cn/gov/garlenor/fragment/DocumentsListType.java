/*
 * Supplies the Gson TypeToken for List<Documents> so a JSON array can be parsed into that generic
 * list. The callback field is stored but not read here.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.bean.response.Documents;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DocumentsListType extends TypeToken<List<Documents>> {
	final CredentialsDocumentsCallback callback;

	DocumentsListType(CredentialsDocumentsCallback callback) {
		this.callback = callback;
	}
}
