/*
 * Walks one download row through each of its outcomes. First there is no SD card; then the write
 * fails; then the download finishes but no app can view the file; finally the saved bytes match
 * what the server serves and a VIEW intent opens them. Each click starts a new download. Toasts
 * are awaited because the download finishes later than the click.
 */
package cn.gov.garlenor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.gov.garlenor.AppDirectory;
import cn.gov.garlenor.R;
import cn.gov.garlenor.ServerTestSupport;
import cn.gov.garlenor.bean.response.DoloadBean;
import cn.gov.garlenor.entity.MyProcessDialog;

@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {

	/**
	 * Polls the latest toast until its text matches. Toasts with other text, including earlier
	 * ones, do not satisfy it.
	 */
	private static void awaitToast(String text) throws InterruptedException {
		ServerTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void rowDownloadsItsFormUnderTheAppsFolderAndOffersToOpenIt() throws Exception {
		DownLoadActivity downloads = Robolectric.setupActivity(DownLoadActivity.class);
		ListView list = (ListView) downloads.findViewById(R.id.download_optionlist);
		// The list's adapter is set once the form list has loaded, so row 0 is read only after
		// that.
		ServerTestSupport.waitFor(() -> list.getAdapter() != null);
		DoloadBean form = (DoloadBean) list.getAdapter().getItem(0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("公证申请表", ((TextView) row.findViewById(R.id.downloadName)).getText().toString());
		View download = row.findViewById(R.id.downloadButton);

		download.performClick();
		// Before storage is marked mounted, the click is refused at once with a toast, and no
		// waiting is needed.
		assertEquals("您未安装SD卡", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File saved = new File(AppDirectory.rootPath, "公证申请表.txt");
		saved.mkdirs(); // a folder where the file should go: the write fails
		download.performClick();
		awaitToast("下载中出错");

		// With no app that views the file, the user is told so.
		download.performClick();
		awaitToast("下载完成");
		// With checkActivities on, startActivity fails when no activity resolves the intent, so
		// confirming the dialog takes the no-app branch. It is switched off afterwards so the
		// final VIEW intent is only recorded.
		shadowOf(downloads.getApplication()).checkActivities(true);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		assertEquals("没有可以打开此文件的应用", ShadowToast.getTextOfLatestToast());
		shadowOf(downloads.getApplication()).checkActivities(false);

		download.performClick();
		// The loading dialog is checked right after the click, while the download is still
		// running.
		assertTrue(MyProcessDialog.loadingDialog.isShowing());
		awaitToast("下载完成");
		try (InputStream served = new URL(form.getATTA_PATH()).openStream()) {
			// The saved file must match the served form byte for byte, so nothing is truncated or
			// re-encoded.
			assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
		}
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("下载完成，是否前往查看",
				((TextView) offer.findViewById(R.id.dialog_message)).getText().toString());
		offer.findViewById(R.id.dialog_confirm).performClick();
		Intent view = shadowOf(downloads).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The VIEW intent's data path is the saved file's absolute path, under
		// AppDirectory.rootPath.
		assertEquals(saved.getAbsolutePath(), view.getData().getPath());

		downloads.findViewById(R.id.common_header_back).performClick();
		assertTrue(downloads.isFinishing());
	}
}
