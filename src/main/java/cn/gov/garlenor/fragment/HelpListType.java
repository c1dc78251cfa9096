package cn.gov.garlenor.fragment;

import cn.gov.garlenor.bean.response.HelpBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken for List<HelpBean>, used by HelpListCallback to parse the help list reply. Its
 * callback field is only stored.
 */
final class HelpListType extends TypeToken<List<HelpBean>> {
	final HelpListCallback callback;

	HelpListType(HelpListCallback callback) {
		this.callback = callback;
	}
}
