/*
 * Feeds synthetic touch paths to a LocusPassWordView2 laid out at 300 by 300 pixels and checks the
 * strings it reports through OnCompleteListener, one for each lift.
 */
package cn.gov.garlenor.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocusPassWordView2Test {

	/**
	 * Collects each reported password in order, so the three draws end up as one list.
	 */
	private final List<String> drawn = new ArrayList<String>();

	/** Touches down on the first cell, moves through the others and lifts; cells 100 px apart. */
	private static void draw(LocusPassWordView2 view, int... cells) {
		int action = MotionEvent.ACTION_DOWN;
		for (int cell : cells) {
			// Cell c is at column c % 3 and row c / 3 and is touched at its centre: cell 5 is (50
			// + 2*100, 50 + 1*100) = (250, 150).
			view.onTouchEvent(MotionEvent.obtain(0, 0, action, 50 + cell % 3 * 100, 50 + cell / 3 * 100, 0));
			action = MotionEvent.ACTION_MOVE;
		}
		// The lift is always at (250, 250), cell 8's centre; the second draw still reports 642
		// with no 8, so the up event adds no cell.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 250, 0));
	}

	@Test
	public void reportsTheCellsDrawnInOrderAndStartsAfreshOnTheNextTouch() {
		LocusPassWordView2 view = new LocusPassWordView2(RuntimeEnvironment.getApplication());
		// A 300 by 300 layout gives the 100 px cells that draw() assumes.
		view.layout(0, 0, 300, 300);
		view.setOnCompleteListener(new LocusPassWordView2.OnCompleteListener() {
			@Override
			public void onComplete(String password) {
				drawn.add(password);
			}
		});

		// Along row 0 and then down column 2, which gives 01258.
		draw(view, 0, 1, 2, 5, 8);
		// A cell already in the path is not taken twice.
		draw(view, 6, 4, 2, 4);
		// After markError the next touch still starts an empty path: 345 holds nothing from the
		// draw before.
		view.markError();
		draw(view, 3, 4, 5);

		assertEquals("[01258, 642, 345]", drawn.toString());
	}
}
