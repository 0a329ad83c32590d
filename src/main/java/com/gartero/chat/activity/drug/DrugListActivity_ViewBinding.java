/*
 * Connects DrugListActivity's annotated fields to the views of its layout and sends back-button
 * clicks to its onClick, then undoes all of it on unbind. The one-argument constructor searches
 * the window's decor view, the two-argument one does the lookups, and unbind may be called only
 * once after it.
 */
package com.gartero.chat.activity.drug;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class DrugListActivity_ViewBinding implements Unbinder {
    public DrugListActivity target;

    /**
     * Kept apart from target.ivBack so that unbind can still remove the click listener after the
     * target's fields have been nulled.
     */
    public View ivBackView;

    @UiThread
    public DrugListActivity_ViewBinding(DrugListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrugListActivity_ViewBinding(final DrugListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is missing, so every id
        // looked up here must exist in the searched view tree.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Butter Knife's debouncing listener forwards the click to target.onClick, which finishes
        // the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
        target.ctrlTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
        target.rvDrug = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'rvDrug'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvNoneData = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrugListActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.titleBottomDivider = null;
        target.ctrlTitle = null;
        target.rvDrug = null;
        target.swipeRefreshLayout = null;
        target.tvNoneData = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
