package cn.gov.garlenor;

import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import android.os.Looper;

/** Waiting for the stand-in server in Robolectric tests (the server runs outside the sandbox). */
public final class ServerTestSupport {

	/** Idles the main looper until done holds, so that callbacks of finished requests run; fails after 10 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting for the stand-in server");
			}
			Thread.sleep(20);
		}
	}

	/** The last SMS code the stand-in server sent to mobile (its own path, which the app never calls). */
	public static String smsCode(String mobile) throws Exception {
		try (InputStream in = new URL("https://www.notary.example/stub/sms?mobile=" + mobile).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
