/*
 * Connects four tappable views of AddGroupLabelActivity to the activity's single onClick(View)
 * through ButterKnife debouncing listeners: img_back and the lin_disease_group, lin_group and
 * lin_personal_group layouts. The decor-view constructor serves the activity directly, and the
 * two-argument one binds against any root. unbind detaches all four once and nulls the fields.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddGroupLabelActivity_ViewBinding implements Unbinder {
    public AddGroupLabelActivity target;
    public View backButton;
    public View diseaseGroupLayout;
    public View button3;
    public View personalGroupLayout;

    /**
     * The decor view holds the layout's views only after setContentView, so calling this earlier
     * makes the first lookup throw.
     */
    @UiThread
    public AddGroupLabelActivity_ViewBinding(AddGroupLabelActivity addGroupLabelActivity) {
        this(addGroupLabelActivity, addGroupLabelActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With target null, a second unbind hits the check above and throws IllegalStateException.
        this.target = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.diseaseGroupLayout.setOnClickListener(null);
        this.diseaseGroupLayout = null;
        this.button3.setOnClickListener(null);
        this.button3 = null;
        this.personalGroupLayout.setOnClickListener(null);
        this.personalGroupLayout = null;
    }

    @UiThread
    public AddGroupLabelActivity_ViewBinding(final AddGroupLabelActivity addGroupLabelActivity, View view) {
        this.target = addGroupLabelActivity;
        this.backButton = Utils.findRequiredView(view, R.id.img_back, "method 'onClick'");
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addGroupLabelActivity.onClick(view2);
            }
        });
        // For example, tapping lin_disease_group calls onClick with this layout view, so its
        // getId() equals R.id.lin_disease_group.
        this.diseaseGroupLayout = Utils.findRequiredView(view, R.id.lin_disease_group, "method 'onClick'");
        this.diseaseGroupLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addGroupLabelActivity.onClick(view2);
            }
        });
        // button3 holds lin_group. All four ids must be present, or construction stops at the
        // first missing one with an IllegalStateException.
        this.button3 = Utils.findRequiredView(view, R.id.lin_group, "method 'onClick'");
        this.button3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addGroupLabelActivity.onClick(view2);
            }
        });
        this.personalGroupLayout = Utils.findRequiredView(view, R.id.lin_personal_group, "method 'onClick'");
        this.personalGroupLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addGroupLabelActivity.onClick(view2);
            }
        });
    }
}
