/*
 * Hooks the R.id.tv_cancel view of PatientAddressBookSearchActivity to the activity's onClick via
 * a debouncing listener, and removes the hook on unbind.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PatientAddressBookSearchActivity_ViewBinding implements Unbinder {
    public PatientAddressBookSearchActivity target;
    public View tvCancelView;

    @UiThread
    public PatientAddressBookSearchActivity_ViewBinding(PatientAddressBookSearchActivity activity) {
        // Must run after setContentView; before that the decor view holds no tv_cancel and
        // construction throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first is what makes a second unbind throw instead of dereferencing a
            // null tvCancelView.
            this.target = null;
            this.tvCancelView.setOnClickListener(null);
            this.tvCancelView = null;
        }
    }

    @UiThread
    public PatientAddressBookSearchActivity_ViewBinding(final PatientAddressBookSearchActivity activity, View source) {
        this.target = activity;
        // The "method 'onClick'" text only shapes the error message if tv_cancel is absent.
        View tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        this.tvCancelView = tvCancelView;
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }
}
