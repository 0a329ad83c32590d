/*
 * Wires the back and fxbtn views of the InviteActivity window to its onClick(View) method through
 * debouncing click listeners. Both views are kept so unbind can detach the listeners again.
 */
package com.gartero.chat.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class InviteActivity_ViewBinding implements Unbinder {
    public InviteActivity target;

    public View viewBack;

    public View viewFxbtn;

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target) {
        // Searches the activity's decor view, so both ids must be present in its window; if either
        // is missing, findRequiredView throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fxbtn, "method 'onClick'");
        viewFxbtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws; after the first, both listeners are removed and the view
        // references are dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFxbtn.setOnClickListener(null);
        viewFxbtn = null;
    }
}
