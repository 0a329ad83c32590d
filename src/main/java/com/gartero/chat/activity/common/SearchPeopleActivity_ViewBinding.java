/*
 * Wires SearchPeopleActivity's three views and the submit tap. The constructor finds each view by
 * id and stores it in the activity's fields, and unbind later clears them.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class SearchPeopleActivity_ViewBinding implements Unbinder {
    public SearchPeopleActivity target;

    public View viewTvSubmit;

    @UiThread
    public SearchPeopleActivity_ViewBinding(SearchPeopleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchPeopleActivity_ViewBinding(final SearchPeopleActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // findRequiredView throws if the id is absent, so a missing view fails at bind time rather
        // than at first use.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        // The debouncing listener makes taps in quick succession trigger onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPeopleActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSubmit = null;
        target.tvEmpty = null;

        // Detaching the listener drops the view's path back to the activity through target.
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
