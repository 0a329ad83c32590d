/*
 * A RecyclerView that scrolls itself by re-posting pollTask every DELAY ms while running and
 * canRun are both true. canRun is only ever set to true, by start(), so releasing a touch resumes
 * polling that the touch-down paused.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动缓慢滚动的列表：start() 开始、stop() 停止，触摸时暂停
 */
public class AutoPollRecyclerView extends RecyclerView {

    public static final long DELAY = 16;
    public int index;
    public boolean running;
    public boolean canRun;

    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (running && canRun) {
                // 2 px every 16 ms comes to 125 px per second on each axis. RecyclerView only
                // scrolls the axes its layout manager supports.
                scrollBy(2, 2);
                // The item now at the start, which callers look up in the looping adapter.
                index = getChildCount() > 0 ? Math.max(0, getChildAdapterPosition(getChildAt(0))) : 0;
                postDelayed(this, DELAY);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getIndex() {
        return index;
    }

    public void start() {
        if (running) {
            // Stopping first removes any pending task, so repeated start() calls never chain two
            // tasks and double the speed.
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(pollTask, DELAY);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) {
                    start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending posts are removed on detach. canRun stays true, so a later touch release
        // restarts polling.
        stop();
        super.onDetachedFromWindow();
    }
}
