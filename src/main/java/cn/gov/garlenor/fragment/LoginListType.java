package cn.gov.garlenor.fragment;

import cn.gov.garlenor.bean.response.LoginBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken for List<LoginBean>. It holds the MyFragment passed in but never reads it.
 */
final class LoginListType extends TypeToken<List<LoginBean>> {
	final MyFragment callback;

	LoginListType(MyFragment callback) {
		this.callback = callback;
	}
}
