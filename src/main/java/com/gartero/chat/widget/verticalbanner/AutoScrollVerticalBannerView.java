/*
 * FrameLayout that shows one adapter item at a time. While running, it slides the next item in
 * from the bottom as the current one leaves at the top. It keeps two child views, current and
 * next, and reuses them by swapping after every step. A Runnable that reposts itself drives the
 * steps every gap milliseconds. setAdapter resets everything and stops, so start must be called
 * again after it.
 */
package com.gartero.chat.widget.verticalbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 竖向自动滚动的轮播：每隔 gap 毫秒把下一条数据从下方滚入，一次只显示一条。
 */
public class AutoScrollVerticalBannerView extends FrameLayout {

    private Adapter<?> adapter;
    private int gap = 3000;
    private int animDuration = 500;
    private int position;
    private boolean running;
    private View current;
    private View next;

    /**
     * Posts itself again after each step and reads gap each time, so setGap takes effect from the
     * next post. stop removes it.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
            postDelayed(this, gap);
        }
    };

    public AutoScrollVerticalBannerView(Context context) {
        this(context, null);
    }

    public AutoScrollVerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter<?> adapter) {
        stop();
        this.adapter = adapter;
        removeAllViews();
        position = 0;
        current = null;
        next = null;
        // A null or empty adapter leaves no children. With one item only current exists, and both
        // start and scrollToNext do nothing.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        current = adapter.getView(this);
        adapter.bind(current, 0);
        addView(current);
        if (adapter.getCount() > 1) {
            next = adapter.getView(this);
            next.setVisibility(GONE);
            addView(next);
        }
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    /**
     * 数据多于一条时开始滚动
     */
    public void start() {
        // The running flag stops a second call from posting a second task, which would step twice
        // as often.
        if (running || adapter == null || adapter.getCount() < 2) {
            return;
        }
        running = true;
        postDelayed(scrollTask, gap);
    }

    public void stop() {
        running = false;
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void scrollToNext() {
        if (adapter == null || next == null || adapter.getCount() < 2) {
            return;
        }
        // Wraps around: with three items the positions go 0, 1, 2, 0.
        position = (position + 1) % adapter.getCount();
        adapter.bind(next, position);
        // Before layout the height is 0, so both views animate to the same place and no slide is
        // seen.
        int height = getHeight();
        next.setTranslationY(height);
        next.setVisibility(VISIBLE);
        current.animate().translationY(-height).setDuration(animDuration).start();
        next.animate().translationY(0).setDuration(animDuration).start();
        // After the swap, the old current sits off the top at -height as next until the following
        // step rebinds it and moves it below.
        View old = current;
        current = next;
        next = old;
    }

    /**
     * 轮播的数据和每条的视图
     */
    public abstract static class Adapter<T> {
        private final List<T> datas;

        public Adapter(List<T> datas) {
            this.datas = datas;
        }

        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        public T getItem(int position) {
            return datas.get(position);
        }

        /**
         * Only reached when getCount is at least 1, which also rules out a null list.
         */
        void bind(View view, int position) {
            bindView(view, getItem(position));
        }

        public abstract View getView(AutoScrollVerticalBannerView parent);

        public abstract void bindView(View view, T data);
    }
}
