/*
 * Wires the views with ids iv_left and tv_right in a DiseaseGroupingManageActivity layout to that
 * activity's onClick, and later detaches them. The constructor looks each view up under a source
 * view, stores it in a field and gives it a debouncing listener that forwards the clicked view.
 * unbind clears the target and both listeners, and it may run only once.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiseaseGroupingManageActivity_ViewBinding implements Unbinder {
    public DiseaseGroupingManageActivity target;

    public View llBack;

    public View tvAdd;

    @UiThread
    public DiseaseGroupingManageActivity_ViewBinding(DiseaseGroupingManageActivity target) {
        // Uses the window's decor view as the source, so the activity's content must already be
        // set; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiseaseGroupingManageActivity_ViewBinding(final DiseaseGroupingManageActivity target,
                                                     View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if iv_left is not under source, so no
        // field is left null after construction.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DiseaseGroupingManageActivity target = this.target;
        // The target is nulled before any view is touched, so a second call fails here rather than
        // on a null field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing each listener releases the anonymous class that captured target, so the view no
        // longer keeps the activity reachable.
        llBack.setOnClickListener(null);
        llBack = null;
        tvAdd.setOnClickListener(null);
        tvAdd = null;
    }
}
