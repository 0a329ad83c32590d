/*
 * Binds the back button of an XhActivity to its onClick method with a debouncing listener and
 * releases it on unbind.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class XhActivity_ViewBinding implements Unbinder {
    public XhActivity target;

    public View view2131363377;

    @UiThread
    public XhActivity_ViewBinding(XhActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XhActivity_ViewBinding(final XhActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: the constructor throws if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target check makes unbind usable only once; after it, the listener is removed and
        // the view reference dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131363377.setOnClickListener(null);
        view2131363377 = null;
    }
}
