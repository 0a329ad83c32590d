/*
 * Connects the fragment's RecyclerView field to the rv_case view when the binding is created, and
 * clears that field on unbind. The binding holds the fragment reference until it is unbound.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class HomeCaseListFragment_ViewBinding implements Unbinder {
    public HomeCaseListFragment target;

    @UiThread
    public HomeCaseListFragment_ViewBinding(HomeCaseListFragment target, View source) {
        this.target = target;

        target.rvCase = Utils.findRequiredViewAsType(source, R.id.rv_case, "field 'rvCase'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCaseListFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCase = null;
    }
}
