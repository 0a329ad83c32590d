package com.gartero.chat.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.widget.ClearEditText;
import com.tencent.qcloud.tuicore.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Assigns the activity's view fields and sends clicks on back, save and clear to its onClick.
 * unbind reverses all of this.
 */
public class LabelAFriendActivity_ViewBinding implements Unbinder {
    public LabelAFriendActivity target;

    public View ivBackView;
    public View btnSaveView;
    public View ivClearView;

    @j1_2
    public LabelAFriendActivity_ViewBinding(LabelAFriendActivity target) {
        // Views are looked up under the window's decor view, so the layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public LabelAFriendActivity_ViewBinding(final LabelAFriendActivity target, View source) {
        this.target = target;

        View view;
        view = g_2.e(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = g_2.c(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        // The imported R is tuicore's, so tv_title comes from there, as in the activity's binding.
        // Every other id is qualified with the app's R.
        target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleBottomDivider = g_2.e(source, com.gartero.chat.R.id.vi_1, "field 'titleBottomDivider'");
        target.ctrlTitle = g_2.f(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
        view = g_2.e(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = g_2.c(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        target.etLabel = g_2.f(source, com.gartero.chat.R.id.et_label, "field 'etLabel'", ClearEditText.class);
        target.lvNew = g_2.f(source, com.gartero.chat.R.id.lv_new, "field 'lvNew'", LabelsView.class);
        target.ctrlNew = g_2.f(source, com.gartero.chat.R.id.ctrl_new, "field 'ctrlNew'", ConstraintLayout.class);
        target.tvTwo = g_2.f(source, com.gartero.chat.R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.lvAll = g_2.f(source, com.gartero.chat.R.id.lv_all, "field 'lvAll'", LabelsView.class);
        view = g_2.e(source, com.gartero.chat.R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = g_2.c(view, com.gartero.chat.R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @i_2
    public void unbind() {
        LabelAFriendActivity target = this.target;
        // Calling unbind a second time throws.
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

        // The clickable views are kept so their listeners can be detached. Those listeners hold
        // the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
    }
}
