/*
 * Circular skip button whose ring follows elapsed time rather than a counter. start records the
 * start time and posts mTick, which redraws every 50 ms until progress reaches 1 or stop is
 * called. onDraw paints a dark disc, then a white arc for the current fraction starting at the
 * top, then centred text.
 */
package com.product.source_yss.uicontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.product.source_yss.util.Constant;

/**
 * 开屏页的圆形跳过按钮：start() 后圆环在 Constant.StartTime 内走满，stop() 停止
 */
public class RoundProgress extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();
    private long mStartTime;
    private boolean mRunning;

    private Runnable mTick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (mRunning && getProgress() < 1f) {
                // Reschedules itself only while running and incomplete, so after the redraw at
                // progress 1 it stops posting.
                postDelayed(this, 50);
            }
        }
    };

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void start() {
        mStartTime = SystemClock.uptimeMillis();
        mRunning = true;
        // post runs the first tick on the view's UI thread.
        post(mTick);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    private float getProgress() {
        // Elapsed time divided by Constant.StartTime, capped at 1. For example, 1500 ms elapsed of
        // a 3000 ms StartTime gives 0.5, a 180-degree arc. With a StartTime of 0, any positive
        // elapsed time gives Infinity, which is clamped to 1.
        return Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (float) Constant.StartTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The ring width is one twelfth of the shorter side, and the arc oval is inset by that
        // width so the stroke stays inside the disc. For example, size 120 gives ring 10 and an
        // oval from 10 to 110.
        float ring = size / 12;
        mOval.set(ring, ring, size - ring, size - ring);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawCircle(size / 2, size / 2, size / 2, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ring);
        mPaint.setColor(Color.WHITE);
        // Starts at -90 degrees, the top, and sweeps clockwise by 360 times the progress.
        canvas.drawArc(mOval, -90, 360 * getProgress(), false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 4);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of ascent plus descent centres the glyphs
        // vertically on the disc's middle.
        canvas.drawText("跳过", size / 2, size / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }
}
