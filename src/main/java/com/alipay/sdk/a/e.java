/*
 * Runs one dispatched message on the main thread; for a "toast" action it shows the content text
 * and then schedules task f on a new Timer.
 */
package com.alipay.sdk.a;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;

/**
 * 任务
 */
final class e implements Runnable {
	final d b_3;//调度者
	final a_2 a;//消息

	e(d dispatcher, a_2 message) {
		this.b_3 = dispatcher;
		this.a = message;
	}

	@Override
	public final void run() {
		if (a != null) {
			if ("toast".equals(a.b())) {//根据它的action 判断
				JSONObject json = a.c();
				
				String text = json.optString("content");
				int duration = json.optInt("duration");
				// A missing duration reads as 0 and gives a short toast; for example, 3000 makes
				// flag false, which picks Toast length 1 (LENGTH_LONG) and a 1 ms timer delay.
				boolean flag = duration < 2500;

				Toast.makeText(b_3.b_3, text, flag?0:1).show();//吐出个消息
				
				Timer timer = new Timer();
				f ft = new f(b_3, a);
				timer.schedule(ft, flag?0:1);
			}
		}
		b bridgeError = b.NONE_ERROR;
		if (bridgeError != b.NONE_ERROR) {
			try {
				b_3.a(a.a(), bridgeError);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
