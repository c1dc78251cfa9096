/*
 * Sends JSON call strings to d and checks the answers it hands to the channel given at
 * construction, reading them back through a_2's a() for the client id and c() for the parameter
 * object. A valid toast call shows its toast at once but is answered later, so the test waits for
 * the first answer. A call with an empty bundleName is answered at once with an error and shows
 * nothing.
 */
package com.alipay.sdk.a;

import static cn.gov.garlenor.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Alipay bridge d: messages in, toasts shown, answers out on the caller's channel. */
@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {

	@Test
	public void aToastIsShownAndAnsweredAndAMessageWithoutBundleIsInvalid() throws Exception {
		// A CopyOnWriteArrayList, since answers may be added off the test thread while waitFor
		// polls size().
		List<a_2> answers = new CopyOnWriteArrayList<>();
		d bridge = new d(RuntimeEnvironment.getApplication(), answers::add);
		bridge.a("{\"clientId\":\"7\",\"func\":\"toast\",\"bundleName\":\"ui\",\"param\":{\"content\":\"已提交\",\"duration\":3000}}");
		assertEquals("已提交", ShadowToast.getTextOfLatestToast());
		// A duration of 3000 ms comes out as Toast.LENGTH_LONG.
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		waitFor(() -> answers.size() == 1);
		assertEquals("7", answers.get(0).a());
		// Error codes are compared by ordinal, so NONE_ERROR is 0 by its place in b.
		assertEquals(b.NONE_ERROR.ordinal(), answers.get(0).c().getInt("error"));

		bridge.a("{\"clientId\":\"8\",\"func\":\"toast\",\"bundleName\":\"\",\"param\":{\"content\":\"无\"}}");
		// There is no wait here: the rejection is answered before a returns.
		assertEquals(2, answers.size());
		assertEquals("8", answers.get(1).a());
		assertEquals(b.INVALID_PARAMETER.ordinal(), answers.get(1).c().getInt("error"));
		// Still one toast, because the rejected call showed nothing.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
