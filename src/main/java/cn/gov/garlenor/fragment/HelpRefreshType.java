package cn.gov.garlenor.fragment;

import cn.gov.garlenor.bean.response.HelpBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken for List<HelpBean>, used by HelpRefreshCallback to parse a search reply. Its
 * callback field is only stored.
 */
final class HelpRefreshType extends TypeToken<List<HelpBean>> {
	final HelpRefreshCallback callback;

	HelpRefreshType(HelpRefreshCallback callback) {
		this.callback = callback;
	}
}
