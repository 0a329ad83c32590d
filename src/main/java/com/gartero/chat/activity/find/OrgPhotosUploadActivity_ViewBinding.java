/*
 * Connects iv_go_back and btn_upload of OrgPhotosUploadActivity to its onClick(View) and
 * disconnects both in unbind. Construction must happen on the UI thread after the layout is set.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OrgPhotosUploadActivity_ViewBinding implements Unbinder {

    public OrgPhotosUploadActivity activity;
    public View backView;
    public View firstView;

    @UiThread
    public OrgPhotosUploadActivity_ViewBinding(OrgPhotosUploadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgPhotosUploadActivity_ViewBinding(final OrgPhotosUploadActivity target, View source) {
        activity = target;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // If btn_upload is absent, the constructor throws after iv_go_back already has its
        // listener, so the layout must define both.
        view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through; for this listener it is the btn_upload view.
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A null activity means unbind already ran, and the exception stops a second clear of the
        // null fields.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        backView.setOnClickListener(null);
        backView = null;
        firstView.setOnClickListener(null);
        firstView = null;
    }
}
