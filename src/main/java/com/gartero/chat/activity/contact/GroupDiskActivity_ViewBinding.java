/*
 * Wires GroupDiskActivity's fields and clicks to the inflated views by resource id. The
 * constructor looks up each required view under source, assigns it to the matching activity field,
 * and attaches debounced click listeners to the add icon, send button and back icon, all routed to
 * onViewClicked. It keeps the clicked views so unbind can null the activity's fields, detach those
 * listeners and drop its own references; a second unbind throws.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupDiskActivity_ViewBinding implements Unbinder {
    public GroupDiskActivity target;

    public View sendClickView;
    public View ivAddClickView;
    public View backClickView;

    @UiThread
    public GroupDiskActivity_ViewBinding(GroupDiskActivity target) {
        // Without a source view the activity window's decor view is searched, so binding must run
        // after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDiskActivity_ViewBinding(final GroupDiskActivity target, View source) {
        this.target = target;

        // tv_title resolves through the app's R, matching the activity's annotation, as do the
        // other ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.pbBar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
        target.tvOccupy = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_occupy, "field 'tvOccupy'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_num_disk, "field 'tvNum'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_search, "field 'etSearch'", EditText.class);
        // iv_add is both a field and a click target, so it is looked up once, cast, kept for
        // unbind and given a listener; a missing or wrongly typed view throws with the quoted
        // description.
        View view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, com.gartero.chat.R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddClickView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clOne = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.cl_one, "field 'clOne'", ConstraintLayout.class);
        View btn_send;
        // btn_send follows the same pattern as iv_add: one lookup feeds the field, the kept
        // reference and the listener.
        btn_send = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_send, "field 'btn_send' and method 'onViewClicked'");
        target.btn_send = Utils.castView(btn_send, com.gartero.chat.R.id.btn_send, "field 'btn_send'", Button.class);
        sendClickView = btn_send;
        btn_send.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // iv_back has no field in the activity; only its click is bound, and the view is kept
        // solely so unbind can detach the listener.
        View view2 = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
        backClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupDiskActivity target = this.target;
        // target doubles as the bound flag: it is nulled right after this check, so a second
        // unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvTitle = null;
        target.tvGroupName = null;
        target.pbBar = null;
        target.tvOccupy = null;
        target.tvNum = null;
        target.etSearch = null;
        target.ivAdd = null;
        target.clOne = null;
        target.btn_send = null;

        // Listeners are removed through the kept views, because the activity never held iv_back
        // and its other fields were just cleared.
        ivAddClickView.setOnClickListener(null);
        ivAddClickView = null;
        sendClickView.setOnClickListener(null);
        sendClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
