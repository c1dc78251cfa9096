/*
 * Forwards each touch on its view to the HorizontalScrollView in FullCostActivity's list layout,
 * so swipes there scroll it.
 */
package cn.gov.garlenor.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import cn.gov.garlenor.R;

final class ScrollTouchListener implements View.OnTouchListener {

    final FullCostActivity activity;

    ScrollTouchListener(FullCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        HorizontalScrollView sv = (HorizontalScrollView) activity.listLayout.findViewById(R.id.scroll_view);
        sv.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // well.
        return false;
    }
}
