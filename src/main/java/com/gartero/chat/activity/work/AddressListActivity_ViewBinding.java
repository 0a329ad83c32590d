/*
 * Routes clicks on img_back and btn_submit to AddressListActivity.onClick through debounced
 * listeners and undoes that in unbind. Construction searches the window's decor view or the given
 * root and fails if either id is absent.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Two views share target.onClick. The submit id is taken from the app's R class.
 */
public final class AddressListActivity_ViewBinding implements Unbinder {

    public AddressListActivity target;

    public View view2131363377;

    public View viewBtnSubmit;

    @UiThread
    public AddressListActivity_ViewBinding(AddressListActivity target) {
        // getWindow().getDecorView() is the root the two-argument constructor searches, so the
        // content view must be inflated first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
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
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        this.viewBtnSubmit = view;
        // Rapid repeated taps on submit pass through to onClick once per reopening of the debounce
        // gate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddressListActivity target = this.target;
        // A null target means unbind already ran; the call throws instead of repeating the
        // teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
        this.viewBtnSubmit.setOnClickListener(null);
        this.viewBtnSubmit = null;
    }
}
