/*
 * Binds DrugSubtypeListActivity's title, divider and container fields to their ids and routes
 * iv_back clicks to onClick, which finishes the screen. unbind reverses both.
 */
package com.gartero.chat.activity.drug;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class DrugSubtypeListActivity_ViewBinding implements Unbinder {
    public DrugSubtypeListActivity target;

    /**
     * Holds the back view because the activity has no field for iv_back, so this reference is the
     * only way unbind can reach its listener.
     */
    public View ivBackView;

    @UiThread
    public DrugSubtypeListActivity_ViewBinding(DrugSubtypeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrugSubtypeListActivity_ViewBinding(final DrugSubtypeListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        // Only a click handler is bound for iv_back, but the lookup still fails if the id is
        // missing from the view tree.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DrugSubtypeListActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.titleBottomDivider = null;
        target.flContainer = null;

        // Detaching the listener releases the anonymous listener's hold on the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
