/*
 * Attaches debounced click listeners to tv_back, btn_submit and tv_add_audio so that
 * ReplyToPatientActivity.onClick handles them, and removes them again in unbind. The one-argument
 * form searches the window's decor view, so it belongs after the content view is set; any absent
 * id aborts construction with an IllegalStateException.
 */
package com.gartero.chat.activity.ward;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Three views share target.onClick. The submit button's id comes from the app's R
 * class.
 */
public final class ReplyToPatientActivity_ViewBinding implements Unbinder {

    public ReplyToPatientActivity target;

    /**
     * Holds the tv_back view found in the constructor.
     */
    public View view2131363377;

    public View viewBtnSubmit;

    public View view2131365204;

    @UiThread
    public ReplyToPatientActivity_ViewBinding(ReplyToPatientActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReplyToPatientActivity_ViewBinding(final ReplyToPatientActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        this.viewBtnSubmit = view;
        // A second tap arriving before the debounce gate reopens is dropped, so a double press on
        // submit yields one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Looked up after submit, so a missing tv_add_audio leaves the two earlier listeners in
        // place.
        view = Utils.findRequiredView(source, R.id.tv_add_audio, "method 'onClick'");
        this.view2131365204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ReplyToPatientActivity target = this.target;
        // Throws on a repeated unbind because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
        this.viewBtnSubmit.setOnClickListener(null);
        this.viewBtnSubmit = null;
        this.view2131365204.setOnClickListener(null);
        this.view2131365204 = null;
    }
}
