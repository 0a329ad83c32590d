/*
 * Wires ToolboxActivity to its layout. The constructor sets tvTitle and gives each of five views a
 * debouncing listener. Every listener passes the tapped view to target.onClick(View), which
 * decides by id what to do. Each view is also kept in a field here, because unbind needs it to
 * remove the listener again. unbind can succeed only once, since it nulls target before anything
 * else.
 */
package com.gartero.chat.activity.toolbox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToolboxActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and unbind's null check relies on that.
     */
    public ToolboxActivity target;

    /**
     * None of these five views is stored in the activity; these fields exist only so that unbind
     * can reach them.
     */
    public View backView;
    public View medicineView;
    public View guidelineView;
    public View functionView;
    public View trainingView;

    @UiThread
    public ToolboxActivity_ViewBinding(ToolboxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToolboxActivity_ViewBinding(final ToolboxActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description names only the method, because ToolboxActivity has no field for iv_back.
        // A missing id still throws with this text.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // For this id, the activity's onClick opens MedicationInquiryActivity.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_medicine, "method 'onClick'");
        medicineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_guideline, "method 'onClick'");
        guidelineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_function, "method 'onClick'");
        functionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_training, "method 'onClick'");
        trainingView = view;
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
        ToolboxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // tvTitle is the only view field on ToolboxActivity, so it is the only one cleared there.
        target.tvTitle = null;

        backView.setOnClickListener(null);
        backView = null;
        medicineView.setOnClickListener(null);
        medicineView = null;
        guidelineView.setOnClickListener(null);
        guidelineView = null;
        functionView.setOnClickListener(null);
        functionView = null;
        trainingView.setOnClickListener(null);
        trainingView = null;
    }
}
