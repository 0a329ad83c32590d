/*
 * Binds a MyMomentsActivity.ViewHolder to its views. The constructor looks up each required view
 * by id in the source view and casts it into the holder's fields. It also wires the name and
 * avatar clicks to the holder's handlers, and unbind undoes all of this. The two clickable views
 * are kept in fields so that unbind can still reach them after the holder's references are
 * cleared. The constructor must run before unbind, and unbind may run only once.
 */
package com.gartero.chat.activity.moments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.R;

public class MyMomentsActivity$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the bindings as already released.
     */
    public MyMomentsActivity.ViewHolder target;

    /**
     * Kept only so that unbind can remove the click listener from the name view.
     */
    public View nameView;

    public View avatarView;

    @UiThread
    public MyMomentsActivity$ViewHolder_ViewBinding(final MyMomentsActivity.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the layout has no view with this id. The
        // description string names the field and the method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onNameClick'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        nameView = view;
        // The debouncing listener filters out rapid repeat clicks, so a quick double tap reaches
        // onNameClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onNameClick(p0);
            }
        });
        target.tvIndicator = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick(p0);
            }
        });
        target.banner_head = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.banner_head, "field 'banner_head'", ConvenientBanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be nulled first while the holder's fields are still cleared
        // through it.
        MyMomentsActivity.ViewHolder target = this.target;
        // A second unbind call fails here with a clear message instead of reaching the
        // already-nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvIndicator = null;
        target.ivAvatar = null;
        target.banner_head = null;

        // Removing the listeners stops the views from keeping a reference to the holder after
        // unbinding.
        nameView.setOnClickListener(null);
        nameView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
