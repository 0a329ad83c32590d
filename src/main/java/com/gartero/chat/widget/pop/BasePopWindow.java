/*
 * A base for bottom-sheet and dialog-style popups that builds itself in its constructor. The
 * constructor sets the width from getWidthParam, a wrap-content height and focus, then init styles
 * the window, inflates getLayoutId and passes the root view to initUI. Because initUI runs inside
 * the superclass constructor, subclass field initializers and constructor assignments have not run
 * yet at that point. show anchors the popup to the activity's decor view and dims the activity
 * window to 0.3 alpha; any dismissal restores alpha 1. Subclasses report choices through
 * PopCallBack.onConfirm.
 */
package com.gartero.chat.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.AnimRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;

public abstract class BasePopWindow extends PopupWindow {
    protected PopCallBack mCallBack;
    protected FragmentActivity mActivity;

    public BasePopWindow(FragmentActivity context, PopCallBack callBack) {
        super(context);
        mActivity = context;
        mCallBack = callBack;
        setWidth(getWidthParam());
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        init();
    }

    private void init() {
        setClippingEnabled(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));    // background color is transparent
        setOutsideTouchable(true);// click outside or pressing the back-key on the android device will dismiss the popup;
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Every dismissal path (a click, touching outside, the back key) undims the activity,
        // undoing the 0.3 alpha applied in show.
        setOnDismissListener(() -> setScreenAlpha(mActivity, 1f));

        // A return of 0 means no animation resource, so the window keeps its default animation.
        if (getMyAnimationStyle() != 0) {
            setAnimationStyle(getMyAnimationStyle());
        }

        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Inflating with a null parent means the root's layout_* attributes are not applied, so
        // the window size comes from setWidth and setHeight.
        View view = inflater.inflate(getLayoutId(), null);
        initUI(view);
        setContentView(view);
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Gravity follows the applied animation style. With the default bottom-enter style this
     * returns BOTTOM; a subclass returning another style, such as the scale-alpha one, gets
     * CENTER.
     */
    public int getLocation() {
        if(getAnimationStyle() == R.style.pop_bottom_enter)
            return Gravity.BOTTOM;
        else
            return Gravity.CENTER;
    }

    @AnimRes
    public int getMyAnimationStyle() {
        return R.style.pop_bottom_enter;
    }

    public int getWidthParam() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public abstract void initUI(View view);

    /**
     * Changes the alpha of the whole activity window, not just one view.
     */
    public static void setScreenAlpha(Activity act, float al) {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = al;
        act.getWindow().setAttributes(lp);
    }

    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), getLocation(), 0, 0);
        setScreenAlpha(mActivity, 0.3f);
    }

    /**
     * pop window 回调
     */
    public interface PopCallBack {
        /**
         * The meaning of action, t and others is set by each subclass; for example, a menu index,
         * a sort code or an id, with extra strings in others.
         */
        void onConfirm(int action, Object t, String... others);
    }
}
