/*
 * Helpers for Robolectric tests that run against a server reached over HTTP. waitFor polls a
 * condition while draining the main looper, smsCode and post talk to the server directly, and
 * logIn goes through the real login screen. Requests finish on other threads, so any check that
 * follows an app action must go through waitFor for their main-thread callbacks to run.
 */
package cn.gov.garlenor;

import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import cn.gov.garlenor.activity.LoginActivity;

/**
 * Waiting for the stand-in server in Robolectric tests (the server runs outside the sandbox: a test reads its state
 * over HTTP, never through its classes, which the sandbox would load again).
 */
public final class ServerTestSupport {
	/** The account that the stand-in server holds at start (README). */
	public static final String MOBILE = "13800000001", PASSWORD = "abc12345";

	/** Idles the main looper until done holds, so that callbacks of finished requests run; fails after 10 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// Each round first runs whatever the main looper has queued and then checks, so a
			// condition set by a callback is seen in that same round.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			// The condition is tested before the deadline, so one that becomes true on the last
			// round still passes.
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting for the stand-in server");
			}
			// The short real sleep gives worker threads time to finish before the next idle.
			Thread.sleep(20);
		}
	}

	/** The last SMS code the stand-in server sent to mobile (its own path, which the app never calls). */
	public static String smsCode(String mobile) throws Exception {
		try (InputStream in = new URL("https://www.notary.example/stub/sms?mobile=" + mobile).openStream()) {
			// The whole reply body, decoded as UTF-8, is taken as the code.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Logs in through LoginActivity as a user does, and waits until the screen has closed. */
	public static void logIn(String account, String password) throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_mobile_et)).setText(account);
		((EditText) login.findViewById(R.id.login_password_et)).setText(password);
		// Clicks the login button after both fields are filled. The wait times out if the screen
		// stays open, for example when the login is refused.
		login.findViewById(R.id.login_btn_r).performClick();
		waitFor(login::isFinishing);
	}

	/** A form POST to the stand-in server at path, as the app sends it: the reply's text. */
	public static String post(String path, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("https://www.notary.example" + path).openConnection();
		// With output enabled, opening the output stream makes the connection send a POST carrying
		// form as its body.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = connection.getOutputStream()) {
			// form is written exactly as given, so callers must encode any values that need it.
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		// Reading the input stream completes the request and throws for an HTTP error status, so a
		// failed call fails the test.
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
