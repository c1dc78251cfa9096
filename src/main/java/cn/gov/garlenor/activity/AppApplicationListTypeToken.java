/*
 * Gson type token whose getType returns List<AppApplicationApplyBean>. It keeps the callback that
 * created it in a final field.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.AppApplicationApplyBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AppApplicationListTypeToken extends TypeToken<List<AppApplicationApplyBean>> {

	AppApplicationListTypeToken(AppApplicationListCallback callback) {
		this.callback = callback;
	}

	final AppApplicationListCallback callback;
}
