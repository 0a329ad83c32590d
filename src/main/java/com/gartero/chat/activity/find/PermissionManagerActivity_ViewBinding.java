/*
 * Connects the back button of a PermissionManagerActivity to its onClick method through a
 * debouncing listener and removes it on unbind. unbind can succeed only once; a second call finds
 * target null and throws.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class PermissionManagerActivity_ViewBinding implements Unbinder {
    private PermissionManagerActivity target;

    private View clickView;

    @UiThread
    public PermissionManagerActivity_ViewBinding(PermissionManagerActivity target) {
        // The one-argument form searches the whole window decor view for the button.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionManagerActivity_ViewBinding(final PermissionManagerActivity target, View source) {
        this.target = target;

        // Fails with the quoted description if iv_back is not in the layout.
        clickView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        // Detaching the listener releases its captured reference to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
