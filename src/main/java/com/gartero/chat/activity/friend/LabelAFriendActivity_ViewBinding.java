/*
 * Connects LabelAFriendActivity's annotated fields to views found by id under a source view.
 * Clicks on back, save and clear all go to target.onClick, which switches on the view id. unbind
 * clears those fields and detaches the click listeners, and only one unbind is allowed per
 * binding.
 */
package com.gartero.chat.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LabelAFriendActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks bindings that have already been cleared.
     */
    public LabelAFriendActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    public View ivBackView;
    public View btnSaveView;
    public View ivClearView;

    @UiThread
    public LabelAFriendActivity_ViewBinding(LabelAFriendActivity target) {
        // Searches from the window's decor view, so an id anywhere in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabelAFriendActivity_ViewBinding(final LabelAFriendActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing id reports everything
        // that depends on it.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced listener that forwards to the activity's single onClick, the same handler the
        // other two buttons use.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The imported R is the app's, so tv_title comes from there, as in the activity's binding.
        // Every other id is qualified with the app's R in full.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.vi_1, "field 'titleBottomDivider'");
        target.ctrlTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etLabel = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_label, "field 'etLabel'", ClearEditText.class);
        target.lvNew = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.lv_new, "field 'lvNew'", LabelsView.class);
        target.ctrlNew = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_new, "field 'ctrlNew'", ConstraintLayout.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.lvAll = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.lv_all, "field 'lvAll'", LabelsView.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, com.gartero.chat.R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelAFriendActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.titleBottomDivider = null;
        target.ctrlTitle = null;
        target.btnSave = null;
        target.etLabel = null;
        target.lvNew = null;
        target.ctrlNew = null;
        target.tvTwo = null;
        target.lvAll = null;
        target.ivClear = null;

        // Detaching the listeners stops the views from keeping references that lead back to the
        // cleared target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
    }
}
