/*
 * Checks the home tab's grid and notice ticker, which fill from the server, and the screens its
 * items, notice and buttons open, including the share panel's parameters. A second test starts
 * both tabs with no network and uses their retry views to load again once the network is back. The
 * last test finds the ticker's worker thread from stack traces and waits for it to end after the
 * main screen is destroyed.
 */
package cn.gov.garlenor.fragment;

import static cn.gov.garlenor.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.gov.garlenor.R;
import cn.gov.garlenor.activity.DownLoadActivity;
import cn.gov.garlenor.activity.GpsActivity;
import cn.gov.garlenor.activity.HomeInfoActivity;
import cn.gov.garlenor.activity.MainActivity;
import cn.gov.garlenor.activity.NoticeActivity;
import cn.gov.garlenor.activity.QzrqActivity;
import cn.gov.garlenor.view.NoticeTextView;
import cn.sharesdk.onekeyshare.OnekeyShare;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	/**
	 * Clicks, runs pending main-thread work, then returns the intent the main activity started, or
	 * null if it started none.
	 */
	private static Intent click(MainActivity main, View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(main).getNextStartedActivity();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void homeShowsTheServersNoticesAndItemsAndOpensWhatTheyName() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
		waitFor(() -> home.gridView.getAdapter() != null);
		assertEquals(3, home.gridView.getAdapter().getCount());
		assertEquals("关于春节期间办公时间调整的公告", home.noticeView.getNoticeList().get(0).getTITLE());
		// A row view built without a recycled view. Its icon loads asynchronously, hence the wait
		// on its bitmap.
		View item = home.gridView.getAdapter().getView(0, null, home.gridView);
		assertEquals("公证须知", text(item.findViewById(R.id.txt_item_title)));
		ImageView icon = (ImageView) item.findViewById(R.id.img_item_icon);
		waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap() != null);

		home.gridView.performItemClick(item, 0, 0);
		HomeInfoActivity info = Robolectric.buildActivity(HomeInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		waitFor(() -> text(info.findViewById(R.id.title)).equals("公证须知"));
		assertTrue(text(info.findViewById(R.id.content)).startsWith("申请公证须由当事人本人"));

		Intent notice = click(main, home.noticeView);
		assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
		// noticeId is 1-based, so notice 1 is noticeList index 0, and that notice's title must
		// travel in the intent.
		assertEquals(home.noticeList.get(notice.getIntExtra("noticeId", 0) - 1).getTITLE(), notice.getStringExtra("title"));
		assertEquals(QzrqActivity.class.getName(), click(main, main.findViewById(R.id.head_qzrq)).getComponent().getClassName());
		assertEquals(GpsActivity.class.getName(), click(main, main.findViewById(R.id.homeGpsBtn)).getComponent().getClassName());
		assertEquals(DownLoadActivity.class.getName(), click(main, main.findViewById(R.id.homeDownloadBtn)).getComponent().getClassName());

		// The view with the logout id opens the share panel, and OnekeyShare.lastShown records the
		// parameters it was given.
		click(main, main.findViewById(R.id.logout));
		assertEquals("示例机构", OnekeyShare.lastShown.params.get("title"));
		assertEquals("http://www.service-portal.example/", OnekeyShare.lastShown.params.get("url"));
		assertEquals(main.getString(R.string.app_name), OnekeyShare.lastShown.params.get("site"));
	}

	@Test
	public void withoutANetworkHomeAndHelpShowARetryImageThatLoadsAgain() throws Exception {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// The network is removed before the main screen starts so both tabs take their offline
		// branch. The saved NetworkInfo is put back later to test the retry views.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
		assertEquals(View.VISIBLE, home.noNetworkImage.getVisibility());
		assertEquals(View.GONE, home.gridView.getVisibility());
		click(main, main.findViewById(R.id.help_read));
		HelpFragment help = (HelpFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
		assertEquals(View.VISIBLE, help.noNetworkView.getVisibility());
		assertEquals(View.GONE, help.listView.getVisibility());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Tapping the retry view reloads the help list, and the home tab's retry image does the
		// same for the grid.
		click(main, help.noNetworkView);
		waitFor(() -> help.listView.getVisibility() == View.VISIBLE);
		assertEquals(3, help.listView.getAdapter().getCount());
		click(main, main.findViewById(R.id.home_tab));
		click(main, home.noNetworkImage);
		waitFor(() -> home.gridView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.noNetworkImage.getVisibility());
		assertEquals(3, home.gridView.getAdapter().getCount());
	}

	/** The threads now running the notice ticker's loop. */
	private static Set<Thread> tickers() {
		// Any thread with a frame from NoticeTextView, or from a nested class matched by name
		// prefix, is counted once in the set.
		Set<Thread> found = new HashSet<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().startsWith(NoticeTextView.class.getName())) {
					found.add(thread.getKey());
				}
			}
		}
		return found;
	}

	@Test
	public void theNoticeTickerStopsWhenTheMainScreenCloses() throws Exception {
		// Ticker threads left by earlier tests in this JVM are recorded first and then removed, so
		// only the thread this screen starts is tracked.
		Set<Thread> before = tickers();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Set<Thread> started = new HashSet<Thread>();
		waitFor(() -> {
			started.addAll(tickers());
			started.removeAll(before);
			return !started.isEmpty();
		});
		controller.pause().stop().destroy();
		// Destroying the activity must end the ticker, so the wait polls until the first newly
		// started thread has died.
		waitFor(() -> !started.iterator().next().isAlive());
	}
}
