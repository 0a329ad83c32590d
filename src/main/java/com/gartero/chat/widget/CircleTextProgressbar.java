/*
 * Draws a circular progress ring under a TextView's text and steps its value by 1 every timeMillis
 * / 100 ms. It counts down from 100 or up from 0, depending on progressType. start posts
 * progressRunnable, which changes progress, notifies the listener with listenerWhat and reposts
 * itself until the value leaves 0..100. stop and detaching from the window remove the pending
 * post.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆形倒计时进度条：进度在 timeMillis 内按 1% 一步从 100 走到 0（COUNT_BACK）或从 0 走到 100（COUNT），
 * 每一步回调 OnCountdownProgressListener
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    public ProgressType progressType = ProgressType.COUNT_BACK;
    public long timeMillis = 3000;
    public int progress = 100;
    public int progressLineWidth = 6;
    public int progressColor = Color.parseColor("#1E88E5");
    public int listenerWhat;
    public OnCountdownProgressListener countdownProgressListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF arcRect = new RectF();

    /**
     * With the default 3000 ms, each step waits 3000 / 100 = 30 ms. Counting back, the listener
     * hears 100 from start, then 99 down to 0. The step after 0 reaches -1, which is clamped back
     * to 0 and ends the chain without a notification.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing any other pending copy first keeps a single chain running.
            removeCallbacks(this);
            if (progressType == ProgressType.COUNT_BACK) {
                progress--;
            } else {
                progress++;
            }
            if (progress >= 0 && progress <= 100) {
                notifyProgress();
                invalidate();
                postDelayed(this, timeMillis / 100);
            } else {
                progress = Math.max(0, Math.min(100, progress));
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        resetProgress();
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.countdownProgressListener = listener;
    }

    public void resetProgress() {
        progress = progressType == ProgressType.COUNT_BACK ? 100 : 0;
    }

    public void start() {
        // Stopping first means repeated calls never run two chains. Progress is not reset here, so
        // after a finished run start only reports the end value once and stops a step later;
        // reStart resets first.
        stop();
        notifyProgress();
        postDelayed(progressRunnable, timeMillis / 100);
    }

    public void reStart() {
        resetProgress();
        start();
    }

    public void stop() {
        removeCallbacks(progressRunnable);
    }

    private void notifyProgress() {
        if (countdownProgressListener != null) {
            countdownProgressListener.onProgress(listenerWhat, progress);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float half = progressLineWidth / 2f;
        // The ring fits the smaller side from the top-left corner, inset by half the stroke so the
        // stroke is not clipped. The arc starts at -90 degrees (twelve o'clock) and sweeps 360 *
        // progress / 100, e.g. 270 degrees at 75.
        arcRect.set(half, half, size - half, size - half);
        paint.setStrokeWidth(progressLineWidth);
        paint.setColor(progressColor);
        canvas.drawArc(arcRect, -90, 360 * progress / 100f, false, paint);
        super.onDraw(canvas);
    }
}
