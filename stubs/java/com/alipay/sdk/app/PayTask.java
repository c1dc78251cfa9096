package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 支付宝支付的替身（stand-in for the Alipay payment SDK, a billing service）：不联网，记下收到的订单，
 * 总是答“未支付”（6001，用户取消）。只有测试自己调用 {@link #setPaidForTest} 才答已支付（9000）；
 * 应用代码不调用它。
 */
public class PayTask {
	private static boolean paid;
	/** 最近一次 pay 收到的订单信息 */
	public static String lastPayInfo;

	public PayTask(Activity activity) {
	}

	/** 返回 resultStatus={…};memo={…};result={…} */
	public String pay(String payInfo) {
		// Answers at once, unlike Alipay's pay, which blocks until the user finishes.
		lastPayInfo = payInfo;
		if (paid) {
			return "resultStatus={9000};memo={};result={" + payInfo + "}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}

	/** 仅供测试 */
	public static void setPaidForTest(boolean value) {
		paid = value;
	}
}
