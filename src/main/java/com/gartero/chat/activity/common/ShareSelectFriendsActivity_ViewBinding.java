/*
 * Binds ShareSelectFriendsActivity's six views and its two clickable views. The constructor looks
 * each id up in the given root and writes the result into the activity's fields. Both iv_back and
 * btn_save get listeners that call the activity's single onClick(View), which tells them apart by
 * id. unbind reverses this and may run only once.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;

public class ShareSelectFriendsActivity_ViewBinding implements Unbinder {
    public ShareSelectFriendsActivity target;

    public View viewIvBack;
    public View viewBtnSave;

    @UiThread
    public ShareSelectFriendsActivity_ViewBinding(ShareSelectFriendsActivity target) {
        // This one-argument form binds against the whole window, so ids anywhere in the activity's
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareSelectFriendsActivity_ViewBinding(final ShareSelectFriendsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Quick repeated taps reach onClick once. The tapped view p0 is passed on so the id switch
        // can pick the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_title is looked up through the app's R class, as are the other views.
        // Both ids must resolve within the same decor view.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A missing id or a view of the wrong class makes these calls throw during binding.
        target.rvContact = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareSelectFriendsActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.btnSave = null;
        target.rvContact = null;
        target.indexBar = null;
        target.tvSideBarHint = null;

        // Removing the listeners before dropping the references stops either view from calling
        // into the activity afterwards.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
