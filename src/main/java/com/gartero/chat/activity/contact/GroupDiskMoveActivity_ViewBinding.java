/*
 * Wires GroupDiskMoveActivity's annotated fields and click handler to the views in its layout. The
 * one-argument constructor uses the activity window's decor view as the search root. Each required
 * lookup throws if its view is missing, and the save, back and add-folder views all send clicks
 * through debouncing listeners to onViewClicked. unbind reverses the wiring and can run only once.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupDiskMoveActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    public GroupDiskMoveActivity target;

    @UiThread
    public GroupDiskMoveActivity_ViewBinding(GroupDiskMoveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDiskMoveActivity_ViewBinding(GroupDiskMoveActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvFile = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        target.rvRecycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
        // btnSave is both a field and a click source, so it is looked up once, cast for the field
        // and kept for its listener.
        View view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The back and add-folder views have no fields; they are kept only so unbind can detach
        // their listeners.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_add_folder, "method 'onViewClicked'");
        this.addFolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupDiskMoveActivity target = this.target;
        // A second unbind call fails here, after target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvFile = null;
        target.rvRecycle = null;
        target.btnSave = null;

        // Listeners are detached so the views stop referencing the activity.
        this.saveView.setOnClickListener(null);
        this.saveView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.addFolderView.setOnClickListener(null);
        this.addFolderView = null;
    }

    /**
     * References to the three clickable views, kept for unbind.
     */
    public View saveView;
    public View backView;
    public View addFolderView;
}
