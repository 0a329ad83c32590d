/*
 * Wires the views of a MedicalThreeFragment layout into its fields and routes row clicks to its
 * onClick. The constructor resolves each required id in source and assigns it to the matching
 * target field. It gives the question, part and MDT rows debounced click listeners. It keeps its
 * own reference to each of those three rows so that unbind can detach the listeners after nulling
 * the fields, and a second unbind throws.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;
import com.gartero.chat.utils.MyRadioGroup;

public class MedicalThreeFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    public MedicalThreeFragment target;
    public View questionView;
    public View partView;
    /**
     * re_mdt is bound for clicks only and has no field on target, so this reference is the only
     * way unbind can reach it.
     */
    public View mdtView;

    @UiThread
    public MedicalThreeFragment_ViewBinding(final MedicalThreeFragment target, View source) {
        this.target = target;

        target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
        target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
        target.rbShare = Utils.findRequiredViewAsType(source, R.id.rb_share, "field 'rbShare'", RadioButton.class);
        target.rbPrivate = Utils.findRequiredViewAsType(source, R.id.rb_private, "field 'rbPrivate'", RadioButton.class);
        // The rbQuestion field is bound to the rb_questions id.
        target.rbQuestion = Utils.findRequiredViewAsType(source, R.id.rb_questions, "field 'rbQuestion'", RadioButton.class);
        target.rbPart = Utils.findRequiredViewAsType(source, R.id.rb_part, "field 'rbPart'", RadioButton.class);
        target.rb_mdt = Utils.findRequiredViewAsType(source, R.id.rb_mdt, "field 'rb_mdt'", RadioButton.class);
        target.tv_already_active = Utils.findRequiredViewAsType(source, R.id.tv_already_active, "field 'tv_already_active'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", MyRadioGroup.class);
        // re_question is resolved once and serves both as the field and as a click target, as the
        // description string used in the missing-view error says.
        View view =
                Utils.findRequiredView(source, R.id.re_question, "field 're_question' and method 'onClick'");
        target.re_question = Utils.castView(view, R.id.re_question, "field 're_question'", RelativeLayout.class);
        questionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_part, "field 're_part' and method 'onClick'");
        target.re_part = Utils.castView(view, R.id.re_part, "field 're_part'", RelativeLayout.class);
        partView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_mdt, "method 'onClick'");
        mdtView = view;
        // All three rows forward to the same target.onClick, which switches on the view id to
        // choose the screen to open.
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
        MedicalThreeFragment target = this.target;
        // Guards against a second unbind, which would otherwise find the row references already
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.iv_one = null;
            target.iv_two = null;
            target.rbShare = null;
            target.rbPrivate = null;
            target.rbQuestion = null;
            target.rbPart = null;
            target.rb_mdt = null;
            target.tv_already_active = null;
            target.radioGroup = null;
            target.re_question = null;
            target.re_part = null;
            // Listeners are detached so the rows stop calling into a fragment whose fields are now
            // null.
            this.questionView.setOnClickListener(null);
            this.questionView = null;
            this.partView.setOnClickListener(null);
            this.partView = null;
            this.mdtView.setOnClickListener(null);
            this.mdtView = null;
        }
    }
}
