/*
 * Binds img_back, tv_delete, btn_submit and tv_city of AddAddressActivity to its onClick through
 * one debounced listener per view. Each listener holds the activity through the final target
 * parameter, which is why unbind must clear the listeners and not only the fields. Calls must stay
 * on the UI thread, matching the @UiThread constructors.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddAddressActivity_ViewBinding implements Unbinder {

    public AddAddressActivity target;

    /**
     * Holds the img_back view for unbind to detach.
     */
    public View view2131363377;

    public View view2131365606;

    public View viewBtnSubmit;

    public View view2131365469;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tv_delete and tv_city go to the same onClick as the back and submit views, so onClick
        // must branch on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        this.view2131365606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        this.viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Bound last; its lookup throws if the layout lacks tv_city, with the first three views
        // already wired.
        view = Utils.findRequiredView(source, R.id.tv_city, "method 'onClick'");
        this.view2131365469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind throws rather than detaching listeners
        // twice.
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
        this.view2131365606.setOnClickListener(null);
        this.view2131365606 = null;
        this.viewBtnSubmit.setOnClickListener(null);
        this.viewBtnSubmit = null;
        this.view2131365469.setOnClickListener(null);
        this.view2131365469 = null;
    }
}
