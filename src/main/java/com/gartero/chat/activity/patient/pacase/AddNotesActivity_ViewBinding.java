/*
 * Binds btn_back, btn_submit and tv_delete in AddNotesActivity's layout to the activity's
 * onClick(View) with debounced ButterKnife listeners, and detaches them in unbind. The
 * one-argument constructor uses the window's decor view as the search root, and the two-argument
 * one uses a root chosen by the caller.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddNotesActivity_ViewBinding implements Unbinder {
    public AddNotesActivity target;
    public View backButton;
    public View submitButton;
    public View button3;

    /**
     * Call only after setContentView, or findRequiredView finds nothing in the decor view and
     * throws.
     */
    @UiThread
    public AddNotesActivity_ViewBinding(AddNotesActivity addNotesActivity) {
        this(addNotesActivity, addNotesActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target becomes null before the views are released, so a second unbind throws instead of
        // running on null fields.
        this.target = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.submitButton.setOnClickListener(null);
        this.submitButton = null;
        this.button3.setOnClickListener(null);
        this.button3 = null;
    }

    @UiThread
    public AddNotesActivity_ViewBinding(final AddNotesActivity addNotesActivity, View view) {
        this.target = addNotesActivity;
        this.backButton = Utils.findRequiredView(view, R.id.btn_back, "method 'onClick'");
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addNotesActivity.onClick(view2);
            }
        });
        // btn_submit here is the app R id.
        this.submitButton = Utils.findRequiredView(view, R.id.btn_submit, "method 'onClick'");
        this.submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addNotesActivity.onClick(view2);
            }
        });
        // tv_delete reaches the same handler as back and submit. onClick decides by id, for
        // example R.id.tv_delete for this view.
        this.button3 = Utils.findRequiredView(view, R.id.tv_delete, "method 'onClick'");
        this.button3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addNotesActivity.onClick(view2);
            }
        });
    }
}
