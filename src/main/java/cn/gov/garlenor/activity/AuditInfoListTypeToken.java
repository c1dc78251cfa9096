/*
 * Gson type token whose getType returns List<AuditInfoBean>. It keeps the callback that created it
 * in a final field.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.AuditInfoBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AuditInfoListTypeToken extends TypeToken<List<AuditInfoBean>> {

	AuditInfoListTypeToken(AuditInfoCallback callback) {
		this.callback = callback;
	}

	final AuditInfoCallback callback;
}
