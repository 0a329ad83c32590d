/*
 * Connects the R.id.iv_back view of PaMeCloudDetailActivity to the activity's onClick through a
 * ButterKnife debouncing listener. The two-argument constructor does the lookup and the wiring.
 * unbind removes the listener and drops both references, and it may run only once.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class PaMeCloudDetailActivity_ViewBinding implements Unbinder {
    public PaMeCloudDetailActivity target;
    public View view2131363377;

    @UiThread
    public PaMeCloudDetailActivity_ViewBinding(PaMeCloudDetailActivity activity) {
        // Looks in the window's decor view, so the content view must be set first or the lookup
        // below throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the view, so a second unbind call fails at the null check above.
            this.target = null;
            this.view2131363377.setOnClickListener(null);
            this.view2131363377 = null;
        }
    }

    @UiThread
    public PaMeCloudDetailActivity_ViewBinding(final PaMeCloudDetailActivity activity, View source) {
        this.target = activity;
        View view2131363377 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.view2131363377 = view2131363377;
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }
}
