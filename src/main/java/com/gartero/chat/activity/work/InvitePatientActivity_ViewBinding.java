/*
 * Binds five clickable views in an InvitePatientActivity layout to fields and forwards each click
 * to the activity's onClick along with the clicked view. The constructor does all the lookups and
 * sets up the listeners, and unbind reverses this once, throwing on any later call. One handler
 * serves the back button, the two record links, the share button and the QR button, so only the
 * view passed in tells them apart.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InvitePatientActivity_ViewBinding implements Unbinder {
    public InvitePatientActivity target;

    public View backView;

    public View tvCheckIlinkRecord;

    public View ivShareBtn;

    public View flPopupLayout;

    public View tvCheckIncomeRecord;

    @UiThread
    public InvitePatientActivity_ViewBinding(InvitePatientActivity target) {
        // Uses the window's decor view as the search root, and that view holds these IDs only once
        // the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitePatientActivity_ViewBinding(final InvitePatientActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_ilink_record, "method 'onClick'");
        tvCheckIlinkRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_btn, "method 'onClick'");
        ivShareBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The view found under iv_qr_btn is kept in flPopupLayout, and unbind clears it by that
        // field name, so both places must change together if it is renamed.
        view = Utils.findRequiredView(source, R.id.iv_qr_btn, "method 'onClick'");
        flPopupLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_income_record, "method 'onClick'");
        tvCheckIncomeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because target is cleared first, a second unbind stops at the check above instead of
        // calling setOnClickListener on fields that are already null.
        target = null;


        backView.setOnClickListener(null);
        backView = null;

        tvCheckIlinkRecord.setOnClickListener(null);
        tvCheckIlinkRecord = null;

        ivShareBtn.setOnClickListener(null);
        ivShareBtn = null;

        flPopupLayout.setOnClickListener(null);
        flPopupLayout = null;


        tvCheckIncomeRecord.setOnClickListener(null);
        tvCheckIncomeRecord = null;
    }
}
