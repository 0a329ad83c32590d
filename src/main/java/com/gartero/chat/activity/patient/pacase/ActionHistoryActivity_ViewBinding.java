/*
 * Binds img_back and tv_save in ActionHistoryActivity's layout to the activity's onClick(View)
 * with debounced ButterKnife listeners. unbind removes both and may be called only once.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ActionHistoryActivity_ViewBinding implements Unbinder {
    public ActionHistoryActivity target;
    public View backButton;
    public View button2;

    /**
     * Delegates with the window's decor view, so it must follow setContentView, or the img_back
     * lookup throws IllegalStateException.
     */
    @UiThread
    public ActionHistoryActivity_ViewBinding(ActionHistoryActivity actionHistoryActivity) {
        this(actionHistoryActivity, actionHistoryActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first arms the guard above, so a repeated unbind throws rather than
        // touching null fields.
        this.target = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.button2.setOnClickListener(null);
        this.button2 = null;
    }

    @UiThread
    public ActionHistoryActivity_ViewBinding(final ActionHistoryActivity actionHistoryActivity, View view) {
        this.target = actionHistoryActivity;
        this.backButton = Utils.findRequiredView(view, com.gartero.chat.R.id.img_back, "method 'onClick'");
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                actionHistoryActivity.onClick(view2);
            }
        });
        // tv_save taps take the same path as the back button: the listener forwards the tapped
        // view, and onClick tells them apart by id.
        this.button2 = Utils.findRequiredView(view, com.gartero.chat.R.id.tv_save, "method 'onClick'");
        this.button2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                actionHistoryActivity.onClick(view2);
            }
        });
    }
}
