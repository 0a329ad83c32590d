/*
 * Wires the views of a MedicalOneFragment layout into the fragment's fields and routes clicks back
 * to it. The constructor looks up each required view in source by id and stores it in the matching
 * field of target. It attaches debounced click listeners to the sex and ctrl_labels views, which
 * forward to target.onClick. It keeps its own references to those two clickable views so that
 * unbind can detach their listeners and null every field it filled.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

public class MedicalOneFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public MedicalOneFragment target;
    public View sexView;
    /**
     * The ctrl_labels view is bound for clicks only, with no field on target, so this is the sole
     * reference unbind can use to detach its listener.
     */
    public View ctrlLabelsView;

    @UiThread
    public MedicalOneFragment_ViewBinding(final MedicalOneFragment target, View source) {
        this.target = target;

        target.tv_none_selected = Utils.findRequiredViewAsType(source, R.id.tv_none_selected, "field 'tv_none_selected'", TextView.class);
        target.lv_idea_label = Utils.findRequiredViewAsType(source, R.id.lv_idea_label, "field 'lv_idea_label'", LabelsView.class);
        // tv_sex is looked up once and serves both as a field and as a click target; the
        // description string names both uses in the error raised when the id is absent from
        // source.
        View view =
                Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onClick'");
        target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        sexView = view;
        // The debouncing listener filters out rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", ClearEditText.class);
        target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ClearEditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
        target.etHospital = Utils.findRequiredViewAsType(source, R.id.et_hospital, "field 'etHospital'", ClearEditText.class);
        target.etOutpatient = Utils.findRequiredViewAsType(source, R.id.et_outpatient, "field 'etOutpatient'", ClearEditText.class);
        target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
        target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
        target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ctrl_labels, "method 'onClick'");
        ctrlLabelsView = view;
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
        MedicalOneFragment target = this.target;
        // A second unbind call throws instead of running again, because the fields were already
        // nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tv_none_selected = null;
            target.lv_idea_label = null;
            target.tv_sex = null;
            target.etAge = null;
            target.tv_two = null;
            target.etTitle = null;
            target.etName = null;
            target.etHospital = null;
            target.etOutpatient = null;
            target.iv_two = null;
            target.iv_three = null;
            target.tv_three = null;
            // Listeners are removed before the references are dropped, so the views stop calling
            // back into a fragment whose fields are now null.
            this.sexView.setOnClickListener(null);
            this.sexView = null;
            this.ctrlLabelsView.setOnClickListener(null);
            this.ctrlLabelsView = null;
        }
    }
}
