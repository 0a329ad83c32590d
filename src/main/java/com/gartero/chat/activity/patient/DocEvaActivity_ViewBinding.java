/*
 * Connects the iv_left and et_search views of a DocEvaActivity layout to its onClick and undoes
 * that on unbind. Both views share one handler, which receives the view that was clicked and so
 * can branch on it; unbind is allowed only once, because it nulls target first.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DocEvaActivity_ViewBinding implements Unbinder {
    public DocEvaActivity target;

    public View llBack;

    public View btnSubmit;

    @UiThread
    public DocEvaActivity_ViewBinding(DocEvaActivity target) {
        // The decor view covers the whole window, so both ids are searched in the content set by
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocEvaActivity_ViewBinding(final DocEvaActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The view with id et_search is stored in btnSubmit and reports to the same onClick as
        // iv_left.
        view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
        btnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DocEvaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        // Dropping the listener drops its reference to the captured target as well.
        btnSubmit.setOnClickListener(null);
        btnSubmit = null;
    }
}
