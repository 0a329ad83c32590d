/*
 * Attaches the btn_back, tv_huanyou and btn_submit views of a FreeClinicNewSetActivity layout to
 * the activity's onClick, then detaches them on unbind. Each lookup must succeed under the source
 * view, and each view gets its own debouncing listener that passes the clicked view along. unbind
 * runs once, clearing the target before the listeners.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FreeClinicNewSetActivity_ViewBinding implements Unbinder {
    public FreeClinicNewSetActivity target;

    public View llBack;

    public View tvHuanyou;

    public View btnSubmit;

    @UiThread
    public FreeClinicNewSetActivity_ViewBinding(FreeClinicNewSetActivity target) {
        // With the decor view as source, the ids are resolved in whatever layout the activity has
        // already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeClinicNewSetActivity_ViewBinding(final FreeClinicNewSetActivity target,
                                                View source) {
        this.target = target;

        View view;
        // If btn_back is absent, findRequiredView throws and the binding is never completed.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_huanyou, "method 'onClick'");
        tvHuanyou = view;
        // The listener captures target, which is final in this constructor for exactly that use.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // This id comes from the app's R class, like the other two; the layout
        // under source must still contain a view with it.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit,
                "method 'onClick'");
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
        FreeClinicNewSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Throws on a second call, because target is already null by then.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        tvHuanyou.setOnClickListener(null);
        tvHuanyou = null;
        // Clearing the listener stops the view from holding the captured activity after unbind.
        btnSubmit.setOnClickListener(null);
        btnSubmit = null;
    }
}
