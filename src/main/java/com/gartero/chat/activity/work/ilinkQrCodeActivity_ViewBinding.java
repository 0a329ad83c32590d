/*
 * Binds the iv_share, btn_save, btn_share and ll_get_matter views of the activity, and keeps each
 * one in a field so unbind can detach it. The one-argument constructor searches from the window's
 * decor view, so the content view must already be set. unbind clears the views in the same order
 * they were bound and throws if called twice.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes taps on four views to target.onClick.
 */
public final class ilinkQrCodeActivity_ViewBinding implements Unbinder {

    public ilinkQrCodeActivity target;

    public View backView;
    public View shareView;
    public View shareButtonView;
    public View submitView;

    @UiThread
    public ilinkQrCodeActivity_ViewBinding(ilinkQrCodeActivity target) {
        // Delegates with the window's decor view as the search root, covering the whole activity
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ilinkQrCodeActivity_ViewBinding(final ilinkQrCodeActivity target, View source) {
        this.target = target;

        View view;
        // Fields pair with ids as follows: backView holds iv_share, shareView holds btn_save,
        // shareButtonView holds btn_share, and submitView holds ll_get_matter.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
        shareButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_get_matter, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Guard against a second unbind: target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener captures target, so all four are detached to release the activity.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
