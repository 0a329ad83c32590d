/*
 * Connects four views of an InviteTwoActivity window, iv_back, btn_invike, tv_spread and view3, to
 * the target's onClick(View) through debouncing listeners. Each view is kept so unbind can detach
 * its listener. The lookup runs over the decor view, so all four ids must be present when the
 * binding is created.
 */
package com.gartero.chat.activity.my;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class InviteTwoActivity_ViewBinding implements Unbinder {
    public InviteTwoActivity target;

    public View viewBack;

    public View viewBtnInvike;

    public View viewTvZykh;

    public View viewView3;

    @UiThread
    public InviteTwoActivity_ViewBinding(InviteTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteTwoActivity_ViewBinding(final InviteTwoActivity target, View source) {
        this.target = target;

        View view;
        // The field viewBack holds the view with id iv_back.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_invike, "method 'onClick'");
        viewBtnInvike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // viewTvZykh holds the view with id tv_spread; the field name and the id differ, so trace
        // this button by its id.
        view = Utils.findRequiredView(source, R.id.tv_spread, "method 'onClick'");
        viewTvZykh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view3, "method 'onClick'");
        viewView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call; otherwise removes all four listeners and clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBtnInvike.setOnClickListener(null);
        viewBtnInvike = null;
        viewTvZykh.setOnClickListener(null);
        viewTvZykh = null;
        viewView3.setOnClickListener(null);
        viewView3 = null;
    }
}
