package com.lidroid.xutils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Stand-in for xUtils 2's HttpUtils (no registry serves xUtils 2): sends a request for real with
 * java.net on a background thread, the body parameters form-encoded, and calls back on the main
 * looper: onSuccess with the reason phrase and the body text of a 2xx reply, else onFailure.
 */
public class HttpUtils {

	/** method is "GET" or "POST"; params and callBack may be null. */
	public <T> void send(final String method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		// Takes the method as text in this stub, where xUtils 2 takes an HttpRequest.HttpMethod
		// value.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			@SuppressWarnings("unchecked")
			public void run() {
				Runnable reply;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					conn.setRequestMethod(method);
					if (params != null && "POST".equals(method)) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = conn.getOutputStream();
						out.write(params.formBody().getBytes(StandardCharsets.US_ASCII));
						out.close();
					}
					final int code = conn.getResponseCode();
					final String phrase = conn.getResponseMessage();
					if (code / 100 == 2) {
						final T body = (T) new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
						reply = () -> callBack.onSuccess(new ResponseInfo<T>(body, phrase));
					} else {
						reply = () -> callBack.onFailure(new HttpException(code + " " + phrase, null), phrase);
					}
				} catch (final IOException e) {
					reply = () -> callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
				}
				if (callBack != null) {
					mainHandler.post(reply);
				}
			}
		}.start();
	}
}
