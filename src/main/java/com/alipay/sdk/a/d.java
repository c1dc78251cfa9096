/*
 * Turns an incoming JSON call message into a "call" message for task e, which it runs on the main
 * thread, either directly or by posting it there. When m.b() is empty, or when anything throws
 * after clientId has been read, it instead sends a "callback" message carrying an error code to
 * channel a under that client id.
 */
package com.alipay.sdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 节点分发器
 */
public final class d {
	c a;
	Context b_3;

	public d(Context ctx, c channel) {
		b_3 = ctx;
		a = channel;
	}

	public final void a(String message) {
		String cid = null;

		try {
			JSONObject json = new JSONObject(message);//解析json参数

			cid = json.getString("clientId");
			// An empty clientId drops the message without any reply.
			if (!TextUtils.isEmpty(cid)) {
				JSONObject jsonParam = json.getJSONObject("param");
				
				JSONObject jsonParamsObject = jsonParam instanceof JSONObject ? (JSONObject) jsonParam : null;

				String fun = json.getString("func");
				String name = json.getString("bundleName");

				a_2 m = new a_2("call");
				m.b(name);
				m.c(fun);
				m.a(jsonParamsObject);
				m.a(cid);

				if (TextUtils.isEmpty(m.b())) {//不合法的参数
					a(m.a(), b.INVALID_PARAMETER);
				} else {
					Runnable t = new e(this, m);
					boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();//判断是不是主线程
					if (isMainThread) {
						t.run();//是的话 当前直接执行
					} else {
						new Handler(Looper.getMainLooper()).post(t);//不是的话  Post  出去
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// Failures before clientId is read, such as malformed JSON, are only logged.
			if (!TextUtils.isEmpty(cid)) {
				try {
					a(cid, b.RUNTIME_ERROR);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 通过clientID 发送Json 格式的错误码
	 *
	 * @param callBackID 回调ID
	 * @param error      错误
	 * @throws JSONException
	 */
	final void a(String callBackID, b error) throws JSONException {

		if (!TextUtils.isEmpty(callBackID)) {
			JSONObject jsonObject = new JSONObject();
			// The code sent is error.ordinal(), the constant's position rather than its name.
			jsonObject.put("error", error.ordinal());
			a_2 m = new a_2("callback");
			m.a(jsonObject);
			m.a(callBackID);
			this.a.a(m);//发送
		}
	}
}
