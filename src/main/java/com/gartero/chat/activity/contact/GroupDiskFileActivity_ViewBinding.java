/*
 * Connects GroupDiskFileActivity's annotated view fields and click handler to the inflated layout,
 * and undoes that connection. The constructor looks up each required view, casts it into the
 * activity field, and gives iv_more, btn_open and iv_back a DebouncingOnClickListener that
 * forwards to onViewClicked. The three clickable views are kept so unbind can detach their
 * listeners. unbind clears every field it set and works only once.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

public class GroupDiskFileActivity_ViewBinding implements Unbinder {
    public GroupDiskFileActivity target;

    public View moreClickView;
    public View openClickView;
    public View backClickView;

    @UiThread
    public GroupDiskFileActivity_ViewBinding(GroupDiskFileActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDiskFileActivity_ViewBinding(GroupDiskFileActivity activity, View source) {
        this.target = activity;

        View view;
        // The description string names the field and method in the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        activity.ivMore = Utils.castView(view, com.gartero.chat.R.id.iv_more, "field 'ivMore'", ImageButton.class);
        this.moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.ivLogo = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        activity.tvName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
        activity.tvTime = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
        activity.btnOpen = Utils.castView(view, com.gartero.chat.R.id.btn_open, "field 'btnOpen'", Button.class);
        this.openClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
        this.backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDiskFileActivity activity = this.target;
        // A second call throws, because the first call nulls target.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        activity.ivMore = null;
        activity.tvTitle = null;
        activity.ivLogo = null;
        activity.tvName = null;
        activity.tvTime = null;
        activity.btnOpen = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        this.moreClickView.setOnClickListener(null);
        this.moreClickView = null;
        this.openClickView.setOnClickListener(null);
        this.openClickView = null;
        this.backClickView.setOnClickListener(null);
        this.backClickView = null;
    }
}
