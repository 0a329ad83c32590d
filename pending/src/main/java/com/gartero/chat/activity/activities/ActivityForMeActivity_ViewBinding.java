package com.gartero.chat.activity.activities;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.tencent.qcloud.tuicore.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds the activity's views and the back-button click. unbind releases them.
 */
public class ActivityForMeActivity_ViewBinding implements Unbinder {
    public ActivityForMeActivity target;
    public View onClickView;

    @j1_2
    public ActivityForMeActivity_ViewBinding(ActivityForMeActivity target) {
        // Views are looked up from the window's decor view, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public ActivityForMeActivity_ViewBinding(final ActivityForMeActivity target, View onclick) {
        this.target = target;

        View view;
        // tv_title comes from the tuicore resources, matching the BindView on the field. The other
        // ids come from the app's own R.
        target.tvTitle = g_2.f(onclick, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleBottomDivider = g_2.e(onclick, com.gartero.chat.R.id.titleBottomDivider, "field 'titleBottomDivider'");
        target.tvTag1 = g_2.f(onclick, com.gartero.chat.R.id.tv_tag_1, "field 'tvTag1'", TextView.class);
        target.rvActivityIng = g_2.f(onclick, com.gartero.chat.R.id.rv_activity_ing, "field 'rvActivityIng'", RecyclerView.class);
        target.tvTag2 = g_2.f(onclick, com.gartero.chat.R.id.tv_tag_2, "field 'tvTag2'", TextView.class);
        target.rvActivityFinish = g_2.f(onclick, com.gartero.chat.R.id.rv_activity_finish, "field 'rvActivityFinish'", RecyclerView.class);
        target.nestedScrollView = g_2.f(onclick, com.gartero.chat.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvNoneData = g_2.f(onclick, com.gartero.chat.R.id.tvNoneData, "field 'tvNoneData'", TextView.class);
        view = g_2.e(onclick, com.gartero.chat.R.id.imgBack, "method 'onClick'");
        // Kept so unbind can detach the listener.
        onClickView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @i_2
    public void unbind() {
        ActivityForMeActivity target = this.target;
        // A second unbind call fails here because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvTitle = null;
        target.titleBottomDivider = null;
        target.tvTag1 = null;
        target.rvActivityIng = null;
        target.tvTag2 = null;
        target.rvActivityFinish = null;
        target.nestedScrollView = null;
        target.tvNoneData = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        onClickView.setOnClickListener(null);
        onClickView = null;
    }
}
