package com.alipay.sdk.a;

import org.json.JSONException;

import java.util.TimerTask;

/**
 * 支付宝 SDK 内部定时任务的替身（stand-in for an Alipay SDK internal: the timer task that e schedules）：
 * 提示显示后，向调用方回复 NONE_ERROR。
 */
final class f extends TimerTask {
	final d b_3;//调度者
	final a_2 a;//消息

	f(d dispatcher, a_2 message) {
		this.b_3 = dispatcher;
		this.a = message;
	}

	@Override
	public final void run() {
		try {
			b_3.a(a.a(), b.NONE_ERROR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
