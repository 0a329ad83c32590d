/*
 * Connects iv_back and iv_right of MedicalInterviewActivity to its onClick(View) and disconnects
 * them in unbind. The constructor must run on the UI thread after the layout exists, and unbind
 * may run only once.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MedicalInterviewActivity_ViewBinding implements Unbinder {

    public MedicalInterviewActivity activity;
    public View backView;
    public View firstView;

    @UiThread
    public MedicalInterviewActivity_ViewBinding(MedicalInterviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalInterviewActivity_ViewBinding(final MedicalInterviewActivity target, View source) {
        activity = target;
        View view;
        // If iv_right is missing, the constructor throws after iv_back already has its listener,
        // leaving activity set and the binding half done.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws IllegalStateException instead of touching the already-nulled views.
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
