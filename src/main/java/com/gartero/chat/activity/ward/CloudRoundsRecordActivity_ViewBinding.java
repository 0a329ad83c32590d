/*
 * Finds the tv_left view in the activity's layout and routes its clicks through a debounced
 * listener to CloudRoundsRecordActivity.onClick; unbind later detaches that listener and drops
 * both references. Construct on the UI thread after the content view exists.
 */
package com.gartero.chat.activity.ward;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CloudRoundsRecordActivity_ViewBinding implements Unbinder {

    public CloudRoundsRecordActivity target;

    public View view2131363377;

    @UiThread
    public CloudRoundsRecordActivity_ViewBinding(CloudRoundsRecordActivity target) {
        // The decor view is the search root, so the activity's content must already be set or the
        // lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudRoundsRecordActivity_ViewBinding(final CloudRoundsRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_left, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CloudRoundsRecordActivity target = this.target;
        // target doubles as the bound flag: a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
    }
}
