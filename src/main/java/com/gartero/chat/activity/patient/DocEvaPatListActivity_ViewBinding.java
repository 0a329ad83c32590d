/*
 * Binds four clickable views of a DocEvaPatListActivity layout, ids iv_back, tv_sort_bed,
 * tv_sort_filter and tv_right, to the activity's single onClick. Lookups run in that order under
 * the source view, and each found view is kept in a field so that unbind can detach its listener
 * later. A failed lookup throws partway through, and any views already wired keep their listeners.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DocEvaPatListActivity_ViewBinding implements Unbinder {
    public DocEvaPatListActivity target;

    public View llBack;

    public View tvAdd;

    public View tvDoc;

    public View tvPat;

    @UiThread
    public DocEvaPatListActivity_ViewBinding(DocEvaPatListActivity target) {
        // The decor view is the source, so this needs the activity's layout to be in place before
        // it is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocEvaPatListActivity_ViewBinding(final DocEvaPatListActivity target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the error message raised when iv_back is missing
        // from source.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        llBack = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has been posted back, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_bed, "method 'onClick'");
        tvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_filter, "method 'onClick'");
        tvDoc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvPat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DocEvaPatListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw before it reaches the already-cleared
        // fields.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        tvAdd.setOnClickListener(null);
        tvAdd = null;
        tvDoc.setOnClickListener(null);
        tvDoc = null;
        tvPat.setOnClickListener(null);
        // After this the binding holds no views; all four fields are null.
        tvPat = null;
    }
}
