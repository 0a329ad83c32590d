/*
 * Connects LcTestPerfectActivity's view fields and click handling to its layout. The constructor
 * looks up each view by id in the source, which is the window's decor view when only the activity
 * is given, and casts it to the field's type. It routes clicks on select_near, select_city,
 * btn_submit and back to the activity's onClick through debouncing listeners. unbind may run only
 * once: it nulls every field and detaches the four listeners.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.centertext.DrawableStartCenterRadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LcTestPerfectActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public LcTestPerfectActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    public View viewSelectNear;

    public View viewSelectCity;

    public View viewSubmit;

    public View viewBack;

    @UiThread
    public LcTestPerfectActivity_ViewBinding(LcTestPerfectActivity target) {
        // Searches the whole window for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LcTestPerfectActivity_ViewBinding(final LcTestPerfectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
        target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", DrawableStartCenterRadioButton.class);
        target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", DrawableStartCenterRadioButton.class);
        // Views with both a field and a click handler are found once, cast for the field and kept
        // for unbinding.
        view = Utils.findRequiredView(source, R.id.select_near, "field 'select_near' and method 'onClick'");
        target.select_near = Utils.castView(view, R.id.select_near, "field 'select_near'", TextView.class);
        viewSelectNear = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before passing the view to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_disease = Utils.findRequiredViewAsType(source, R.id.et_disease, "field 'et_disease'", EditText.class);
        view = Utils.findRequiredView(source, R.id.select_city, "field 'select_city' and method 'onClick'");
        target.select_city = Utils.castView(view, R.id.select_city, "field 'select_city'", TextView.class);
        viewSelectCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.rv_recycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rv_recycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_re_phone = Utils.findRequiredViewAsType(source, R.id.tv_re_phone, "field 'tv_re_phone'", TextView.class);
        target.tv_re_gender = Utils.findRequiredViewAsType(source, R.id.tv_re_gender, "field 'tv_re_gender'", TextView.class);
        target.tv_star_disease = Utils.findRequiredViewAsType(source, R.id.tv_star_disease, "field 'tv_star_disease'", TextView.class);
        target.tv_star_area = Utils.findRequiredViewAsType(source, R.id.tv_star_area, "field 'tv_star_area'", TextView.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", CheckBox.class);
        // back has no field; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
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
        LcTestPerfectActivity target = this.target;
        // A second unbind throws instead of passing silently.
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
        target.rv_recycle = null;
        target.btnSubmit = null;
        target.title = null;
        target.tv_re_phone = null;
        target.tv_re_gender = null;
        target.tv_star_disease = null;
        target.tv_star_area = null;
        target.tvProtocol = null;

        // The listeners are removed so the views no longer point back to the activity.
        viewSelectNear.setOnClickListener(null);
        viewSelectNear = null;
        viewSelectCity.setOnClickListener(null);
        viewSelectCity = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
