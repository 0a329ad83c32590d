/*
 * Fills the et_search field of a TopicSearchActivity and routes clicks on tv_back to its onClick
 * method, then reverses both on unbind. The edit field is looked up with a type check against
 * ClearEditText, and the back view gets a debouncing listener. unbind reads target into a local
 * before nulling the field, so it can still clear et_search.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopicSearchActivity_ViewBinding implements Unbinder {
    public TopicSearchActivity target;

    public View view2131363377;

    @UiThread
    public TopicSearchActivity_ViewBinding(TopicSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicSearchActivity_ViewBinding(final TopicSearchActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the view is missing or is not a ClearEditText.
        target.et_search = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_search, "field 'et_search'", ClearEditText.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_back, "method 'onClick'");
        view2131363377 = view;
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
        TopicSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;

        view2131363377.setOnClickListener(null);
        view2131363377 = null;
    }
}
