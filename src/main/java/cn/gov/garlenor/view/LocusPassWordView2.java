/*
 * Turns touches on a 3x3 grid into a digit string. onSizeChanged places the cells, and
 * onTouchEvent collects into path every cell the finger comes within cellRadius of. On lift, it
 * hands the digits to the listener. onDraw paints everything from that same state. path and error
 * outlive the touch, so the host shows the result with markError or clearPassword, which may be
 * delayed by posting runnables. A new ACTION_DOWN cancels both pending runnables and starts
 * afresh.
 */
package cn.gov.garlenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.gov.garlenor.security.TouchPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码：the finger joins cells of a 3x3 grid; on lifting it the listener gets the joined
 * cells in order, one digit each (row * 3 + column, so 0 to 8). The path stays until cleared or a
 * new touch starts another; markError draws it red.
 */
public class LocusPassWordView2 extends View {

	public interface OnCompleteListener {
		void onComplete(String password);
	}

	/** How long clearPassword() leaves the path on screen. */
	private static final long CLEAR_DELAY = 1000L;
	/**
	 * NORMAL colours cells off the path, SELECTED colours the path, and ERROR replaces SELECTED
	 * once markError has run.
	 */
	private static final int NORMAL = 0xFFAAAAAA, SELECTED = 0xFF3399FF, ERROR = 0xFFE53935;

	/**
	 * Cell i sits at row i / 3 and column i % 3, so the digit reported for a cell equals its
	 * index.
	 */
	private final TouchPoint[] cells = new TouchPoint[9];
	/**
	 * Holds the cells in the order they were touched; onTouchEvent checks contains before adding,
	 * so no cell appears twice.
	 */
	private final List<TouchPoint> path = new ArrayList<TouchPoint>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Set to a third of a cell's side; a touch counts for a cell only when it is closer than this
	 * to the cell's centre.
	 */
	private float cellRadius;
	private float fingerX, fingerY;
	private boolean drawing;
	private boolean error;
	private OnCompleteListener onCompleteListener;

	/**
	 * Resets path and error together, so a cleared path never reappears red.
	 */
	private final Runnable clearTask = new Runnable() {
		@Override
		public void run() {
			path.clear();
			error = false;
			invalidate();
		}
	};
	/**
	 * Posted by markError(long) and removed on ACTION_DOWN, so a late error mark cannot colour a
	 * drawing begun after it.
	 */
	private final Runnable errorTask = new Runnable() {
		@Override
		public void run() {
			markError();
		}
	};

	public LocusPassWordView2(Context context) {
		this(context, null);
	}

	public LocusPassWordView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LocusPassWordView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < 9; i++) {
			cells[i] = new TouchPoint();
			cells[i].rowIndex = i / 3;
			cells[i].colIndex = i % 3;
		}
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		onCompleteListener = listener;
	}

	/** Clears the path after the usual short showing. */
	public void clearPassword() {
		clearPassword(CLEAR_DELAY);
	}

	/** Clears the path after delayMs; 0 clears it now. */
	public void clearPassword(long delayMs) {
		// Drops any pending clear, so only the latest delay counts.
		removeCallbacks(clearTask);
		if (delayMs <= 0) {
			clearTask.run();
		} else {
			postDelayed(clearTask, delayMs);
		}
	}

	/** Draws the current path as wrong. */
	public void markError() {
		error = true;
		invalidate();
	}

	/** Draws the current path as wrong after delayMs. */
	public void markError(long delayMs) {
		// clearPassword does not cancel this; only a new touch-down removes it.
		postDelayed(errorTask, delayMs);
	}

	/** Lays the 3x3 cells out in the largest centred square. */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// For example, w=900 and h=1200 give cell=300, a left offset of 0 and a top offset of 150.
		// Cell 4 then centres at (450, 600), cellRadius is 100 and the stroke width is 15.
		float cell = Math.min(w, h) / 3f;
		for (TouchPoint p : cells) {
			p.x = (w - 3 * cell) / 2 + cell * (p.colIndex + 0.5f);
			p.y = (h - 3 * cell) / 2 + cell * (p.rowIndex + 0.5f);
		}
		cellRadius = cell / 3;
		paint.setStrokeWidth(cell / 20);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		fingerX = event.getX();
		fingerY = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new drawing replaces any earlier or wrong path, and cancels its pending clear.
			removeCallbacks(clearTask);
			removeCallbacks(errorTask);
			// Empties path and resets error now, so the touched cell starts a fresh string.
			clearTask.run();
			drawing = true;
			// fall through: the touched cell is the first one
		case MotionEvent.ACTION_MOVE:
			// Cells are only added when the finger comes near them; a cell crossed without coming
			// within cellRadius is left out, not filled in between its neighbours.
			for (TouchPoint p : cells) {
				// Checking drawing keeps MOVE events that arrive after UP or CANCEL from extending
				// a finished path.
				if (drawing && !path.contains(p)
						&& Math.hypot(fingerX - p.x, fingerY - p.y) < cellRadius) {
					path.add(p);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			drawing = false;
			// A lift with no cell touched reports nothing; otherwise the path stays on screen for
			// the host to judge.
			if (!path.isEmpty() && onCompleteListener != null) {
				StringBuilder password = new StringBuilder();
				for (TouchPoint p : path) {
					// For example, the top row followed by the right column's lower two cells
					// gives "01258".
					password.append(p.rowIndex * 3 + p.colIndex);
				}
				onCompleteListener.onComplete(password.toString());
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			drawing = false;
			break;
		}
		invalidate();
		// Returning true for every action keeps the MOVE and UP events of the gesture coming to
		// this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int pathColor = error ? ERROR : SELECTED;
		for (TouchPoint p : cells) {
			paint.setColor(path.contains(p) ? pathColor : NORMAL);
			canvas.drawCircle(p.x, p.y, cellRadius, paint);
			if (path.contains(p)) {
				canvas.drawCircle(p.x, p.y, cellRadius / 4, paint);
			}
		}
		paint.setColor(pathColor);
		for (int i = 1; i < path.size(); i++) {
			canvas.drawLine(path.get(i - 1).x, path.get(i - 1).y, path.get(i).x, path.get(i).y, paint);
		}
		// The line from the last cell to the finger appears only while a touch is in progress.
		if (drawing && !path.isEmpty()) {
			TouchPoint last = path.get(path.size() - 1);
			canvas.drawLine(last.x, last.y, fingerX, fingerY, paint);
		}
	}
}
