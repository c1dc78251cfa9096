/*
 * Lets an expandable list grow to the height of all its rows, so it can sit inside a scrolling
 * parent.
 */
package cn.gov.garlenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 不滚动的可展开列表：measures every row, so it can sit inside a scrolling parent at full height.
 */
public class MyExpandableListView extends ExpandableListView {

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passes a huge AT_MOST height; the shift by 2 keeps the value inside the size bits of a
		// MeasureSpec.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
