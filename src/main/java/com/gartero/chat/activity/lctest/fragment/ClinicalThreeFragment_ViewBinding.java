/*
 * Binds iv_one and iv_two onto a ClinicalThreeFragment and routes clicks on tx_check to its
 * onClick. unbind nulls the two fields and detaches that listener, and it throws if called twice.
 */
package com.gartero.chat.activity.lctest.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

public class ClinicalThreeFragment_ViewBinding implements Unbinder {
    public ClinicalThreeFragment target;

    /**
     * tx_check has no field on the fragment, so this reference is the only handle unbind has for
     * detaching its listener.
     */
    public View txCheckView;

    @UiThread
    public ClinicalThreeFragment_ViewBinding(final ClinicalThreeFragment target, View source) {
        this.target = target;

        View view;
        target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
        target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
        // Only a click is bound here; the quoted text names that method in the exception if
        // tx_check is missing from source.
        view = Utils.findRequiredView(source, R.id.tx_check, "method 'onClick'");
        txCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClinicalThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_one = null;
        target.iv_two = null;

        txCheckView.setOnClickListener(null);
        txCheckView = null;
    }
}
