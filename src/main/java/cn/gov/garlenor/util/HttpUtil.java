/*
 * Thin layer over xUtils' HttpUtils. Every sending variant ends in request, which uses a new
 * HttpUtils for each call and picks the method from isPost. Every error variant ends in
 * showError's short toast.
 */
package cn.gov.garlenor.util;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 网络请求：异步发出请求，回调在主线程执行。
 */
public class HttpUtil {

	/**
	 * 发出请求。isPost 为 true 时以表单 POST 发送 params，否则为 GET；params 与 callBack 可为 null。
	 */
	public static void request(Context context, String url, boolean isPost, RequestParams params,
			RequestCallBack<?> callBack) {
		// Returns at once; the outcome arrives only through callBack.
		new HttpUtils().send(isPost ? "POST" : "GET", url, params, callBack);
	}

	/**
	 * post, send and sendRequest have the same signature as request and only forward to it. isPost
	 * still decides the method, so post with false sends a GET.
	 */
	public static void post(Context context, String url, boolean isPost, RequestParams params,
			RequestCallBack<?> callBack) {
		request(context, url, isPost, params, callBack);
	}

	public static void send(Context context, String url, boolean isPost, RequestParams params,
			RequestCallBack<?> callBack) {
		request(context, url, isPost, params, callBack);
	}

	public static void sendRequest(Context context, String url, boolean isPost, RequestParams params,
			RequestCallBack<?> callBack) {
		request(context, url, isPost, params, callBack);
	}

	/** 请求失败时提示 msg。 */
	public static void showError(Context context, String msg) {
		MessageUtils.showToast(context, msg);
	}

	/**
	 * showFailure, showHttpError, showToast and handleFailure all just show msg as a short toast
	 * through showError.
	 */
	public static void showFailure(Context context, String msg) {
		showError(context, msg);
	}

	public static void showHttpError(Context context, String msg) {
		showError(context, msg);
	}

	public static void showToast(Context context, String msg) {
		showError(context, msg);
	}

	public static void handleFailure(Context context, String msg) {
		showError(context, msg);
	}
}
