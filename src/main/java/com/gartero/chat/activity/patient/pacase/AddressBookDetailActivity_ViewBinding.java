/*
 * Wires seven views of AddressBookDetailActivity's layout to the activity's onClick(View) via
 * ButterKnife: tv_side_bar_back, tv_set_label, tv_medical_history, tv_records_status,
 * tv_call_phone, bottom_liner2 and iv_right. The two-argument constructor looks up each id in the
 * given root and stops with an IllegalStateException at the first absent one. It wraps each view
 * in a DebouncingOnClickListener that forwards the tapped view, so onClick must branch on the id.
 * The one-argument constructor passes the window's decor view. unbind runs once, removing the
 * listeners and nulling the fields.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddressBookDetailActivity_ViewBinding implements Unbinder {
    public AddressBookDetailActivity target;
    public View backButton;
    public View button2;
    public View button3;
    public View recordsStatusText;
    public View callPhoneText;
    public View button6;
    public View button7;

    /**
     * Depends on setContentView having run, because all seven ids are searched in the decor view.
     */
    @UiThread
    public AddressBookDetailActivity_ViewBinding(AddressBookDetailActivity addressBookDetailActivity) {
        this(addressBookDetailActivity, addressBookDetailActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            // Reached when unbind is called a second time, since the first call left target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each listener holds the activity through the captured constructor parameter, so each
        // must be removed for the views to stop referencing it.
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.button2.setOnClickListener(null);
        this.button2 = null;
        this.button3.setOnClickListener(null);
        this.button3 = null;
        this.recordsStatusText.setOnClickListener(null);
        this.recordsStatusText = null;
        this.callPhoneText.setOnClickListener(null);
        this.callPhoneText = null;
        this.button6.setOnClickListener(null);
        this.button6 = null;
        this.button7.setOnClickListener(null);
        this.button7 = null;
    }

    @UiThread
    public AddressBookDetailActivity_ViewBinding(final AddressBookDetailActivity addressBookDetailActivity, View view) {
        this.target = addressBookDetailActivity;
        this.backButton = Utils.findRequiredView(view, R.id.tv_side_bar_back, "method 'onClick'");
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addressBookDetailActivity.onClick(view2);
            }
        });
        this.button2 = Utils.findRequiredView(view, R.id.tv_set_label, "method 'onClick'");
        this.button2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addressBookDetailActivity.onClick(view2);
            }
        });
        this.button3 = Utils.findRequiredView(view, R.id.tv_medical_history, "method 'onClick'");
        this.button3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addressBookDetailActivity.onClick(view2);
            }
        });
        // These ids must exist in the same layout, or findRequiredView throws.
        this.recordsStatusText = Utils.findRequiredView(view, R.id.tv_records_status, "method 'onClick'");
        this.recordsStatusText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addressBookDetailActivity.onClick(view2);
            }
        });
        this.callPhoneText = Utils.findRequiredView(view, R.id.tv_call_phone, "method 'onClick'");
        this.callPhoneText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addressBookDetailActivity.onClick(view2);
            }
        });
        // bottom_liner2 is bound as a clickable view like the text views. Its taps reach onClick
        // with this view, so its getId() is R.id.bottom_liner2.
        this.button6 = Utils.findRequiredView(view, R.id.bottom_liner2, "method 'onClick'");
        this.button6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addressBookDetailActivity.onClick(view2);
            }
        });
        // iv_right is the last lookup. If it is missing, the six views above already carry
        // listeners when the exception propagates, and no binding object is returned to unbind
        // them.
        this.button7 = Utils.findRequiredView(view, R.id.iv_right, "method 'onClick'");
        this.button7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addressBookDetailActivity.onClick(view2);
            }
        });
    }
}
