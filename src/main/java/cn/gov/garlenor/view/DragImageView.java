/*
 * One Matrix holds the picture's zoom and position. fit resets it to fitScale whenever the
 * picture, the view size or the screen size changes. The scale detector multiplies it and
 * one-finger moves translate it, and each of these steps ends in keepInBounds, which centres or
 * clamps it and hands it to the view. Touch handling also decides, for each event, whether the
 * parent pager may take the gesture.
 */
package cn.gov.garlenor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放、拖动的全屏图片：the picture fits the screen; two fingers zoom it (up to 4 times), and
 * once zoomed one finger drags it within the screen (screen_W x screen_H). Unzoomed, moves are
 * left to the ViewPager, so it can swipe to the next picture.
 */
public class DragImageView extends ImageView {

	private Activity mActivity;
	/**
	 * Zero until set; until then the bounds come from the activity's window or the view itself.
	 */
	private int screen_W, screen_H;
	private final Matrix matrix = new Matrix();
	/**
	 * The scale at which the whole picture just fits; zoom stays between this and four times this.
	 */
	private float fitScale;
	/**
	 * Pointer position from the previous touch event, used for the drag distance.
	 */
	private float lastX, lastY;
	private final ScaleGestureDetector scaleDetector;

	public DragImageView(Context context) {
		super(context);
		// The MATRIX scale type makes the view draw through setImageMatrix, so fit and the
		// gestures control placement.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float scale = scale();
						// Example: fitScale 0.5, current scale 1.5 and factor 1.5 give 2.25, which
						// is capped at 2.0, so the matrix scales by 2.0/1.5 about the focus point.
						float target = Math.max(fitScale,
								Math.min(fitScale * 4, scale * detector.getScaleFactor()));
						matrix.postScale(target / scale, target / scale, detector.getFocusX(),
								detector.getFocusY());
						keepInBounds();
						return true;
					}
				});
	}

	/** The activity that shows the pager; its window gives the bounds until the screen size is set. */
	public void setmActivity(Activity activity) {
		mActivity = activity;
	}

	public void setScreen_W(int width) {
		// Each size setter refits the picture at once.
		screen_W = width;
		fit();
	}

	public void setScreen_H(int height) {
		screen_H = height;
		fit();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Refits for the new picture, which also drops any earlier zoom.
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private int boundsWidth() {
		// Uses screen_W if it is set, else the activity window's width, else the view's own width.
		return screen_W > 0 ? screen_W : mActivity != null ? mActivity.getWindow().getDecorView().getWidth() : getWidth();
	}

	private int boundsHeight() {
		return screen_H > 0 ? screen_H : mActivity != null ? mActivity.getWindow().getDecorView().getHeight() : getHeight();
	}

	private float scale() {
		float[] values = new float[9];
		matrix.getValues(values);
		// Scaling is always the same on both axes, so the X scale stands for both.
		return values[Matrix.MSCALE_X];
	}

	/** Shows the whole picture, centred. */
	private void fit() {
		Drawable d = getDrawable();
		int w = boundsWidth(), h = boundsHeight();
		// Waits until both a picture and a non-zero size exist; a later setter or onSizeChanged
		// calls fit again.
		if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		// Example: a 2000x1000 picture on a 1080x1920 screen gives min(0.54, 1.92) = 0.54, so it
		// shows at 1080x540.
		fitScale = Math.min(w / (float) d.getIntrinsicWidth(), h / (float) d.getIntrinsicHeight());
		// setScale replaces any zoom or drag, so every new picture or size starts unzoomed.
		matrix.setScale(fitScale, fitScale);
		keepInBounds();
	}

	/** Centres the picture on each axis where it is smaller than the screen, else keeps its edges outside. */
	private void keepInBounds() {
		Drawable d = getDrawable();
		// Maps the picture's own bounds through the matrix to find where it is drawn now.
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		matrix.postTranslate(shift(r.left, r.right, boundsWidth()), shift(r.top, r.bottom, boundsHeight()));
		setImageMatrix(matrix);
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			// Smaller than the screen: the picture is moved to the centre. For example, width 540
			// on 1080 with its left edge at 100 shifts by (1080-540)/2-100 = 170.
			return (size - (end - start)) / 2 - start;
		}
		// Larger than the screen: an edge that leaves a gap is pulled back, for example a left
		// edge at 30 shifts by -30. If neither edge is inside the screen, nothing moves.
		return start > 0 ? -start : end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			// Without a picture, the normal ImageView touch handling applies.
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		// The 1% margin absorbs float rounding, so a picture back at fitScale counts as unzoomed.
		boolean zoomed = scale() > fitScale * 1.01f;
		int action = event.getActionMasked();
		// Drags only when zoomed, with one finger and no pinch in progress; the distance is
		// measured from the previous event's position.
		if (action == MotionEvent.ACTION_MOVE && zoomed && !scaleDetector.isInProgress()
				&& event.getPointerCount() == 1) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			keepInBounds();
		}
		// After a finger lifts, the drag goes on from where the remaining finger is.
		int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		// When the first finger lifts, the position is taken from pointer index 1, the finger that
		// stays down.
		lastX = event.getX(index);
		lastY = event.getY(index);
		// Zoomed or multi-finger gestures are kept from the parent, so the ViewPager swipes only
		// an unzoomed picture under one finger.
		getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
		// Always consumes the event, so this view keeps receiving the rest of the gesture.
		return true;
	}
}
