/*
 * Drives MainActivity under Robolectric through the member tab: logs a seeded member in with
 * ServerTestSupport, waits for MyFragment to fill the content container, then checks the module
 * grid, the unread badge, the activity each button starts, and logout. After logout it backs out
 * of the login screen to the home tab and logs a second member in, to show that the badge is not
 * carried over. Every step shares one MainActivity and its shadow's queue of started intents, so
 * order matters: each opened() call takes the next intent off that queue.
 */
package cn.gov.garlenor.fragment;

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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.activity.BaseInfoMustActivity;
import cn.gov.garlenor.activity.LoginActivity;
import cn.gov.garlenor.activity.MainActivity;
import cn.gov.garlenor.activity.MessageBoxActivity;
import cn.gov.garlenor.activity.MySettingActivity;
import cn.gov.garlenor.bean.response.LoginBean;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

	/**
	 * Takes the next recorded intent off the shadow's queue, so each call consumes one start; if
	 * nothing was started the shadow gives null and getComponent throws NullPointerException.
	 */
	private static String opened(MainActivity main) {
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void myTabShowsTheMembersModulesAndUnreadCountAndLogsOut() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The seeded member 13800000901 has four modules and one unread message (README).
		logIn("13800000901", "abc12345");
		// Polls until the container holds a MyFragment instead of reading it straight after logIn,
		// when it could still hold the previous fragment.
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MyFragment);
		MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
		GridView modules = (GridView) my.getView().findViewById(R.id.my_setting_view);
		// Six cells for a member with four modules: the first is 基本信息 (basic information) and the
		// last, at position 5, is 敬请期待 (coming soon).
		assertEquals(6, modules.getAdapter().getCount());
		assertEquals("基本信息", ((LoginBean) modules.getAdapter().getItem(0)).getM_NAME());
		assertEquals("敬请期待", ((LoginBean) modules.getAdapter().getItem(5)).getM_NAME());
		// The count sits in the second child of the message button's parent, and "1" matches the
		// member's single unread message.
		ViewGroup badged = (ViewGroup) my.messageBtn.getParent();
		assertEquals("1", ((TextView) badged.getChildAt(1)).getText().toString());

		// performItemClick(view, position, id) with a null view; the coming-soon cell must start
		// nothing, so the queue stays empty, while position 0 opens BaseInfoMustActivity.
		modules.performItemClick(null, 5, 5);
		assertNull(shadowOf(main).getNextStartedActivity());
		modules.performItemClick(null, 0, 0);
		assertEquals(BaseInfoMustActivity.class.getName(), opened(main));
		my.messageBtn.performClick();
		assertEquals(MessageBoxActivity.class.getName(), opened(main));
		my.getView().findViewById(R.id.my_setting_btn).performClick();
		assertEquals(MySettingActivity.class.getName(), opened(main));

		my.getView().findViewById(R.id.logout).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The default of 0 makes a missing flag extra fail the check rather than pass it.
		assertEquals(1, login.getIntExtra("flag", 0));
		// Idling runs the pending main-thread work, such as the fragment transaction, before the
		// fragment's detachment and the reset login type are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(my.isAdded());
		assertEquals(0, ((AppContext) main.getApplication()).getLoginType());
		// Leaving the login unused sends flag 1: back to the home tab.
		Robolectric.buildActivity(LoginActivity.class, login).setup().get()
				.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Waits for the switch, then requires the home fragment to be visible as well as present.
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content).isVisible());
		// The next member has no unread message: no badge of the member before.
		logIn(MOBILE, PASSWORD);
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MyFragment);
		// A null badgeView means the fresh MyFragment never built a badge, so the first member's
		// count of 1 did not leak into it.
		assertNull(((MyFragment) main.getSupportFragmentManager().findFragmentById(R.id.content)).badgeView);
	}
}
