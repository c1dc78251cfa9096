/*
 * Tests the exclusive channel's QR scan. A QR image made by the test is fed to the real capture
 * activity, and its result is handed back to the channel screen. A code whose hours have not
 * lapsed since its start time opens the notary screen, which passes the notary's id on to
 * application creation. An expired or malformed code is refused with a toast. The image path is
 * passed through a system property that is cleared after every test.
 */
package cn.gov.garlenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.activity.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.gov.garlenor.R;

@RunWith(RobolectricTestRunner.class)
public class ExclusiveChannelActivityTest {
	/**
	 * Holds the QR image files written by scan. JUnit deletes them after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void forgetImage() {
		// Clears the image property so a later test cannot scan a stale file.
		System.clearProperty("capture.image");
	}

	/**
	 * Writes text as a QR image file and names it to the scanner (-Dcapture.image), taps the scan button, runs
	 * CaptureActivity on the Intent it starts and hands its result back, as Android does.
	 */
	private ExclusiveChannelActivity scan(String text) throws Exception {
		// Encodes a 240 by 240 QR matrix. The UTF-8 hint keeps the Chinese name intact through
		// decoding.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
				Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
		BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 240; x++) {
			for (int y = 0; y < 240; y++) {
				// Set modules become black (0) and unset ones white (0xFFFFFF), giving the capture
				// activity a plain RGB picture.
				image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
			}
		}
		File file = folder.newFile();
		ImageIO.write(image, "png", file);
		System.setProperty("capture.image", file.getPath());

		ExclusiveChannelActivity channel = Robolectric.setupActivity(ExclusiveChannelActivity.class);
		channel.findViewById(R.id.scan_button).performClick();
		Intent scanning = shadowOf(channel).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scanning.getComponent().getClassName());
		// CaptureActivity is built on the scan intent and decodes the named image during setup.
		// Its result code and intent then go back to the channel screen.
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanning).setup().get();
		shadowOf(channel).receiveResult(scanning, shadowOf(capture).getResultCode(),
				shadowOf(capture).getResultIntent());
		return channel;
	}

	@Test
	public void validCodeOpensTheNotaryWhoCreatesAnApplicationWithTheUser() throws Exception {
		// The start time is now and the code is valid for 24 hours, so it has not lapsed. It uses
		// the same pattern as the expired code below.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		ExclusiveChannelActivity channel = scan("userName=李公证;userId=12;hours=24;startTime=" + now);
		Intent notary = shadowOf(channel).getNextStartedActivity();
		assertEquals(NotaryInfomationActivity.class.getName(), notary.getComponent().getClassName());

		NotaryInfomationActivity info = Robolectric.buildActivity(NotaryInfomationActivity.class, notary).setup()
				.get();
		assertEquals("公证员:李公证", ((TextView) info.findViewById(R.id.notaryName)).getText().toString());
		info.findViewById(R.id.create).performClick();
		Intent create = shadowOf(info).getNextStartedActivity();
		assertEquals(CreateApplicationActivity.class.getName(), create.getComponent().getClassName());
		// The userId 12 from the code reaches the create intent as the string extra "12".
		assertEquals("12", create.getStringExtra("userId"));
		info.findViewById(R.id.common_header_back).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void expiredOrMalformedCodesAreRefused() throws Exception {
		// A one-hour code that started long ago has lapsed, so no activity is started.
		ExclusiveChannelActivity expired = scan("userName=李公证;userId=12;hours=1;startTime=2020-01-01 08:00:00");
		assertEquals("您的二维码已过期，请与公证员联系", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(expired).getNextStartedActivity());

		// Text without the key=value fields gets the format toast instead. The returned screen is
		// not needed.
		scan("公证处");
		assertEquals("二维码格式不正确", ShadowToast.getTextOfLatestToast());
	}
}
