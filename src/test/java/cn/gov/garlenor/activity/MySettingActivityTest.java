/*
 * Checks that the settings screen opens its three sub-screens and that its back button finishes
 * it. It then checks, against a seeded member, that reminder choices saved on the server come back
 * the next time the reminder screen loads. The reminder helpers wait for the adapter to appear and
 * read checkbox state from freshly built rows.
 */
package cn.gov.garlenor.activity;

import static cn.gov.garlenor.ServerTestSupport.logIn;
import static cn.gov.garlenor.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.MsgSetAdapter;
import cn.gov.garlenor.entity.MsgRemind;

@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {

	private static String opened(MySettingActivity settings, int id) {
		settings.findViewById(id).performClick();
		// Returns the class name of the activity started by the click. If the click started
		// nothing, getNextStartedActivity gives null and this throws.
		return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
	}

	/** The reminder settings screen once its settings have loaded. */
	private static RemindSettingActivity openReminders() throws Exception {
		RemindSettingActivity reminders = Robolectric.setupActivity(RemindSettingActivity.class);
		// The adapter is assigned after the settings load, so the wait ends once they have
		// arrived.
		waitFor(() -> reminders.adapter != null);
		return reminders;
	}

	private static CheckBox box(RemindSettingActivity reminders, int position) {
		// Builds a fresh row with no recycled view, so the checkbox shows the adapter's current
		// state for that position.
		return (CheckBox) reminders.adapter.getView(position, null, reminders.remindList).findViewById(R.id.check_msg);
	}

	private static List<String> ticked(MsgSetAdapter adapter) {
		List<String> names = new ArrayList<>();
		for (MsgRemind remind : adapter.getCheckedReminds()) {
			names.add(remind.getNAME());
		}
		return names;
	}

	@Test
	public void settingsOpenPasswordRemindersAndGesture() {
		MySettingActivity settings = Robolectric.setupActivity(MySettingActivity.class);
		assertEquals(SettingPasswordActivity.class.getName(), opened(settings, R.id.modify_password));
		assertEquals(RemindSettingActivity.class.getName(), opened(settings, R.id.push_remind));
		assertEquals(GestureActivity.class.getName(), opened(settings, R.id.gesture_password));
		settings.findViewById(R.id.common_header_back).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void theRemindersSavedAreTheOnesThatLoadNextTime() throws Exception {
		// The seeded member 13800000901 subscribes to 缴费提醒 and 账户安全提醒, the last of 12 (README).
		logIn("13800000901", "abc12345");
		// Save tapped before the settings have loaded saves nothing.
		Robolectric.buildActivity(RemindSettingActivity.class).create().get().findViewById(R.id.common_header_right_iv)
				.performClick();
		RemindSettingActivity reminders = openReminders();
		assertEquals(12, reminders.adapter.getCount());
		assertEquals(List.of("缴费提醒", "账户安全提醒"), ticked(reminders.adapter));
		assertFalse(box(reminders, 0).isChecked());
		// Ticking the first row, then saving and waiting for the success toast, should store three
		// reminders for the next screen to load.
		box(reminders, 0).performClick();
		reminders.findViewById(R.id.common_header_right_iv).performClick();
		waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

		reminders = openReminders();
		assertEquals(List.of("申请受理提醒", "缴费提醒", "账户安全提醒"), ticked(reminders.adapter));
		assertTrue(box(reminders, 0).isChecked());
	}
}
