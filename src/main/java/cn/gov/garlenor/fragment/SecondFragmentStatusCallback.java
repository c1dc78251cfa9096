/*
 * Checks an application's status for the second step. When the reply body contains true, it calls
 * openAddition with the appId given at construction.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class SecondFragmentStatusCallback extends RequestCallBack<Object> {

	final SecondFragment fragment;
	private final String appId;

	SecondFragmentStatusCallback(SecondFragment fragment, String appId) {
		super();
		this.fragment = fragment;
		this.appId = appId;
	}

	@Override
	public final void onFailure(HttpException exception, String msg) {
		// Neither path touches MyProcessDialog. A non-OK phrase or a body without true does
		// nothing.
		HttpUtil.showError(fragment.appContext, msg);
	}

	@Override
	public final void onSuccess(ResponseInfo<Object> info) {
		boolean ok = info.reasonPhrase.equals("OK");
		if (ok) {
			String result = info.result.toString();
			if (result.contains("true")) {
				fragment.openAddition(appId);
			}

		}
	}
}
