/*
 * Vertical linear layout manager whose smooth scrolls use a LinearSmoothScroller that reads its
 * speed, in milliseconds per pixel, from speed.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可调平滑滚动速度的线性布局管理器（speed 为每像素毫秒数）
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    public float speed = 0.3f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // With 0.3, a 1000 px scroll lasts about 300 ms; higher values scroll more slowly.
                return speed;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
