/*
 * Hides and shows the soft keyboard through InputMethodManager, and guesses from window geometry
 * whether the keyboard is open. showKeyboard first makes the view focusable and focuses it,
 * because the input method shows only for the focused view. Both hide and show do nothing when the
 * view or the manager is null.
 */
package com.gartero.chat.utils;

import android.content.Context;
import android.graphics.Rect;
import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示、隐藏与状态
 */
public class KeyboardUtils {

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 可见区域比窗口矮出四分之一以上时视为软键盘已弹出
     */
    public static boolean isKeyboardShown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int height = root.getHeight();
        // Example: with a decor height of 2000 and a visible bottom of 1400, the gap is 600, which
        // exceeds 500, so the keyboard counts as shown. A 120 px navigation-bar gap does not. A
        // zero height, before layout, reports hidden.
        return height > 0 && height - r.bottom > height / 4;
    }
}
