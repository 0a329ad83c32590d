/*
 * Runs a resend-code countdown on a TextView. start records an end time on the elapsedRealtime
 * clock and posts the first tick. Each tick recomputes the time left, calls onTick to disable the
 * view and show whole seconds, then reschedules itself on the interval grid until time runs out
 * and onFinish re-enables the view. cancel and the handler hold the same monitor, so a tick
 * already running finishes before a cancel takes effect. The Handler is bound to the looper of the
 * thread that creates this object.
 */
package com.gartero.chat.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.TextView;

public class SmsCodeCountdown {
    public final TextView textView;

    public final long totalMillis;

    public final long intervalMillis;

    public long endTime;

    public boolean cancelled = false;

    public static final int MSG_TICK = 1;

    public SmsCodeCountdown(TextView textView, long totalMillis, long intervalMillis) {

        this.textView = textView;

        this.totalMillis = totalMillis;

        this.intervalMillis = intervalMillis;

    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {

        cancelled = true;

        handler.removeMessages(MSG_TICK);

    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public void onTick(long millisUntilFinished) {

        // Integer division truncates: on a 60 s countdown the first tick sees slightly less than
        // 60000 ms and shows 59s.
        long interval = millisUntilFinished / 1000;

        textView.setEnabled(false);

        textView.setText("重新发送" + "(" + interval + "s" + ")");

    }

    /**
     * Callback fired when the time is up.
     */
    public void onFinish() {

        textView.setEnabled(true);

        textView.setText("重新发送");

    }

    /**
     * Start the countdown.
     */
    public synchronized final SmsCodeCountdown start() {

        // Cleared here so that a cancelled countdown can be started again.
        cancelled = false;

        // A duration of zero or less skips ticking and finishes at once.
        if (totalMillis <= 0) {

            onFinish();

            return this;

        }

        endTime = SystemClock.elapsedRealtime() + totalMillis;

        handler.sendMessage(handler.obtainMessage(MSG_TICK));

        return this;

    }


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (SmsCodeCountdown.this) {

                if (cancelled) {
                    return;
                }

                final long millisLeft = endTime - SystemClock.elapsedRealtime();

                // Once time is up, no further message is posted, which ends the loop.
                if (millisLeft <= 0) {

                    onFinish();

                } else {

                    final long lastTickStart = SystemClock.elapsedRealtime();

                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + intervalMillis - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) { delay += intervalMillis; }

                    // With a 1000 ms interval, an onTick taking 30 ms gives a delay of 970; one
                    // taking 2300 ms gives -1300, raised by two intervals to 700, so missed ticks
                    // are skipped rather than queued.
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);

                }

            }

        }

    };

}
