/*
 * Builds the fee screen from an intent carrying two selected matters, as the wizard's second step
 * would. It checks each row's matter name and fees. It then checks that the header's horizontal
 * scroll view and every row's scroll view stay at one offset, first after a programmatic scroll
 * and then after a touch drag sent through the list.
 */
package cn.gov.garlenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.NatorizationMatter;
import cn.gov.garlenor.bean.response.SelectedNatorizationBean;
import cn.gov.garlenor.view.MyHScrollView;

@RunWith(RobolectricTestRunner.class)
public class FullCostActivityTest {

	@Test
	public void feeTableShowsEachMattersFeesAndRowsScrollWithTheHeader() {
		// As the wizard's second step opens it with the matters chosen.
		List<NatorizationMatter> matters = new ArrayList<>();
		// Every fee argument but 20 and 15 is zero, so the expected total is 35.0. The matter fee
		// cell is expected to show the literal placeholder rather than 0.0.
		matters.add(new NatorizationMatter("11", "出生公证", 0, 0, 0, 20, 15, 0, 0, 0));
		// The expected total 265.0 is the sum of every fee argument: 80 + 100 + 0 + 20 + 15 + 0 +
		// 0 + 50.
		matters.add(new NatorizationMatter("12", "学历公证", 80, 100, 0, 20, 15, 0, 0, 50));
		Intent intent = new Intent().putExtra("list", new SelectedNatorizationBean(null, matters));
		FullCostActivity cost = Robolectric.buildActivity(FullCostActivity.class, intent).setup().get();
		// Idling the main looper runs the posted layout work, so the list has child rows before
		// getChildAt reads them.
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = (ListView) cost.findViewById(R.id.fullcost_list);
		View birth = list.getChildAt(0), degree = list.getChildAt(1);
		assertEquals("出生公证", ((TextView) birth.findViewById(R.id.matter)).getText().toString());
		assertEquals("待定", ((TextView) birth.findViewById(R.id.matterfee)).getText().toString());
		assertEquals("35.0", ((TextView) birth.findViewById(R.id.totalfee)).getText().toString());
		assertEquals("265.0", ((TextView) degree.findViewById(R.id.totalfee)).getText().toString());

		// Scrolling only the header's scroll view must carry both rows to the same offset of 120.
		cost.findViewById(R.id.fullcost_main).findViewById(R.id.scroll_view).scrollTo(120, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(120, ((MyHScrollView) birth.findViewById(R.id.scroll_view)).getScrollX());
		assertEquals(120, ((MyHScrollView) degree.findViewById(R.id.scroll_view)).getScrollX());

		// A swipe to the left on a row moves the header, and with it every row.
		long time = SystemClock.uptimeMillis();
		int y = birth.getTop() + birth.getHeight() / 2;
		// Five events 100 ms apart: DOWN at x 300, MOVEs at 250, 200 and 150, then UP at 150.
		// Together they make a 150-pixel leftward drag across the first row's vertical centre.
		for (int i = 0; i <= 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100 * i, action, 300 - 50 * Math.min(i, 3), y, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
		int header = cost.findViewById(R.id.fullcost_main).findViewById(R.id.scroll_view).getScrollX();
		// The exact offset depends on the drag handling, so only a lower bound is checked, plus
		// equality between the header and both rows.
		assertTrue(header > 120);
		assertEquals(header, ((MyHScrollView) birth.findViewById(R.id.scroll_view)).getScrollX());
		assertEquals(header, ((MyHScrollView) degree.findViewById(R.id.scroll_view)).getScrollX());
	}
}
