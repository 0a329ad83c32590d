/*
 * Connects SettingUpActivity to its layout: it looks up each view by id, stores the TextViews in
 * the activity's fields, and gives every clickable view a debounced listener that calls
 * target.onViewClicked with the tapped view. Each view that gets a listener is also kept in a
 * field of this class, so unbind can detach the listener later. unbind undoes all of this once: it
 * clears the activity's view fields and listeners, and throws if called again. Four ids (iv_back,
 * cl_upd_pwd, tv_my_code, ctrl_cancel_account) only get listeners and are not stored on the
 * activity.
 */
package com.gartero.chat.activity.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingUpActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a second call.
     */
    public SettingUpActivity target;

    /**
     * Every view given a click listener is kept in a field like this one, so unbind can remove
     * that listener.
     */
    public View view2131363377;

    public View view2131365323;
    public View view2131365326;
    public View view2131362307;
    public View view2131365366;
    public View view2131365369;
    public View view2131365367;
    public View view2131365368;
    public View view2131366227;
    public View view2131362433;
    public View viewCancelAccount;



    @UiThread
    public SettingUpActivity_ViewBinding(SettingUpActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingUpActivity_ViewBinding(final SettingUpActivity target, View source) {
        this.target = target;

        View view;
        // tvTitle's id comes from the app's R class, matching its @BindView. All other
        // ids are qualified with the app's R class in full.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves two jobs: the view is cast into the tvYyCode field and also given the
        // click listener.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_yy_code, "field 'tvYyCode' and method 'onViewClicked'");
        // castView checks the type, so a view with this id that is not a TextView fails at bind
        // time.
        target.tvYyCode = Utils.castView(view, com.gartero.chat.R.id.tv_yy_code, "field 'tvYyCode'", TextView.class);
        view2131365369 = view;
        // A debounced listener, so a rapid double tap calls onViewClicked only once; every
        // listener here sends the tapped view, and onViewClicked switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_auth_status, "field 'tvAuthStatus' and method 'onViewClicked'");
        target.tvAuthStatus = Utils.castView(view, com.gartero.chat.R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
        view2131365323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_auth_status_two, "field 'tvAuthStatusTwo' and method 'onViewClicked'");
        target.tvAuthStatusTwo = Utils.castView(view, com.gartero.chat.R.id.tv_auth_status_two, "field 'tvAuthStatusTwo'", TextView.class);
        view2131365326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_bind_phone, "field 'tvBindPhone' and method 'onViewClicked'");
        target.tvBindPhone = Utils.castView(view, com.gartero.chat.R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
        view2131362307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });




        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_bind_wx, "field 'tvBindWx' and method 'onViewClicked'");
        target.tvBindWx = Utils.castView(view, com.gartero.chat.R.id.tv_bind_wx, "field 'tvBindWx'", TextView.class);
        view2131365367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_bind_qq, "field 'tvBindQq' and method 'onViewClicked'");
        target.tvBindQq = Utils.castView(view, com.gartero.chat.R.id.tv_bind_qq, "field 'tvBindQq'", TextView.class);
        view2131365368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_bind_wb, "field 'tvBindWb' and method 'onViewClicked'");
        target.tvBindWb = Utils.castView(view, com.gartero.chat.R.id.tv_bind_wb, "field 'tvBindWb'", TextView.class);
        view2131365366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only binding: the activity has no field for iv_back, so only the view reference
        // for unbind is kept.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
        view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, com.gartero.chat.R.id.cl_upd_pwd, "method 'onViewClicked'");
        view2131362433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_my_code, "method 'onViewClicked'");
        view2131366227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // The last binding. It pairs with the final two steps of unbind, so any new click-bound
        // view needs both a field here and a matching clear in unbind.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_cancel_account, "method 'onViewClicked'");
        viewCancelAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingUpActivity target = this.target;
        // A second unbind fails fast because the target was cleared to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references so the views are no longer held through it.
        target.tvTitle = null;
        target.tvYyCode = null;
        target.tvAuthStatus = null;
        target.tvAuthStatusTwo=null;


        target.tvBindPhone = null;

        target.tvBindWx = null;
        target.tvBindQq = null;
        target.tvBindWb = null;

        // Each listener is detached before its reference is dropped, so the view no longer calls
        // the activity.
        view2131365369.setOnClickListener(null);
        view2131365369 = null;

        view2131365323.setOnClickListener(null);
        view2131365323 = null;
        view2131365326.setOnClickListener(null);
        view2131365326 = null;

        view2131362307.setOnClickListener(null);
        view2131362307 = null;

        view2131365367.setOnClickListener(null);
        view2131365367 = null;
        view2131365368.setOnClickListener(null);
        view2131365368 = null;
        view2131365366.setOnClickListener(null);
        view2131365366 = null;
        view2131363377.setOnClickListener(null);
        view2131363377 = null;

        view2131362433.setOnClickListener(null);
        view2131362433 = null;

        view2131366227.setOnClickListener(null);
        view2131366227 = null;
        viewCancelAccount.setOnClickListener(null);
        viewCancelAccount = null;
    }
}
