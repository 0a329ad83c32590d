/*
 * Binds MyWebViewActivity's views by id. Four clickable views (back, close, title and more) are
 * found, cast, stored on the activity and given a debounced listener that forwards to the
 * activity's single onClick. The title bar, the parent container and the WebView are only looked
 * up and stored. Every lookup is required, so the activity's layout must already be in place when
 * a constructor runs. unbind reverses all of this once, clearing the activity's fields and each
 * listener.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyWebViewActivity_ViewBinding implements Unbinder {
    public MyWebViewActivity target;

    /**
     * Kept only so unbind can detach the listeners; the activity's own fields are nulled
     * separately.
     */
    public View backClickView;
    public View closeClickView;
    public View titleClickView;
    public View moreClickView;

    @UiThread
    public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWebViewActivity_ViewBinding(final MyWebViewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
        backClickView = view;
        // All four listeners call the same target.onClick with the tapped view, so that one method
        // tells them apart; DebouncingOnClickListener keeps rapid repeat taps from reaching it
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, com.gartero.chat.R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id comes from the app's R class. The layout must still hold a view with it,
        // or findRequiredView throws.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
        titleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_more, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, com.gartero.chat.R.id.iv_more, "field 'ivMore'", ImageView.class);
        moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Layout-only views: findRequiredViewAsType finds and casts in one step, and they get no
        // listener.
        target.ctrlTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);

        target.ctrlParent = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_parent, "field 'ctrlParent'", ConstraintLayout.class);

        target.webView = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWebViewActivity target = this.target;
        // target is nulled before the fields, so a second unbind call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.ivBack = null;
            target.ivClose = null;
            target.tvTitle = null;
            target.ivMore = null;
            target.ctrlTitle = null;
            target.ctrlParent = null;
            target.webView = null;

            // Each anonymous listener captured target, so clearing it removes the path from the
            // view back to the activity.
            backClickView.setOnClickListener(null);
            backClickView = null;
            closeClickView.setOnClickListener(null);
            closeClickView = null;
            titleClickView.setOnClickListener(null);
            titleClickView = null;
            moreClickView.setOnClickListener(null);
            moreClickView = null;
        }
    }
}
