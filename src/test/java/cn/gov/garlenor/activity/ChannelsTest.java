/*
 * Checks that the simple channel screens show their fixed title and close when back is pressed,
 * and that express tracking's shipped button starts the in-the-way delivery screen. A shared
 * helper builds each activity, reads the title view, clicks the back view and expects the activity
 * to be finishing.
 */
package cn.gov.garlenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.gov.garlenor.R;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

	/**
	 * Each screen uses its own ids for title and back, so the caller passes both. If an id is
	 * wrong, findViewById returns null and the test fails with an exception instead of an
	 * assertion.
	 */
	private static void assertTitledAndClosedByBack(Class<? extends Activity> type, int titleId, String title,
			int backId) {
		Activity screen = Robolectric.setupActivity(type);
		assertEquals(title, ((TextView) screen.findViewById(titleId)).getText().toString());
		screen.findViewById(backId).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void expressTrackingOpensTheInTheWayDeliveries() {
		ExpressDeliveryTrackingActivity tracking = Robolectric.setupActivity(ExpressDeliveryTrackingActivity.class);
		tracking.findViewById(R.id.shipped_button).performClick();
		// getNextStartedActivity pops the intent that the click recorded, and only its target
		// class is checked. The delivery screen itself is built fresh below.
		Intent next = shadowOf(tracking).getNextStartedActivity();
		assertEquals(InTheWayDeliveryActivity.class.getName(), next.getComponent().getClassName());

		assertTitledAndClosedByBack(InTheWayDeliveryActivity.class, R.id.common_header_title, "在途送达",
				R.id.common_header_back);
		assertTitledAndClosedByBack(ExpressDeliveryTrackingActivity.class, R.id.title_textview, "快递跟踪",
				R.id.back_imagebutton);
	}

	@Test
	public void staticChannelScreensShowTheirTitleAndCloseByBack() {
		assertTitledAndClosedByBack(VipChannelActivity.class, R.id.title, "VIP通道", R.id.back_button);
		assertTitledAndClosedByBack(NumberManagermentActivity.class, R.id.titleView, "领号管理", R.id.backButton);
		assertTitledAndClosedByBack(AutoTheMarkActivity.class, R.id.common_header_title, "自助取号",
				R.id.common_header_back);
	}
}
