/*
 * Gson type token describing a List of DocumentType, so a JSON array parses into that generic
 * list.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.DocumentType;

import java.util.List;

/**
 * 解析证件类型列表数据 (非 Javadoc)
 *
 * @see com.google.gson.reflect.TypeToken
 */
final class DocumentTypeListToken extends com.google.gson.reflect.TypeToken<List<DocumentType>> {
	DocumentTypeListToken(ActivateUserCallback callback) {
		super();
	}
}
