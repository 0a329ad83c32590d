// Stands in for XPopup 2.x BasePopupView: a view laid over the activity's content that holds the popup's layout.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setOnClickListener(v -> {
            if (info().dismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || !showing) return false;
            XPopupCallback cb = info().xPopupCallback;
            if (cb != null && cb.onBackPressed(this)) return true;
            if (info().dismissOnBackPressed) dismiss();
            return true;
        });
    }

    /** The popup's own layout, inflated into this view the first time it shows. */
    protected int getImplLayoutId() { return 0; }

    protected void onCreate() {}

    protected void beforeShow() {}

    protected void onShow() {}

    protected void doShowAnimation() {}

    protected void beforeDismiss() {}

    protected void onDismiss() {}

    protected void doDismissAnimation() {}

    protected void onDestroy() {}

    public View getPopupImplView() { return implView; }

    public View getPopupContentView() { return implView; }

    protected PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    /** Places this view in the activity's content and the popup's layout inside it. */
    protected void layoutPopup(ViewGroup root, FrameLayout.LayoutParams self, FrameLayout.LayoutParams content) {
        content.gravity = Gravity.CENTER;
    }

    protected FrameLayout.LayoutParams contentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Everything here runs before show returns, and this stub's animation hooks are empty:
     * onCreate, beforeShow and onShow and their callbacks are called in turn. XPopup instead
     * creates and shows the popup asynchronously after layout and runs a show animation.
     */
    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activity(getContext());
        if (activity == null) return this;
        ViewGroup root = activity.findViewById(android.R.id.content);
        XPopupCallback cb = info().xPopupCallback;
        boolean first = !created;
        if (first) {
            int layout = getImplLayoutId();
            implView = layout != 0 ? LayoutInflater.from(getContext()).inflate(layout, this, false) : new FrameLayout(getContext());
            implView.setClickable(true);
            addView(implView, contentParams());
            created = true;
        }
        FrameLayout.LayoutParams self = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams content = (FrameLayout.LayoutParams) implView.getLayoutParams();
        layoutPopup(root, self, content);
        implView.setLayoutParams(content);
        setBackgroundColor(info().hasShadowBg ? 0x7F000000 : 0);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        root.addView(this, self);
        if (first) {
            onCreate();
            if (cb != null) cb.onCreated(this);
        }
        beforeShow();
        if (cb != null) cb.beforeShow(this);
        showing = true;
        if (info().isRequestFocus) requestFocus();
        doShowAnimation();
        onShow();
        if (cb != null) cb.onShow(this);
        return this;
    }

    /**
     * The view leaves the screen, and onDismiss with its callback runs, within this call; XPopup
     * waits for its dismiss animation to end first.
     */
    public void dismiss() {
        if (!showing) return;
        XPopupCallback cb = info().xPopupCallback;
        beforeDismiss();
        if (cb != null) cb.beforeDismiss(this);
        showing = false;
        doDismissAnimation();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (cb != null) cb.onDismiss(this);
        if (info().isDestroyOnDismiss) destroy();
    }

    /**
     * Only dismisses; XPopup's version hides an open soft keyboard first.
     */
    public void smartDismiss() { dismiss(); }

    public void delayDismiss(long delay) { postDelayed(this::dismiss, delay); }

    public void toggle() {
        if (showing) dismiss();
        else show();
    }

    public boolean isShow() { return showing; }

    public boolean isDismiss() { return !showing; }

    public void destroy() {
        removeAllViews();
        implView = null;
        created = false;
        onDestroy();
    }

    static Activity activity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
