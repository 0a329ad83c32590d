/*
 * Binds fl_container, iv_one and iv_three onto a ClinicalTwoFragment by required lookups. Nothing
 * gets a listener here, so unbind only nulls those three fields after refusing a second call.
 */
package com.gartero.chat.activity.lctest.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ClinicalTwoFragment_ViewBinding implements Unbinder {
    public ClinicalTwoFragment target;

    /**
     * All three ids must exist in source; otherwise the lookup throws, and fields already written
     * stay set.
     */
    @UiThread
    public ClinicalTwoFragment_ViewBinding(ClinicalTwoFragment target, View source) {
        this.target = target;

        target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
        target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
        target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the null check and the clearing on the same value.
        ClinicalTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_container = null;
        target.iv_one = null;
        target.iv_three = null;
    }
}
