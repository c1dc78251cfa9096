/*
 * Gson TypeToken subclass that captures List of DocumentType so DocumentListCallback can parse the
 * attribute reply into that generic list.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.bean.response.DocumentType;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DocumentTypeListTypeToken extends TypeToken<List<DocumentType>> {

	final DocumentListCallback callback;

	DocumentTypeListTypeToken(DocumentListCallback callback) {
		super();
		this.callback = callback;
	}
}
