/*
 * Click listener that forwards to onSafeClick only if more than 2000 ms of wall-clock time have
 * passed since the last accepted click on this instance; faster clicks are dropped, not queued.
 * The first click always passes because lastClickTime starts at 0, and a click exactly 2000 ms
 * later is still dropped because the comparison is strict.
 */
package com.gartero.chat.utils;

import android.view.View;

import java.util.Calendar;

public abstract class SafeClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_INTERVAL = 2000;

    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {

        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();

        if (currentTimeMillis - lastClickTime > MIN_CLICK_INTERVAL) {

            lastClickTime = currentTimeMillis;
            onSafeClick(v);

        }
    }

    public abstract void onSafeClick(View view);
}
