/*
 * Detects the keyboard showing and hiding by checking, on each global layout pass, how much of the
 * decor view's window is covered. It reports only changes of state.
 */
package com.gartero.chat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出/收起监听：根据内容区可见高度的变化判断
 */
public class SoftKeyboardHelper {

    public interface OnKeyboardChangeListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public static void attach(Activity activity, OnKeyboardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        // A one-element array lets the lambda keep the last reported height; 0 means hidden.
        final int[] lastHeight = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            // 被遮住超过根视图高度的 1/4 视为键盘弹出
            int height = root.getRootView().getHeight() - rect.bottom;
            // E.g. a root height of 2000 and a visible bottom of 1200 give 800 covered, which is
            // above 500, so the keyboard counts as shown.
            boolean shown = height > root.getRootView().getHeight() / 4;
            boolean wasShown = lastHeight[0] > 0;
            if (shown != wasShown) {
                lastHeight[0] = shown ? height : 0;
                if (shown) {
                    listener.onKeyboardShown(height);
                } else {
                    listener.onKeyboardHidden(height);
                }
            }
        });
    }
}
