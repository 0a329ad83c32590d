/*
 * Attaches ButterKnife's debounced click listeners to btn_back, btn_submit and select_type in
 * AddMedicalRecordActivity's layout, each forwarding the tapped view to the activity's
 * onClick(View). The one-argument constructor binds against the window's decor view, and the other
 * against a given root. unbind clears the listeners and fields and is valid only once.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddMedicalRecordActivity_ViewBinding implements Unbinder {
    public AddMedicalRecordActivity target;
    public View backButton;
    public View submitButton;
    public View button3;

    /**
     * Must run after the content view is set, because each required lookup searches the decor
     * view.
     */
    @UiThread
    public AddMedicalRecordActivity_ViewBinding(AddMedicalRecordActivity addMedicalRecordActivity) {
        this(addMedicalRecordActivity, addMedicalRecordActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the views is what makes a repeated unbind fail the null check.
        this.target = null;
        // Removing the listeners stops the views from referencing the activity captured in each
        // anonymous listener.
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.submitButton.setOnClickListener(null);
        this.submitButton = null;
        this.button3.setOnClickListener(null);
        this.button3 = null;
    }

    @UiThread
    public AddMedicalRecordActivity_ViewBinding(final AddMedicalRecordActivity addMedicalRecordActivity, View view) {
        this.target = addMedicalRecordActivity;
        this.backButton = Utils.findRequiredView(view, R.id.btn_back, "method 'onClick'");
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addMedicalRecordActivity.onClick(view2);
            }
        });
        // btn_submit resolves through com.gartero.chat.R, so the submit view in this
        // layout must use that id.
        this.submitButton = Utils.findRequiredView(view, R.id.btn_submit, "method 'onClick'");
        this.submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addMedicalRecordActivity.onClick(view2);
            }
        });
        // select_type shares the onClick handler, so the activity must branch on R.id.select_type
        // to act on it.
        this.button3 = Utils.findRequiredView(view, R.id.select_type, "method 'onClick'");
        this.button3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addMedicalRecordActivity.onClick(view2);
            }
        });
    }
}
