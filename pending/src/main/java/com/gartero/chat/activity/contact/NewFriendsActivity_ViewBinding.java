package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

// Builds view bindings for NewFriendsActivity.
public class NewFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null marks the bindings as already released.
     */
    public NewFriendsActivity target;

    public View ivBackView;

    public View ivRightView;

    public View etSearchView;

    public View ctrlAddView;

    @j1_2
    public NewFriendsActivity_ViewBinding(NewFriendsActivity target) {
        // Without an explicit root, views are looked up under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public NewFriendsActivity_ViewBinding(final NewFriendsActivity target, View source) {
        this.target = target;

        View view;
        view = g_2.e(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = g_2.c(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Each click listener forwards the clicked view to target.onClick, which picks the action
        // by view id.
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
        // Uses the tuicore resource id, matching the field declaration, so the layout's title must
        // carry that id.
        target.tvTitle = g_2.f(source, com.tencent.qcloud.tuicore.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTag1 = g_2.f(source, R.id.tv_tag_1, "field 'tvTag1'", TextView.class);
        target.tvTag2 = g_2.f(source, R.id.tv_tag_2, "field 'tvTag2'", TextView.class);
        // ivRight gets a listener even though onClick has no case for it, so its clicks do
        // nothing.
        view = g_2.e(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = g_2.c(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
        view = g_2.e(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
        target.etSearch = g_2.c(view, R.id.et_search, "field 'etSearch'", TextView.class);
        etSearchView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
        view = g_2.e(source, R.id.ctrl_add, "field 'ctrlAdd' and method 'onClick'");
        target.ctrlAdd = g_2.c(view, R.id.ctrl_add, "field 'ctrlAdd'", ConstraintLayout.class);
        ctrlAddView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rvNewfriends = g_2.f(source, R.id.rv_newfriends, "field 'rvNewfriends'", RecyclerView.class);
        target.rvSuggestions = g_2.f(source, R.id.rv_suggestions, "field 'rvSuggestions'", RecyclerView.class);
    }

    @Override
    @i_2
    public void unbind() {
        NewFriendsActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTag1 = null;
        target.tvTag2 = null;
        target.ivRight = null;
        target.etSearch = null;
        target.ctrlAdd = null;
        target.rvNewfriends = null;
        target.rvSuggestions = null;

        // Listeners are removed from the kept views so they stop calling into the released
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        ctrlAddView.setOnClickListener(null);
        ctrlAddView = null;
    }
}
