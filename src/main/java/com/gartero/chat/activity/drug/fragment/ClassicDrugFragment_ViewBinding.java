/*
 * Binds the views of ClassicDrugFragment by id and wires the empty-state guide text to the
 * fragment's onClick handler; unbind clears all of it and may run only once.
 */
package com.gartero.chat.activity.drug.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class ClassicDrugFragment_ViewBinding implements Unbinder {
    public ClassicDrugFragment target;

    /**
     * Kept so that unbind can remove the click listener after the target is released.
     */
    public View noneGuideView;

    @UiThread
    public ClassicDrugFragment_ViewBinding(final ClassicDrugFragment target, View source) {
        this.target = target;

        target.rvDrug = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'rvDrug'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvNoneData = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
        View view;
        // Looked up once as a plain View, so the same instance is cast for the field and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_none_guide, "field 'tv_none_guide' and method 'onClick'");
        target.tv_none_guide = Utils.castView(view, R.id.tv_none_guide, "field 'tv_none_guide'", TextView.class);
        noneGuideView = view;
        // The debouncing listener stops quick repeated taps from each calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassicDrugFragment target = this.target;
        // A second unbind finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDrug = null;
        target.swipeRefreshLayout = null;
        target.tvNoneData = null;
        target.tv_none_guide = null;

        // Removing the listener drops its reference to the fragment.
        noneGuideView.setOnClickListener(null);
        noneGuideView = null;
    }
}
