package com.gartero.chat.activity.work.workbenches_customize_menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * rightSub and tv_title are written into the activity's fields, which initView2 reads, so binding
 * must happen before initView2.
 */
public class WorkbenchesCustomizeMenuActivity_ViewBinding implements Unbinder {

    public WorkbenchesCustomizeMenuActivity target;

    public View rightSubView;
    public View backView;

    @j1_2
    public WorkbenchesCustomizeMenuActivity_ViewBinding(WorkbenchesCustomizeMenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public WorkbenchesCustomizeMenuActivity_ViewBinding(final WorkbenchesCustomizeMenuActivity target, View source) {
        this.target = target;

        View view;
        view = g_2.e(source, R.id.tv_right_sub, "field 'rightSub' and method 'onClick'");
        // The same view serves as the rightSub field and as a click source.
        target.rightSub = g_2.c(view, R.id.tv_right_sub, "field 'rightSub'", TextView.class);
        rightSubView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        // Looked up with the tuicore R id, matching the field's @BindView.
        target.tv_title = g_2.f(source, com.tencent.qcloud.tuicore.R.id.tv_title, "field 'tv_title'", TextView.class);
        view = g_2.e(source, 2131363377, "method 'onClick'");
        backView = view;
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
        // A local copy keeps the target reachable for clearing its fields after this.target is
        // nulled.
        WorkbenchesCustomizeMenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity must not use rightSub or tv_title after unbind.
        target.rightSub = null;
        target.tv_title = null;

        rightSubView.setOnClickListener(null);
        rightSubView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
