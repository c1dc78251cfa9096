/*
 * Groups three UI helpers: hiding the soft keyboard, checking for a connected network, and a
 * double-click guard. The guard's last-click time is static, so one click anywhere blocks every
 * caller for 800 ms.
 */
package cn.gov.garlenor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘、网络状态与防重复点击工具。
 */
public final class KeyboardUtil {

	/**
	 * Starts 800 ms before zero, so even a call right after boot, when elapsedRealtime is near 0,
	 * is not counted as a double click.
	 */
	private static long lastClickTime = -800;

	/** Hides the soft keyboard shown for v's window. */
	public static void hideKeyboard(View v, Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses v's window token, so v must be attached to a window.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static void hide(View v, Context context) {
		hideKeyboard(v, context);
	}

	public static void hideSoftInput(View v, Context context) {
		hideKeyboard(v, context);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, for example in airplane mode.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** True when called again within 800 ms of the last call. */
	public static synchronized boolean isFastDoubleClick() {
		long now = SystemClock.elapsedRealtime();
		boolean fast = now - lastClickTime < 800;
		// The time is updated on every call, even a rejected one, so taps every 500 ms keep being
		// rejected.
		lastClickTime = now;
		return fast;
	}
}
