/*
 * Opens the help tab on the main screen, waits for the guides to load from the server, and runs a
 * keyword search and a blank search. It then opens a guide's detail screen, whose right button
 * leads to the login screen while logged out and to the application screen once logged in. A
 * second test loads the tab with no network and checks that a later search still fills and shows
 * the list.
 */
package cn.gov.garlenor.fragment;

import static cn.gov.garlenor.ServerTestSupport.MOBILE;
import static cn.gov.garlenor.ServerTestSupport.PASSWORD;
import static cn.gov.garlenor.ServerTestSupport.logIn;
import static cn.gov.garlenor.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.gov.garlenor.R;
import cn.gov.garlenor.activity.CreateApplicationActivity;
import cn.gov.garlenor.activity.HelpInfoActivity;
import cn.gov.garlenor.activity.LoginActivity;
import cn.gov.garlenor.activity.MainActivity;
import cn.gov.garlenor.bean.response.HelpBean;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

	private static String name(HelpFragment help, int position) {
		// Reads the guide name at a list position straight from the adapter's item.
		return ((HelpBean) help.listView.getAdapter().getItem(position)).getName();
	}

	private static String opened(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void guidesAreListedSearchedAndLeadToAnApplicationOnceLoggedIn() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.help_read).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the tab click and the looper idle, the content container holds the help fragment.
		HelpFragment help = (HelpFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
		waitFor(() -> help.listView.getAdapter() != null);
		assertEquals(3, help.listView.getAdapter().getCount());

		EditText keyword = (EditText) main.findViewById(R.id.searchInput_edit);
		keyword.setText("学历");
		main.findViewById(R.id.search_bt).performClick();
		waitFor(() -> help.listView.getAdapter().getCount() == 1);
		assertEquals("学历公证", name(help, 0));
		// An empty keyword brings the whole list back at once, with no request.
		keyword.setText(" ");
		main.findViewById(R.id.search_bt).performClick();
		assertEquals(3, help.listView.getAdapter().getCount());

		// Position 1 is the second guide, and the detail screen built from the captured intent
		// shows its name and requirements.
		help.listView.performItemClick(null, 1, 1);
		Intent guide = shadowOf(main).getNextStartedActivity();
		HelpInfoActivity info = Robolectric.buildActivity(HelpInfoActivity.class, guide).setup().get();
		assertEquals("学历公证", ((TextView) info.findViewById(R.id.content_description_textview)).getText().toString());
		assertEquals("申请人须提交身份证及毕业证书、学位证书原件。", ((TextView) info.findViewById(R.id.content_detail_textview)).getText().toString());
		// Logged out, the right button opens the login screen and finishes the detail screen.
		assertEquals(LoginActivity.class.getName(), opened(info, R.id.right_imageview));
		assertTrue(info.isFinishing());

		logIn(MOBILE, PASSWORD);
		// After logIn, a new screen built from the same intent opens the application screen
		// instead.
		info = Robolectric.buildActivity(HelpInfoActivity.class, guide).setup().get();
		assertEquals(CreateApplicationActivity.class.getName(), opened(info, R.id.right_imageview));
	}

	@Test
	public void aSearchAfterAFirstLoadWithoutANetworkShowsWhatItFinds() throws Exception {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// The network is removed for the first load and restored before the search, so only the
		// search request reaches the server.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.help_read).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		HelpFragment help = (HelpFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
		shadowOf(connectivity).setActiveNetworkInfo(network);
		((EditText) main.findViewById(R.id.searchInput_edit)).setText("学历");
		main.findViewById(R.id.search_bt).performClick();
		waitFor(() -> help.listView.getAdapter() != null);
		// The list, hidden after the offline load, must become visible when the search results
		// arrive.
		assertEquals(View.VISIBLE, help.listView.getVisibility());
		assertEquals("学历公证", name(help, 0));
	}
}
