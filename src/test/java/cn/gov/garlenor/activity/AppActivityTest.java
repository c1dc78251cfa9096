/*
 * Checks under Robolectric that the launch screen hands over to MainActivity after two seconds.
 * The simulated main looper is moved to just short of the delay and then past it, and the captured
 * MainActivity intent is built into a real activity to see which fragment fills R.id.content.
 */
package cn.gov.garlenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.gov.garlenor.R;
import cn.gov.garlenor.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void splashOpensMainActivityOnTheHomeTabAfterTwoSeconds() {
		AppActivity splash = Robolectric.setupActivity(AppActivity.class);
		// 1900 ms is 100 ms short of the delay, so nothing may have started yet. The next 100 ms
		// brings the clock to exactly 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Building MainActivity from the captured intent, not from a fresh one, checks that
		// whatever that intent carries leads to the home tab.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
		assertTrue(shown instanceof HomeFragment);
		assertTrue(shown.isVisible());
	}
}
