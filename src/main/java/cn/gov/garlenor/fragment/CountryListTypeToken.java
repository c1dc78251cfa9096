/*
 * Carries the generic type List of Country so that Gson's TypeToken reports the full parameterized
 * type for JSON parsing.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.bean.response.Country;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CountryListTypeToken extends TypeToken<List<Country>> {
	final CountryListCallback callback;

	CountryListTypeToken(CountryListCallback callback) {
		super();
		this.callback = callback;
	}
}
