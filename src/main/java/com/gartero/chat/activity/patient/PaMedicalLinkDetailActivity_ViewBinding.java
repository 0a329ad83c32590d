/*
 * Binds the R.id.iv_back view of PaMedicalLinkDetailActivity so its clicks reach the activity's
 * onClick, and releases that link in unbind.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class PaMedicalLinkDetailActivity_ViewBinding implements Unbinder {
    public PaMedicalLinkDetailActivity target;
    public View view2131363377;

    @UiThread
    public PaMedicalLinkDetailActivity_ViewBinding(PaMedicalLinkDetailActivity activity) {
        // The decor view covers the whole window, so any view in the content layout that has been
        // set can be found from it.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.view2131363377.setOnClickListener(null);
            this.view2131363377 = null;
        }
    }

    @UiThread
    public PaMedicalLinkDetailActivity_ViewBinding(final PaMedicalLinkDetailActivity activity, View source) {
        this.target = activity;
        View view2131363377 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.view2131363377 = view2131363377;
        // ButterKnife's debouncing listener drops any click that arrives before its re-enable,
        // posted to the main thread, has run.
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }
}
