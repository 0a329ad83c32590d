/*
 * Binds the clinical form's views onto a ClinicalOneFragment and later releases them. The
 * constructor looks up each view in the inflated source by id and writes it into the fragment's
 * field. For nine clickable views it also installs a listener that forwards the click to the
 * fragment's single onClick, and it keeps those nine views here. unbind reverses both steps once:
 * it nulls the fragment's view fields, detaches every listener it installed and drops the kept
 * views. A second call throws.
 */
package com.gartero.chat.activity.lctest.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

public class ClinicalOneFragment_ViewBinding implements Unbinder {
    /**
     * target is non-null from construction until unbind, which uses null here as its sign that it
     * has already run.
     */
    public ClinicalOneFragment target;

    /**
     * These nine references exist so unbind can detach the listeners. The target's own fields
     * cannot serve for this, since select_benefit has no field on the target.
     */
    public View selectStageView;
    public View selectTypeView;
    public View selectXianbieView;
    public View selectIntroductionView;
    public View selectStandardView;
    public View selectStandardExcludeView;
    public View selectPreferentialView;
    public View selectClassView;
    public View selectBenefitView;

    /**
     * Runs on the main thread once the layout holding every id below is in source. A missing id
     * throws from Utils, and any fields written before that point stay set on the target.
     */
    @UiThread
    public ClinicalOneFragment_ViewBinding(final ClinicalOneFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one call; the quoted text names the field
        // in the exception if the view is missing or of another type.
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        // For a view that is both a field and a click target, lookup and cast are split so the
        // same View can be stored and given a listener. For example, a layout without select_stage
        // fails here with a message naming field 'select_stage' and method 'onClick'.
        view = Utils.findRequiredView(source, R.id.select_stage, "field 'select_stage' and method 'onClick'");
        target.select_stage = Utils.castView(view, R.id.select_stage, "field 'select_stage'", TextView.class);
        selectStageView = view;
        // The listener captures the final constructor parameter, not the field, so clearing
        // this.target in unbind does not cut it; only removing the listener does.
        // DebouncingOnClickListener ignores further clicks on any view that uses it until a
        // runnable it posts after the first click has run, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click goes to the same onClick with the clicked View, so the
                // fragment must tell the nine views apart by p0's id.
                target.onClick(p0);
            }
        });
        // The lookup and the cast below must use the same id.
        view = Utils.findRequiredView(source, R.id.select_type, "field 'select_type' and method 'onClick'");
        target.select_type = Utils.castView(view, R.id.select_type, "field 'select_type'", TextView.class);
        selectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_xianbie, "field 'select_xianbie' and method 'onClick'");
        target.select_xianbie = Utils.castView(view, R.id.select_xianbie, "field 'select_xianbie'", TextView.class);
        selectXianbieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These EditText views are bound as fields only, with no listener, so unbind just nulls
        // them.
        target.et_group = Utils.findRequiredViewAsType(source, R.id.et_group, "field 'et_group'", EditText.class);
        target.et_medication = Utils.findRequiredViewAsType(source, R.id.et_medication, "field 'et_medication'", EditText.class);
        target.et_indications = Utils.findRequiredViewAsType(source, R.id.et_indications, "field 'et_indications'", EditText.class);
        view = Utils.findRequiredView(source, R.id.select_introduction, "field 'select_introduction' and method 'onClick'");
        target.select_introduction = Utils.castView(view, R.id.select_introduction, "field 'select_introduction'", TextView.class);
        selectIntroductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_standard, "field 'select_standard' and method 'onClick'");
        target.select_standard = Utils.castView(view, R.id.select_standard, "field 'select_standard'", TextView.class);
        selectStandardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_standard_exclude, "field 'select_standard_exclude' and method 'onClick'");
        target.select_standard_exclude = Utils.castView(view, R.id.select_standard_exclude, "field 'select_standard_exclude'", TextView.class);
        selectStandardExcludeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_preferential, "field 'select_preferential' and method 'onClick'");
        target.select_preferential = Utils.castView(view, R.id.select_preferential, "field 'select_preferential'", TextView.class);
        selectPreferentialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The note and reason texts and the two images are likewise field-only bindings.
        target.tx_note1 = Utils.findRequiredViewAsType(source, R.id.tx_note1, "field 'tx_note1'", TextView.class);
        target.tx_note2 = Utils.findRequiredViewAsType(source, R.id.tx_note2, "field 'tx_note2'", TextView.class);
        target.tx_note3 = Utils.findRequiredViewAsType(source, R.id.tx_note3, "field 'tx_note3'", TextView.class);
        target.tx_note4 = Utils.findRequiredViewAsType(source, R.id.tx_note4, "field 'tx_note4'", TextView.class);
        target.tx_reason = Utils.findRequiredViewAsType(source, R.id.tx_reason, "field 'tx_reason'", TextView.class);
        target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
        target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select_class, "field 'select_class' and method 'onClick'");
        target.select_class = Utils.castView(view, R.id.select_class, "field 'select_class'", TextView.class);
        selectClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // select_benefit gets a click listener but no field on the target. The fragment reaches it
        // only through onClick's argument, and unbind reaches it only through selectBenefitView.
        view = Utils.findRequiredView(source, R.id.select_benefit, "method 'onClick'");
        selectBenefitView = view;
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
        // Reading target into a local first lets the null check and the clearing below act on one
        // value.
        ClinicalOneFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the fragment holding views from a layout being torn down. This
        // list must name the same nineteen fields the constructor sets.
        target.et_title = null;
        target.select_stage = null;
        target.select_type = null;
        target.select_xianbie = null;
        target.et_group = null;
        target.et_medication = null;
        target.et_indications = null;
        target.select_introduction = null;
        target.select_standard = null;
        target.select_standard_exclude = null;
        target.select_preferential = null;
        target.tx_note1 = null;
        target.tx_note2 = null;
        target.tx_note3 = null;
        target.tx_note4 = null;
        target.tx_reason = null;
        target.iv_two = null;
        target.iv_three = null;
        target.select_class = null;

        // Each listener is removed before its kept view is dropped, because the reference is
        // needed to reach setOnClickListener. Swapping a pair would throw a NullPointerException.
        selectStageView.setOnClickListener(null);
        selectStageView = null;
        selectTypeView.setOnClickListener(null);
        selectTypeView = null;
        selectXianbieView.setOnClickListener(null);
        selectXianbieView = null;
        selectIntroductionView.setOnClickListener(null);
        selectIntroductionView = null;
        selectStandardView.setOnClickListener(null);
        selectStandardView = null;
        selectStandardExcludeView.setOnClickListener(null);
        selectStandardExcludeView = null;
        selectPreferentialView.setOnClickListener(null);
        selectPreferentialView = null;
        selectClassView.setOnClickListener(null);
        selectClassView = null;
        selectBenefitView.setOnClickListener(null);
        selectBenefitView = null;
    }
}
