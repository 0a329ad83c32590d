/*
 * Binds one field: it finds the rv_case view in the source layout as a RecyclerView and stores it
 * in the fragment's rvCase. unbind later nulls that field.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds only the case RecyclerView of FenraLiaListFragment.
 */
public class FenraLiaListFragment_ViewBinding implements Unbinder {
    public FenraLiaListFragment target;

    @UiThread
    public FenraLiaListFragment_ViewBinding(FenraLiaListFragment target, View source) {
        this.target = target;

        target.rvCase = Utils.findRequiredViewAsType(source, R.id.rv_case, "field 'rvCase'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FenraLiaListFragment target = this.target;
        // A repeated unbind throws because the first call already dropped target; target is
        // cleared before the field so the binder keeps no reference to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCase = null;
    }
}
