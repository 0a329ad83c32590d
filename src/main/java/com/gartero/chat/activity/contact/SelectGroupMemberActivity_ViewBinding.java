/*
 * Binds SelectGroupMemberActivity's views and click handlers for the ButterKnife library, and
 * clears them again on unbind. The constructor looks up each required view in the source view,
 * casting it where a field type is needed. It attaches debouncing click listeners to the save
 * button and the back arrow, and both call target.onClick. The clicked views are kept in fields so
 * that unbind can remove their listeners after nulling the target's view fields.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectGroupMemberActivity_ViewBinding implements Unbinder {
    public SelectGroupMemberActivity target;

    public View btnSaveView;

    public View backView;

    @UiThread
    public SelectGroupMemberActivity_ViewBinding(SelectGroupMemberActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGroupMemberActivity_ViewBinding(final SelectGroupMemberActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvContact = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
        // If the ID is absent from the layout, findRequiredView fails with the quoted field and
        // method names.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.tvNoneData = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGroupMemberActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call and the second
        // call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvContact = null;
        target.btnSave = null;
        target.etSearch = null;
        target.tvNoneData = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
