/*
 * Logs in as a seeded member and follows an unread message from the main screen's badge, through
 * the message box and the message detail, into the application wizard. It checks the badge, the
 * two list counts and the detail text. It polls the server until the message is marked read, then
 * checks the bundle handed to the wizard. Finally it checks that the in-process list's edit button
 * continues the same application and loads the stored applicant data.
 */
package cn.gov.garlenor.activity;

import static cn.gov.garlenor.ServerTestSupport.logIn;
import static cn.gov.garlenor.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.Message;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxActivityTest {

	/** The member's unread messages as the server holds them now (the app's own list request). */
	private static long unreadOnServer(int memberId) {
		// Fetches the member's message list from the server with the member id as a query
		// parameter. Gson decodes the JSON array into Message objects, and the method counts those
		// whose STATUS is 0, which this test treats as unread.
		try (InputStream in = new URL("https://www.service.example/fyi/nota/profile/getmsnOption.htm?member_id=" + memberId).openStream()) {
			List<Message> messages = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
					new TypeToken<List<Message>>() {}.getType());
			return messages.stream().filter(m -> m.getSTATUS() == 0).count();
		} catch (IOException e) {
			// IO failures are rethrown unchecked so callers, including lambdas, need not declare
			// IOException.
			throw new UncheckedIOException(e);
		}
	}

	private static String badge(MainActivity main) {
		// The badge is the second child of the message button's parent, read as text.
		return ((TextView) ((ViewGroup) main.findViewById(R.id.message_box_btn).getParent()).getChildAt(1)).getText().toString();
	}

	@Test
	public void openingAnUnreadMessageMarksItReadAndLeadsToItsApplication() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// The seeded member 13800000902 has two unread messages and one read (README); this test alone reads them.
		logIn("13800000902", "abc12345");
		waitFor(() -> main.myFragment != null && main.myFragment.isVisible());
		assertEquals("2", badge(main));
		main.findViewById(R.id.message_box_btn).performClick();
		MessageBoxActivity box = Robolectric.buildActivity(MessageBoxActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView unread = (ListView) box.findViewById(R.id.auditList1);
		// The lists are filled after a server response, and a non-null adapter on the unread list
		// marks that point.
		waitFor(() -> unread.getAdapter() != null);
		assertEquals(2, unread.getAdapter().getCount());
		assertEquals(1, ((ListView) box.findViewById(R.id.auditList2)).getAdapter().getCount());
		Message first = (Message) unread.getAdapter().getItem(0);

		// Tapping the first unread row finishes the box and starts the message detail screen.
		unread.performItemClick(null, 0, 0);
		assertTrue(box.isFinishing());
		MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, shadowOf(box).getNextStartedActivity()).setup().get();
		assertEquals("申请需补正材料", ((TextView) info.findViewById(R.id.auditName)).getText().toString());
		assertEquals(first.getCONTENT(), ((TextView) info.findViewById(R.id.businessInfo)).getText().toString());
		// The value from getLoginType is what the server query is given as the member id.
		int memberId = ((AppContext) info.getApplication()).getLoginType();
		// Opening the message marks it read on the server asynchronously, so the test polls until
		// one unread message remains.
		waitFor(() -> unreadOnServer(memberId) == 1);

		// The right button continues the message's application with flag "now", its app id, state
		// "5" and steps "1,4".
		info.findViewById(R.id.common_header_right_iv).performClick();
		Intent apply = shadowOf(info).getNextStartedActivity();
		assertEquals(CreateActivity.class.getName(), apply.getComponent().getClassName());
		Bundle bundle = apply.getBundleExtra("bundle");
		assertEquals("now", bundle.getString("flag"));
		assertEquals(String.valueOf(first.getAPP_ID()), bundle.getString("app_id"));
		assertEquals("5", bundle.getString("state"));
		assertEquals("1,4", bundle.getString("bh"));

		// Pausing and resuming the main screen refreshes the badge from 2 to 1.
		controller.pause().resume();
		assertEquals("1", badge(main));

		// 正在办理 → 修改 continues the same application at the same steps, step 1 with 王五's data.
		Intent fromList = ApplicationListsTest.click(ApplicationListsTest.appRow(ApplicationListsTest.inProcess(), "学历公证")
				.findViewById(R.id.btn_edit));
		assertEquals(bundle.getString("app_id"), fromList.getBundleExtra("bundle").getString("app_id"));
		assertEquals("1,4", fromList.getBundleExtra("bundle").getString("bh"));
		CreateActivity returned = Robolectric.buildActivity(CreateActivity.class, fromList).setup().get();
		waitFor(() -> "王五".equals(ApplicationWizardTest.text(returned, R.id.tv_2)));
		assertEquals("1993-03-03", ApplicationWizardTest.text(returned, R.id.bir_tv));
	}
}
