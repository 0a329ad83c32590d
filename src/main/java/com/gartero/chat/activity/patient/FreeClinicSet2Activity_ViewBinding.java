/*
 * Hooks the btn_back and btn_submit views of a FreeClinicSet2Activity layout to the activity's
 * onClick. Both are found under a source view and kept in fields; a click is debounced and then
 * handed to onClick along with the view itself. unbind nulls the target and removes both
 * listeners, and a second call throws.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * R here is the app's; the back id is spelled with the app's R in full and btn_submit through
 * the import.
 */
public final class FreeClinicSet2Activity_ViewBinding implements Unbinder {
    public FreeClinicSet2Activity target;

    public View llBack;

    public View btnSubmit;

    @UiThread
    public FreeClinicSet2Activity_ViewBinding(FreeClinicSet2Activity target) {
        // Passing the decor view means the lookup spans the full window, which requires the
        // content to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeClinicSet2Activity_ViewBinding(final FreeClinicSet2Activity target, View source) {
        this.target = target;

        View view;
        // A missing btn_back makes this throw IllegalStateException, and the constructor does not
        // finish.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_back,
                "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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
        FreeClinicSet2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first is what makes a repeated unbind detectable.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        // Without this the view would keep the listener, and through it the activity.
        btnSubmit.setOnClickListener(null);
        btnSubmit = null;
    }
}
