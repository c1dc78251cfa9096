/*
 * Receives the country list used by the abroad option. The JSON body is parsed into a list of
 * Country through CountryListTypeToken, stored on the second fragment and bound to the country
 * spinner.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.WidgetUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;

final class CountryListCallback extends RequestCallBack<Object> {
	final SecondFragment fragment;

	CountryListCallback(SecondFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onFailure(HttpException exception, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showError(fragment.appContext, msg);
	}

	@Override
	public final void onSuccess(ResponseInfo<Object> info) {
		MyProcessDialog.closeDialog();
		boolean ok = info.reasonPhrase.equals("OK");
		if (ok) {
			String json = info.result.toString();
			Type documentType = null;
			documentType = new CountryListTypeToken(this).getType();
			// The list is assigned even when it is empty. RegionRadioListener checks only for
			// null, so it treats the countries as loaded and sends no new request.
			fragment.countryList = JsonUtil.fromJson(json, documentType);
			// An empty list leaves the spinner's previous adapter in place.
			if (!fragment.countryList.isEmpty()) {
				WidgetUtils.setSpinnerAdapter(fragment.getActivity(),
						fragment.countrySpinner, fragment.countryList);
			}
		}
	}
}
