/*
 * ButterKnife binding for ChangePhoneCheckActivity. The constructor looks up each annotated view
 * under a root view, stores it in the activity's field, and gives the clickable views debouncing
 * listeners that all forward to onViewClicked. Those clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners before it clears everything.
 */
package com.gartero.chat.activity.profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePhoneCheckActivity_ViewBinding implements Unbinder {
    public ChangePhoneCheckActivity target;

    /**
     * viewSend, viewSubmit, view2131366997 and view2131363377 hold the tv_send, btn_submit, tv_two
     * and iv_close views, the four that get a click listener.
     */
    public View viewSend;
    public View viewSubmit;
    public View view2131366997;
    public View view2131363377;

    @UiThread
    public ChangePhoneCheckActivity_ViewBinding(ChangePhoneCheckActivity target) {
        // With no explicit root, the activity's decor view is searched, so this must run after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneCheckActivity_ViewBinding(final ChangePhoneCheckActivity target, View source) {
        this.target = target;

        // If the id is absent or of the wrong type, each required lookup fails with an error that
        // names the field given in the description string.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", ClearEditText.class);

        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, com.gartero.chat.R.id.tv_send, "field 'tvSend'", TextView.class);
        viewSend = view;
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread
        // has run again, so a quick double tap starts only one countdown or submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onViewClicked'");
        target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
        view2131366997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // iv_close has no field in the activity, so only its listener is set and its view kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131363377 = view;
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
        ChangePhoneCheckActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPhone = null;
        target.etSmsCode = null;
        target.tvSend = null;
        target.btnSubmit = null;
        target.tvHint = null;
        target.tv_two = null;

        // Detaching the listeners means the views no longer hold references back to the activity.
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        view2131366997.setOnClickListener(null);
        view2131366997 = null;
        view2131363377.setOnClickListener(null);
        view2131363377 = null;
    }
}
