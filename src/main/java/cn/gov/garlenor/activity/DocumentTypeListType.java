/*
 * Gson type token for a List of DocumentType. DocumentTypeLoadCallback builds it so JsonUtil can
 * parse TYPE_LIST into that generic type.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.DocumentType;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DocumentTypeListType extends TypeToken<List<DocumentType>> {

    final DocumentTypeLoadCallback parent;

    DocumentTypeListType(DocumentTypeLoadCallback parent) {
        this.parent = parent;
    }
}
