/*
 * Plays a list of drawable resources as an ImageView's background, one every duration ms, on the
 * main thread. The constructor marks it running when frames is non-empty and posts the start.
 * nextFrame then shows frames[index], advances index and reposts itself, wrapping to 0 when loop
 * is set or ending otherwise. release removes all pending posts and marks it stopped.
 */
package com.gartero.chat.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 逐帧动画：依次把 frames 设为 ImageView 的背景，每帧 duration 毫秒，loop 时循环播放；创建即开始
 */
public class FrameAnimation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();

        void onAnimationPause();
    }

    private final ImageView imageView;
    private final int[] frames;
    private final int duration;
    private final boolean loop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimationListener listener;
    private int index;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // This branch is reached after the last frame has shown for duration ms. With three
            // frames, indexes 0, 1 and 2 are shown, then index 3 either ends the run with
            // onAnimationEnd or wraps to 0 with onAnimationRepeat.
            if (index >= frames.length) {
                if (!loop) {
                    running = false;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    return;
                }
                index = 0;
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
            }
            imageView.setBackgroundResource(frames[index++]);
            handler.postDelayed(this, duration);
        }
    };

    public FrameAnimation(ImageView imageView, int[] frames, int duration, boolean loop) {
        this.imageView = imageView;
        this.frames = frames;
        this.duration = duration;
        this.loop = loop;
        running = frames != null && frames.length > 0;
        // Posted so a listener set right after construction still hears the start.
        handler.post(() -> {
            // Null or empty frames leave running false, so nothing is shown or reported.
            if (running) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
                nextFrame.run();
            }
        });
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * 停止播放；正在播放时通知 onAnimationPause
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (running) {
            running = false;
            if (listener != null) {
                listener.onAnimationPause();
            }
        }
    }
}
