/*
 * Draws one notice title at a time, advanced by a background ticker. updateUI starts a thread that
 * calls updateIndex every 3000 ms and posts mUpdateResults through mHandler, so invalidate is
 * called on the handler's thread rather than on the ticker, while index is written from the
 * ticker. Interrupting the ticker, from updateUI or a detach, ends its loop after one last
 * repaint.
 */
package cn.gov.garlenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.gov.garlenor.entity.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 *         顶部通知自定义控件
 */
public class NoticeTextView extends TextView {
    private Paint pathPaint;
    /**
     * Text baseline in pixels, set to 63% of the view height by onSizeChanged, so a 100 px tall
     * view draws at y = 63.
     */
    private float middleY;
    private float x;
    /**
     * Entry drawn by onDraw and written by the ticker through updateIndex; -1 or a value past the
     * list end draws no text.
     */
    public int index = 0;
    public int touchHistoryY;
    private List<Notice> noticeList;
    /**
     * Kept after the thread ends, so onAttachedToWindow restarts the ticker only if updateUI has
     * run before.
     */
    private Thread ticker;

    public NoticeTextView(Context context) {
        super(context);
        init(context);
    }

    public NoticeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoticeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Rounds to the nearest pixel: 16 dp at density 2.0 gives 32.5, which the cast turns into 32.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }

    private void init(Context context) {

        setFocusable(true);

        if (noticeList == null) {
            noticeList = new ArrayList<Notice>();
            Notice messageNotice = new Notice(-1, "暂时没有通知公告");
            noticeList.add(messageNotice);
        }

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(Color.BLACK);
        pathPaint.setTextSize(dip2px(context, 16));
        pathPaint.setTypeface(Typeface.DEFAULT);
    }

    public int getIndex() {
        return index;
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int preAlpha = 0x0efeffff;
        canvas.drawColor(preAlpha);//背景颜色
        Paint paint = pathPaint;

        if (index != -1 && noticeList != null && !noticeList.isEmpty()) {
            if (index < noticeList.size()) {
                canvas.drawText(
                        noticeList.get(index).getTITLE(),
                        x + 10, middleY, paint);

            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        x = 0;
        middleY = h * 0.63f;
    }

    public void setNoticeList(List<Notice> noticeList) {

        // A non-empty list is stored by reference, so later changes the caller makes to it show up
        // in drawing and in the ticker's wrap check.
        if (noticeList == null || noticeList.isEmpty() || noticeList.size() == 0) {
            noticeList = new ArrayList<Notice>();
            Notice messageNotice = new Notice(-2, "暂时没有通知公告");
            noticeList.add(messageNotice);
        }
        this.noticeList = noticeList;
    }

    public long updateIndex(int idx) {
        long delay;
        // -1 leaves the shown index unchanged and tells the loop in updateUI to stop. Any other
        // index adds nothing to the loop's delay.
        if (idx == -1) {
            delay = -1;
        } else {
            this.index = idx;
            delay = 0;
        }
        return delay;
    }

    public void updateUI() {
        // A ticker already running stops, so one thread alone moves the index.
        if (ticker != null) {
            ticker.interrupt();
        }
        ticker = new Thread(new Runnable() {
            // Sleep per step in ms; updateIndex adds 0 on each normal step, so it stays 3000 until
            // the final -1.
            long delay = 3000;
            // Starts at 0 on each updateUI call, so a restart after a reattach shows the first
            // notice again.
            int noticeIndex = 0;

            @Override
            public void run() {
                while (true) {
                    long step = updateIndex(noticeIndex);
                    delay += step;
                    mHandler.post(mUpdateResults);
                    if (step == -1) {
                        break;
                    } else {
                        try {
                            // An interrupt that arrives during the sleep, or one already pending
                            // before it, throws here at once.
                            Thread.sleep(delay);
                            noticeIndex++;
                            // Wraps after the last entry: with three notices the index goes 0, 1,
                            // 2, 0 at 3 s steps; the size is read on each pass, so a replaced list
                            // is used from the next step.
                            if (noticeIndex >= getNoticeList().size())
                                noticeIndex = 0;
                        } catch (InterruptedException e) {
                            // Stopped by updateUI or a detach: the next pass ends the loop.
                            noticeIndex = -1;
                        }
                    }
                }
            }
        });
        ticker.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A ticker stopped by a detach starts again.
        if (ticker != null) {
            updateUI();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The ticker field stays set, so a later reattach starts a fresh thread through updateUI.
        if (ticker != null) {
            ticker.interrupt();
        }
    }

    /**
     * Bound to the Looper of the thread that builds the view, which is where mUpdateResults runs.
     */
    Handler mHandler = new Handler();
    Runnable mUpdateResults = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
}
