package com.gartero.chat.widget;

import android.widget.ImageView;

/**
 * 逐帧动画：按固定间隔把各帧图片设为 ImageView 的背景，可循环播放
 */
public class FrameAnimation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();

        void onAnimationPause();
    }

    private final ImageView mImageView;
    private final int[] mFrames;
    private final int mDuration;
    private final boolean mLoop;
    private AnimationListener mListener;
    private boolean mRunning;
    private int mIndex;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            if (mIndex >= mFrames.length) {
                if (!mLoop) {
                    mRunning = false;
                    if (mListener != null) mListener.onAnimationEnd();
                    return;
                }
                mIndex = 0;
                if (mListener != null) mListener.onAnimationRepeat();
            }
            mImageView.setBackgroundResource(mFrames[mIndex++]);
            mImageView.postDelayed(this, mDuration);
        }
    };

    public FrameAnimation(ImageView iv, int[] frames, int duration, boolean isRepeat) {
        mImageView = iv;
        mFrames = frames;
        mDuration = duration;
        mLoop = isRepeat;
        mRunning = true;
        mImageView.post(() -> {
            if (mListener != null) mListener.onAnimationStart();
            mNext.run();
        });
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    public void release() {
        boolean wasRunning = mRunning;
        mRunning = false;
        mImageView.removeCallbacks(mNext);
        if (wasRunning && mListener != null) mListener.onAnimationPause();
    }
}
