/*
 * Gson type token whose getType returns List<Corporation>. It keeps the callback that created it
 * in a final field.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.Corporation;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CorporationListTypeToken extends TypeToken<List<Corporation>> {

	CorporationListTypeToken(CorporationListCallback callback) {
		this.callback = callback;
	}

	final CorporationListCallback callback;
}
