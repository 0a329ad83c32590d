/*
 * Ties the R.id.iv_back view of PatientAddressBookLabelActivity to the activity's onClick and lets
 * unbind break that tie.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class PatientAddressBookLabelActivity_ViewBinding implements Unbinder {
    public PatientAddressBookLabelActivity target;
    /**
     * Holds the iv_back view so unbind can clear its listener; the lookup uses R.id.iv_back, not
     * this name.
     */
    public View view2131363377;

    @UiThread
    public PatientAddressBookLabelActivity_ViewBinding(PatientAddressBookLabelActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Once target is null, any later unbind throws, for example on a repeated teardown
            // call.
            this.target = null;
            // Removing the listener stops the view from keeping the anonymous listener, and with
            // it the activity, reachable.
            this.view2131363377.setOnClickListener(null);
            this.view2131363377 = null;
        }
    }

    @UiThread
    public PatientAddressBookLabelActivity_ViewBinding(final PatientAddressBookLabelActivity activity, View source) {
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
