/*
 * Checks the office map screen's images and office details, and its map's zoom, centre and
 * own-location data. It also checks that the navigate button starts the navigation screen. A
 * second test runs a driving route from a location given by a system property and steps through
 * the route with the next and previous buttons.
 */
package cn.gov.garlenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.gov.garlenor.R;
import cn.gov.garlenor.ServerTestSupport;

@RunWith(RobolectricTestRunner.class)
public class OfficeMapTest {

	private static boolean shown(ImageView image) {
		// An image counts as shown only when its drawable, cast to BitmapDrawable, holds a
		// non-null bitmap.
		return image.getDrawable() != null && ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void officeMapShowsTheOfficeAndOwnLocationThenNavigates() throws Exception {
		GpsActivity gps = Robolectric.setupActivity(GpsActivity.class);
		ImageView marker = (ImageView) gps.findViewById(R.id.marker_icon1);
		ImageView arrow = (ImageView) gps.findViewById(R.id.arrow_icon1);
		ServerTestSupport.waitFor(() -> shown(marker) && shown(arrow));
		assertEquals("地址：北京市东城区朝阳门北大街1号", text(gps.findViewById(R.id.gongzhen_address_textview)));
		assertEquals("北京市公证处", text(gps.findViewById(R.id.gongzhen_name_textview1)));
		assertEquals("电话：010-12345678", text(gps.findViewById(R.id.gongzhen_phone_textview)));
		// The map's zoom, target and location data are read as fields and compared exactly, or
		// within 1e-9 for coordinates.
		BaiduMap map = ((MapView) gps.findViewById(R.id.google_mapview)).getMap();
		assertEquals(16f, map.zoom, 0f);
		assertEquals(39.927266, map.target.latitude, 1e-9);
		assertEquals(116.438395, map.target.longitude, 1e-9);
		assertNotNull(map.myLocationData);

		gps.findViewById(R.id.navigate_button).performClick();
		Intent next = shadowOf(gps).getNextStartedActivity();
		assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
		gps.findViewById(R.id.common_header_back).performClick();
		assertTrue(gps.isFinishing());
	}

	@Test
	public void navigationSearchesARouteAndWalksItsSteps() throws Exception {
		// The start location comes from this system property. It is cleared in finally so later
		// tests in the same JVM do not see it.
		System.setProperty("baidu.location", "39.907,116.397");
		try {
			NavigationActivity navigation = Robolectric.setupActivity(NavigationActivity.class);
			BaiduMap map = ((MapView) navigation.findViewById(R.id.navigation_map)).getMap();
			View next = navigation.findViewById(R.id.next);
			navigation.findViewById(R.id.drive).performClick();
			// The next button becomes visible when the route result arrives, so its visibility
			// marks completion.
			ServerTestSupport.waitFor(() -> next.getVisibility() == View.VISIBLE);
			// Five markers are expected in total: one at the start, three for the route steps and
			// one at the end.
			assertEquals(5, map.markers.size()); // start, 3 steps, end

			// Two taps on next reach the second step, and one tap on pre goes back to the first.
			// The map target's latitude then equals the one set in the property.
			next.performClick();
			next.performClick();
			assertEquals("第2步", text(map.infoWindow.view));
			navigation.findViewById(R.id.pre).performClick();
			assertEquals("第1步", text(map.infoWindow.view));
			assertEquals(39.907, map.target.latitude, 1e-9);
		} finally {
			System.clearProperty("baidu.location");
		}
	}
}
