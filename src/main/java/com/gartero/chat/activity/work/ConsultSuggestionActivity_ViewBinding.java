/*
 * Connects iv_btn_left and btn_submit of ConsultSuggestionActivity to its onClick through
 * debounced listeners, and disconnects them in unbind. Construction and teardown run on the UI
 * thread, and unbind succeeds once per binding object.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Two views share target.onClick. btn_submit is resolved through the app's R class.
 */
public final class ConsultSuggestionActivity_ViewBinding implements Unbinder {

    public ConsultSuggestionActivity target;

    /**
     * Holds the iv_btn_left view found in the constructor.
     */
    public View view2131363377;

    public View viewBtnSubmit;

    @UiThread
    public ConsultSuggestionActivity_ViewBinding(ConsultSuggestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsultSuggestionActivity_ViewBinding(final ConsultSuggestionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_btn_left, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        this.viewBtnSubmit = view;
        // Because the debounce gate is shared, a submit tap following a back tap before the gate
        // reopens is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ConsultSuggestionActivity target = this.target;
        // target is the only state telling whether unbind already ran; a repeated call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching each listener ends the view's hold on the activity captured by the listener.
        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
        this.viewBtnSubmit.setOnClickListener(null);
        this.viewBtnSubmit = null;
    }
}
