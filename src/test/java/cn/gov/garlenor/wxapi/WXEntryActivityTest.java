/*
 * Calls WXEntryActivity's two WeChat callbacks directly. A message request must open AppActivity.
 * A shown message must toast the extInfo of an app-extend object and show nothing for any other
 * media object.
 */
package cn.gov.garlenor.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.gov.garlenor.activity.AppActivity;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

/** WeChat's calls, as ShareSDK's handler hands them on. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void aRequestOpensTheAppAndAShownMessageToastsItsExtInfo() {
		WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
		// Even an empty message starts AppActivity.
		entry.onGetMessageFromWXReq(new WXMediaMessage());
		assertEquals(AppActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

		WXMediaMessage message = new WXMediaMessage();
		// An anonymous media object is not a WXAppExtendObject, so showing it must raise no toast.
		message.mediaObject = new WXMediaMessage.IMediaObject() {
		};
		entry.onShowMessageFromWXReq(message);
		assertEquals(0, ShadowToast.shownToastCount());
		WXAppExtendObject app = new WXAppExtendObject();
		// The extInfo text itself becomes the toast.
		app.extInfo = "app_id=12";
		message.mediaObject = app;
		entry.onShowMessageFromWXReq(message);
		assertEquals("app_id=12", ShadowToast.getTextOfLatestToast());
	}
}
