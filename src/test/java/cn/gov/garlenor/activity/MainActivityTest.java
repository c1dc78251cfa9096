/*
 * Drives the main screen's tabs, both login paths, the double-back exit and activity recreation,
 * using the server test support. Logging in goes through ServerTestSupport.logIn, after which the
 * test waits for the main activity to show its my tab on its own, without touching the screen.
 * Every test starts with an empty gesture store, and that store decides whether the my tab asks
 * for the password login or the gesture login.
 */
package cn.gov.garlenor.activity;

import static cn.gov.garlenor.ServerTestSupport.MOBILE;
import static cn.gov.garlenor.ServerTestSupport.PASSWORD;
import static cn.gov.garlenor.ServerTestSupport.logIn;
import static cn.gov.garlenor.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.security.Md5Utils;
import cn.gov.garlenor.storage.GestureDao;
import cn.gov.garlenor.util.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** GestureDao keeps its database helper in a static field: bind it to this test's own, empty, database. */
	@Before
	public void emptyGestureStore() throws Exception {
		Field helper = GestureDao.class.getDeclaredField("dbHelper");
		helper.setAccessible(true);
		// Nulling the static field first makes getInstance build a new helper on this test's
		// application, instead of keeping one bound to an earlier test's application.
		helper.set(null, null);
		GestureDao.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Clicks, then runs queued main-thread work, so fragment transactions have committed before
	 * visibility is checked.
	 */
	private static void click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabsSwitchTheMyTabAsksForALoginAndBackTwiceExits() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.help_read);
		assertTrue(main.helpFragment.isVisible());
		assertFalse(main.homeFragment.isVisible());
		assertEquals(main.getColor(R.color.chanage_tab_bottom_select), ((TextView) main.findViewById(R.id.help_label)).getCurrentTextColor());
		click(main, R.id.home_tab);
		assertTrue(main.homeFragment.isVisible());
		assertFalse(main.helpFragment.isVisible());

		// Logged out, with no gesture stored: the password login opens and the home tab stays.
		click(main, R.id.my_tab);
		// With no login and no stored gesture, the my tab starts LoginActivity and leaves the home
		// tab showing.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.homeFragment.isVisible());
		logIn(MOBILE, PASSWORD);
		waitFor(() -> main.myFragment != null && main.myFragment.isVisible());
		assertFalse(main.homeFragment.isVisible());

		// The same ACTION_DOWN event is sent twice. The first only shows the toast. The second
		// finishes the activity, kills the process, and is expected to clear the login flag and
		// the stored list preference.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(PreferencesHelper.getInstance(main).getBoolean("login"));
		assertNull(PreferencesHelper.getInstance(main).getString("list"));
	}

	@Test
	public void aGestureLoginFromTheHomeTabShowsTheMyTabAloneAndANewGestureClearsIt() throws Exception {
		// A gesture stored for member 1 makes the my tab choose the gesture login. The hashed
		// value is the cell sequence that the touches below trace.
		GestureDao.insertGesture("1", Md5Utils.hashMd5("012", ""));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.my_tab);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginGestureActivity.class.getName(), next.getComponent().getClassName());

		// A count left by the member before, who had one unread message.
		((AppContext) main.getApplication()).setAppStatus(1);
		LoginGestureActivity login = Robolectric.buildActivity(LoginGestureActivity.class, next).setup().get();
		// The touches fall at x 50, 150 and 250 on y 50: the centres of three 100-pixel columns
		// along the top of this 300-pixel square.
		login.gesturePasswordView.layout(0, 0, 300, 300);
		int action = MotionEvent.ACTION_DOWN;
		// The first event is DOWN and the later ones are MOVE, because the loop's update step
		// switches the action after the first pass.
		for (int cell = 0; cell < 3; cell++, action = MotionEvent.ACTION_MOVE) {
			login.gesturePasswordView.onTouchEvent(MotionEvent.obtain(0, 0, action, 50 + cell * 100, 50, 0));
		}
		login.gesturePasswordView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 50, 0));
		// The gesture login's records come from the server, then flag 4 rebuilds the my tab.
		waitFor(() -> main.myFragment != null && main.myFragment.isVisible());
		assertFalse(main.homeFragment.isVisible());
		assertEquals(main.getColor(R.color.chanage_tab_bottom_select), ((TextView) main.findViewById(R.id.my_label)).getCurrentTextColor());
		// The app status, set to 1 before the login, is expected back at 0 once the my tab shows.
		assertEquals(0, ((AppContext) main.getApplication()).getAppStatus());

		// GestureActivity sends flag 5 once a new gesture is set: the my tab and the login go.
		main.sendBroadcast(new Intent("my_fragment_adction").putExtra("flag", "5"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(main.myFragment);
		assertEquals(0, ((AppContext) main.getApplication()).getLoginType());
		assertFalse(PreferencesHelper.getInstance(main).getBoolean("login"));
	}

	@Test
	public void turningThePhoneKeepsOnePageOnScreen() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		logIn(MOBILE, PASSWORD);
		waitFor(() -> controller.get().myFragment != null && controller.get().myFragment.isVisible());
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Both the configuration change and the later recreate rebuild the activity. Each time,
		// the content container must show exactly one page.
		controller.configurationChange(landscape);
		assertEquals(1, ApplicationWizardTest.shown(controller.get(), R.id.content));
		// Recreated as after the process was stopped in the background: still one page.
		controller.recreate();
		assertEquals(1, ApplicationWizardTest.shown(controller.get(), R.id.content));
	}
}
