/*
 * Routes taps from iv_back, tv_contact, tv_wechat, tv_book and tv_down of InviteQrJoinOrgActivity
 * into one onClick(View). The constructor resolves the five views in that order and stores each.
 * unbind, allowed once, removes every listener and reference.
 */
package com.gartero.chat.activity.invite;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InviteQrJoinOrgActivity_ViewBinding implements Unbinder {
    public InviteQrJoinOrgActivity target;
    public View backView;
    public View contactView;
    public View wechatView;
    public View bookView;
    public View downView;

    @UiThread
    public InviteQrJoinOrgActivity_ViewBinding(InviteQrJoinOrgActivity target) {
        // The decor view as root requires the activity's layout to be inflated already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteQrJoinOrgActivity_ViewBinding(final InviteQrJoinOrgActivity target, View source) {
        this.target = target;

        View view;
        // Lookups stop at the first missing id with an exception, leaving any earlier listeners
        // attached.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All five listeners pass the tapped view through, so onClick must switch on its id to
        // tell contact, wechat, book and down apart.
        view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_book, "method 'onClick'");
        bookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The debouncing listener ignores a click that follows another one too closely, so a quick
        // double tap on tv_down acts once.
        view = Utils.findRequiredView(source, R.id.tv_down, "method 'onClick'");
        downView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, and a repeat call throws.
        InviteQrJoinOrgActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Each listener is detached before its field is cleared, which drops the captured
            // reference to the activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.contactView.setOnClickListener(null);
            this.contactView = null;
            this.wechatView.setOnClickListener(null);
            this.wechatView = null;
            this.bookView.setOnClickListener(null);
            this.bookView = null;
            this.downView.setOnClickListener(null);
            this.downView = null;
        }
    }
}
