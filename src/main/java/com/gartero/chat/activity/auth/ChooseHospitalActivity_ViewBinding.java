/*
 * Wires ChooseHospitalActivity's view fields to the views with matching ids under a root view,
 * routes back-icon clicks to its onClick, and undoes all of this in unbind. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor finds each
 * required view and assigns it directly to the activity's fields.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseHospitalActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which makes a second unbind throw.
     */
    public ChooseHospitalActivity activity;

    /**
     * Kept so that unbind can detach the back icon's click listener.
     */
    public View backView;

    @UiThread
    public ChooseHospitalActivity_ViewBinding(ChooseHospitalActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChooseHospitalActivity_ViewBinding(final ChooseHospitalActivity target, View view) {
        this.activity = target;

        View view1 = Utils.findRequiredView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view1, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view1;
        // The debouncing listener drops rapid repeat taps before onClick finishes the activity.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramView) {
                target.onClick();
            }
        });
        // The title id comes from the app's R class, matching the activity's @BindView.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(view, com.gartero.chat.R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.tvLocation = Utils.findRequiredViewAsType(view, com.gartero.chat.R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.rvHosp = Utils.findRequiredViewAsType(view, com.gartero.chat.R.id.rv_hosp, "field 'rvHosp'", ListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, com.gartero.chat.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseHospitalActivity target = activity;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the activity reference first marks the binding as used before the fields are
        // released.
        activity = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.etSearch = null;
        target.tvLocation = null;
        target.rvHosp = null;
        target.swipeRefreshLayout = null;

        // The listener's anonymous class references the target, so removing it drops that last
        // link to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
