/*
 * Connects the back and share buttons of a PersonRankActivity to its onClick method with Butter
 * Knife, and later disconnects them. The constructor finds each required view under the source
 * root and stores it in a field. It then attaches a debouncing listener that passes the clicked
 * view on. unbind clears the listeners and references and may run only once.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PersonRankActivity_ViewBinding implements Unbinder {
    public PersonRankActivity target;

    public View view2131363377;

    public View shareView;

    @UiThread
    public PersonRankActivity_ViewBinding(PersonRankActivity target) {
        // Searches the activity window's decor view, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonRankActivity_ViewBinding(final PersonRankActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
        view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call fails here, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131363377.setOnClickListener(null);
        view2131363377 = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
