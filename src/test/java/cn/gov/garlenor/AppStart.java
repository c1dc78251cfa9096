/*
 * Starts the app under Robolectric the way a launcher would. It resolves the package's launch
 * intent, builds that activity, moves the main looper on two seconds so the first screen can start
 * its follower, and builds that follower too. After giving network replies about three seconds, it
 * lays the front window out at the configured screen size, draws it into a bitmap and writes a PNG
 * under target.
 */
package cn.gov.garlenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README: {@code mvn -B test -Dtest=AppStart}), not part of the default test run: runs the app as
 * Android would, with the stand-in server up: the manifest's application and LAUNCHER activity, its 2 s splash, then the
 * screen it opens. Saves a PNG of the screen in front and prints its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		// Loads the native graphics on this thread, before the app's image loader decodes on its own threads.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		Application app = RuntimeEnvironment.getApplication();
		Activity front = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// idleFor advances the paused main looper's clock and runs callbacks posted with delays up
		// to two seconds, without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(front).getNextStartedActivity();
		// If the first screen started nothing in that time, it stays the one captured.
		if (next != null) {
			front = launch(next);
		}
		// Lets the first requests to the stand-in server come back.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = front.getWindow().getDecorView();
		// With w360dp-h640dp-xhdpi, density 2, this gives 720 by 1280 pixels.
		int width = app.getResources().getDisplayMetrics().widthPixels;
		int height = app.getResources().getDisplayMetrics().heightPixels;
		// Measuring and laying out the decor view at exactly the screen size fixes the frame that
		// the bitmap receives.
		screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen in front: " + front.getClass().getName() + ", saved to " + png);
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// The intent must name a component whose class is an Activity; otherwise getComponent
		// returns null or asSubclass throws.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs the activity through create, start, resume and becoming visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
