package com.alipay.sdk.a;

/**
 * 支付宝 SDK 内部通道的替身（stand-in for an Alipay SDK internal: the channel that the caller hands to d）。
 */
public interface c {
	/** 把消息送回调用方 */
	void a(a_2 message);
}
