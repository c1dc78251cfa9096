package com.alipay.sdk.a;

/**
 * 支付宝 SDK 内部错误码的替身（stand-in for an Alipay SDK internal: the error codes; ordinal() is the code）。
 */
public enum b {
	NONE_ERROR, INVALID_PARAMETER, RUNTIME_ERROR
}
