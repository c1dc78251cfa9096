/*
 * Wraps one String extra in an Intent for the given action and sends it through context as an
 * ordinary broadcast, which reaches every registered receiver.
 */
package cn.gov.garlenor.util;

import android.content.Context;
import android.content.Intent;

/**
 * 发送应用内广播。
 */
public final class BroadcastSender {

	/** Broadcasts action with one String extra (read back with getStringExtra). */
	public static void sendBroadcast(Context context, String action, String key, String value) {
		Intent intent = new Intent(action);
		intent.putExtra(key, value);
		context.sendBroadcast(intent);
	}
}
