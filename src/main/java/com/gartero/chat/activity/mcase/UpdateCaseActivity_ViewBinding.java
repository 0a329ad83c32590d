/*
 * Connects UpdateCaseActivity to its layout through Butter Knife. The constructor looks up each
 * required view by id under a root view, stores it in the activity's fields, and routes six
 * clickable views to the activity's onClick through debouncing listeners. unbind reverses that
 * once: it nulls the activity's view fields and removes the click listeners it set.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.widget.centertext.DrawableStartCenterRadioButton;

public class UpdateCaseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind. A null here means the bindings were already released.
     */
    public UpdateCaseActivity target;

    /**
     * The six click views are kept in these fields so unbind can remove their listeners. This
     * includes imageView_left and ctrl_labels, which have no field in the activity.
     */
    public View viewSelectNear;

    public View viewSelectCity;

    public View viewImage;

    public View viewSubmit;

    public View viewBack;

    public View viewLabels;

    @UiThread
    public UpdateCaseActivity_ViewBinding(UpdateCaseActivity target) {
        // Searches under the window's decor view, so the activity's content view has to be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateCaseActivity_ViewBinding(final UpdateCaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted description names the field in that error.
        target.et_name = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_name, "field 'et_name'", EditText.class);
        target.et_mobile = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.rg_gender = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
        target.rb_male = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rb_male, "field 'rb_male'", DrawableStartCenterRadioButton.class);
        target.rb_female = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rb_female, "field 'rb_female'", DrawableStartCenterRadioButton.class);
        // A view that both fills a field and takes clicks is looked up once, cast with castView,
        // and remembered for unbind.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.select_near, "field 'select_near' and method 'onClick'");
        target.select_near = Utils.castView(view, com.gartero.chat.R.id.select_near, "field 'select_near'", TextView.class);
        viewSelectNear = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before handing
        // one to doClick, so a double tap reaches the activity's onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_disease = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_disease, "field 'et_disease'", EditText.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.select_city, "field 'select_city' and method 'onClick'");
        target.select_city = Utils.castView(view, com.gartero.chat.R.id.select_city, "field 'select_city'", TextView.class);
        viewSelectCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_address = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_address, "field 'et_address'", EditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_content, "field 'et_content'", EditText.class);
        // This view has to exist in the layout, or binding throws.
        target.contact = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.contact, "field 'contact'", ConstraintLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.textView, "field 'textView'", TextView.class);
        target.tv_disease = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_disease, "field 'tv_disease'", TextView.class);
        target.required = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.required, "field 'required'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.et_biaoti = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_biaoti, "field 'et_biaoti'", EditText.class);
        target.tv_none_selected = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_none_selected, "field 'tv_none_selected'", TextView.class);
        target.lv_idea_label = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.lv_idea_label, "field 'lv_idea_label'", LabelsView.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.imageView, "field 'imageView' and method 'onClick'");
        target.imageView = Utils.castView(view, com.gartero.chat.R.id.imageView, "field 'imageView'", ImageView.class);
        viewImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Since a disabled view gets no clicks, submit clicks reach onClick only while
        // updateSubmitState has the button enabled.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.switch_one = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.switch_one, "field 'switch_one'", Switch.class);
        // This view is needed only for its click, so it is stored in viewBack and never assigned
        // to the activity.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.imageView_left, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_labels, "method 'onClick'");
        viewLabels = view;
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
        // A second call throws. Clearing target first means a failure partway through the method
        // can't be followed by another unbind.
        UpdateCaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.et_mobile = null;
        target.rg_gender = null;
        target.rb_male = null;
        target.rb_female = null;
        target.select_near = null;
        target.et_disease = null;
        target.select_city = null;
        target.et_address = null;
        target.et_content = null;
        target.contact = null;
        target.textView = null;
        target.tv_disease = null;
        target.required = null;
        target.tv_hint = null;
        target.et_biaoti = null;
        target.tv_none_selected = null;
        target.lv_idea_label = null;
        target.imageView = null;
        target.btnSubmit = null;
        target.switch_one = null;

        // Each listener is removed before its reference is dropped, so no listener left on the
        // views still points at the activity.
        viewSelectNear.setOnClickListener(null);
        viewSelectNear = null;
        viewSelectCity.setOnClickListener(null);
        viewSelectCity = null;
        viewImage.setOnClickListener(null);
        viewImage = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLabels.setOnClickListener(null);
        viewLabels = null;
    }
}
