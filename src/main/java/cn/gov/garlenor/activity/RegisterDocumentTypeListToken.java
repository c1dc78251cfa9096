/*
 * Subclassing TypeToken keeps the List<DocumentType> element type available at run time, which a
 * plain List.class cannot provide; owner holds the callback that created the token.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.DocumentType;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gives JsonUtil.fromJson the generic List<DocumentType> type.
 */
final class RegisterDocumentTypeListToken extends TypeToken<List<DocumentType>> {
    final RegisterDocumentTypeCallback owner;

    RegisterDocumentTypeListToken(RegisterDocumentTypeCallback owner) {
        super();
        this.owner = owner;
    }
}
