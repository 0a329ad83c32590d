/*
 * Binds the activity's rightSub and tv_title fields and routes taps on tv_right_sub and iv_back to
 * its onClick. tv_right_sub is used both as a field and as a click source. unbind nulls the
 * activity's fields and detaches both listeners, and it throws if called twice. The class is not
 * final and unbind is marked @CallSuper, so a subclass that overrides unbind must call this one.
 */
package com.gartero.chat.activity.work.workbenches_customize_menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkbenchesCustomizeMenuActivity_ViewBinding implements Unbinder {

    public WorkbenchesCustomizeMenuActivity target;

    public View rightSubView;
    public View backView;

    @UiThread
    public WorkbenchesCustomizeMenuActivity_ViewBinding(WorkbenchesCustomizeMenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkbenchesCustomizeMenuActivity_ViewBinding(final WorkbenchesCustomizeMenuActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_right_sub, "field 'rightSub' and method 'onClick'");
        // castView throws IllegalStateException if the view with this id is not a TextView.
        target.rightSub = Utils.castView(view, R.id.tv_right_sub, "field 'rightSub'", TextView.class);
        rightSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looked up with the app's R id, matching the field's @BindView.
        target.tv_title = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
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
        // Keeps a local copy so the activity's fields can still be cleared after this.target is
        // nulled.
        WorkbenchesCustomizeMenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so it no longer refers to views from the unbound
        // layout.
        target.rightSub = null;
        target.tv_title = null;

        // The listeners capture the activity, so they are detached before the fields are dropped.
        rightSubView.setOnClickListener(null);
        rightSubView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
