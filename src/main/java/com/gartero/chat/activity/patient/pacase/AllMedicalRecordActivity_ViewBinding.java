/*
 * Hooks the tv_side_bar_back view of AllMedicalRecordActivity to the activity's onClick(View)
 * through a debounced ButterKnife listener, and unhooks it in unbind.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AllMedicalRecordActivity_ViewBinding implements Unbinder {
    public AllMedicalRecordActivity target;
    public View backButton;

    /**
     * Searches the window's decor view, so setContentView must come first or the tv_side_bar_back
     * lookup throws.
     */
    @UiThread
    public AllMedicalRecordActivity_ViewBinding(AllMedicalRecordActivity allMedicalRecordActivity) {
        this(allMedicalRecordActivity, allMedicalRecordActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind throws IllegalStateException instead of
        // reaching the null field below.
        this.target = null;
        // Removing the listener drops the view's reference to the captured activity.
        this.backButton.setOnClickListener(null);
        this.backButton = null;
    }

    @UiThread
    public AllMedicalRecordActivity_ViewBinding(final AllMedicalRecordActivity allMedicalRecordActivity, View view) {
        this.target = allMedicalRecordActivity;
        this.backButton = Utils.findRequiredView(view, com.gartero.chat.R.id.tv_side_bar_back, "method 'onClick'");
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                allMedicalRecordActivity.onClick(view2);
            }
        });
    }
}
