/*
 * Routes clicks on two views of PaMedicalDetailActivity, R.id.back and R.id.constraint, into the
 * activity's single onClick, each through its own debouncing listener. Construction finds and
 * wires both in that order. unbind reverses this, detaching both listeners and nulling every
 * reference, and it works once per binding.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PaMedicalDetailActivity_ViewBinding implements Unbinder {
    public PaMedicalDetailActivity target;
    public View view2131363377;
    public View constraintView;

    @UiThread
    public PaMedicalDetailActivity_ViewBinding(PaMedicalDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.view2131363377.setOnClickListener(null);
            this.view2131363377 = null;
            this.constraintView.setOnClickListener(null);
            this.constraintView = null;
        }
    }

    @UiThread
    public PaMedicalDetailActivity_ViewBinding(final PaMedicalDetailActivity activity, View source) {
        this.target = activity;
        // Utils.findRequiredView throws IllegalStateException when the id is missing from source.
        // If constraint were missing, back would already carry a listener, and no binding object
        // would exist to unbind it.
        View view2131363377 = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.view2131363377 = view2131363377;
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same method, so onClick must branch on v's id.
                activity.onClick(v);
            }
        });
        View constraintView = Utils.findRequiredView(source, R.id.constraint, "method 'onClick'");
        this.constraintView = constraintView;
        constraintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }
}
