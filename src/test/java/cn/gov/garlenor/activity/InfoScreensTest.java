/*
 * Opens three text screens the way their callers would and waits for each one's content to arrive
 * from the server. It then checks the text and that the back button finishes the screen. For the
 * filing notice, it also checks that the right button passes the incoming bundle on to the
 * application wizard.
 */
package cn.gov.garlenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.gov.garlenor.R;
import cn.gov.garlenor.ServerTestSupport;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	/**
	 * Reads a view's current text as a String; every caller passes the id of a TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void noticeShowsItsContentOrTheFailureAndBackCloses() throws Exception {
		// As the home tab's notice ticker opens it.
		Intent intent = new Intent().putExtra("title", "关于春节期间办公时间调整的公告").putExtra("noticeId", 1);
		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
		// The content is filled asynchronously, so the assertions wait until it is non-empty.
		ServerTestSupport.waitFor(() -> text(notice, R.id.content).length() > 0);
		assertEquals("关于春节期间办公时间调整的公告", text(notice, R.id.title));
		assertTrue(text(notice, R.id.content).startsWith("春节期间（2月9日至2月17日）暂停办理公证业务"));
		notice.findViewById(R.id.common_header_back).performClick();
		assertTrue(notice.isFinishing());

		// putExtra modifies the same intent, so this second screen keeps the title but gets
		// noticeId 99. The test expects a failure toast and the content left empty.
		NoticeActivity gone = Robolectric.buildActivity(NoticeActivity.class, intent.putExtra("noticeId", 99)).setup()
				.get();
		ServerTestSupport.waitFor(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(gone, R.id.content));
	}

	@Test
	public void dateNoteShowsTheOfficesText() throws Exception {
		QzrqActivity note = Robolectric.setupActivity(QzrqActivity.class);
		ServerTestSupport.waitFor(() -> text(note, R.id.acti_content_text).length() > 0);
		assertTrue(text(note, R.id.acti_content_text).startsWith("一般公证事项自受理之日起15个工作日内出证"));
		note.findViewById(R.id.common_header_back).performClick();
		assertTrue(note.isFinishing());
	}

	@Test
	public void filingNoticeLeadsIntoTheWizardWithTheProxysBundle() throws Exception {
		// As CreateAppCallback opens it after a proxy application was created.
		Bundle proxy = new Bundle();
		proxy.putString("member_id", "7");
		proxy.putString("is_oneself", "1");
		// The screen is built with the proxy's bundle under the key "bundle", the key the wizard
		// intent is read from below.
		NotaryToldBidActivity told = Robolectric
				.buildActivity(NotaryToldBidActivity.class, new Intent().putExtra("bundle", proxy)).setup().get();
		ServerTestSupport.waitFor(() -> text(told, R.id.content).length() > 0);
		assertTrue(text(told, R.id.content).startsWith("申请人应当如实陈述申请公证的事项"));

		// The right header button should start CreateActivity with member_id and is_oneself copied
		// unchanged from the incoming bundle.
		told.findViewById(R.id.common_header_right_iv).performClick();
		Intent next = shadowOf(told).getNextStartedActivity();
		assertEquals(CreateActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getBundleExtra("bundle").getString("is_oneself"));
		assertEquals("7", next.getBundleExtra("bundle").getString("member_id"));
		told.findViewById(R.id.common_header_back).performClick();
		assertTrue(told.isFinishing());
	}
}
