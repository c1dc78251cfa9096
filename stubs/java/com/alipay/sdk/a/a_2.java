package com.alipay.sdk.a;

import org.json.JSONObject;

/**
 * 支付宝 SDK 内部消息的替身（stand-in for an Alipay SDK internal: the message that d and e pass on）。
 */
public final class a_2 {
	final String kind;//"call" 或 "callback"
	private String clientId;
	private String bundleName;
	private String func;
	private JSONObject param;

	public a_2(String kind) {
		this.kind = kind;
	}

	/** 回调ID */
	public String a() {
		return clientId;
	}

	public void a(String clientId) {
		this.clientId = clientId;
	}

	/** 动作：所给 bundle 的 func；没有 bundle 名时为空（参数不合法） */
	public String b() {
		return bundleName == null || bundleName.isEmpty() ? "" : func;
	}

	public void b(String bundleName) {
		this.bundleName = bundleName;
	}

	public void c(String func) {
		this.func = func;
	}

	/** 参数 */
	public JSONObject c() {
		return param;
	}

	public void a(JSONObject param) {
		this.param = param;
	}
}
