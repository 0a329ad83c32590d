/*
 * Finds each view that NewFriendsActivity declares with @BindView inside a root view, casts it to
 * the field's type and stores it on the activity. It also wires the four clickable views to the
 * activity's onClick. The one-argument constructor uses the window's decor view as that root.
 * unbind reverses the work by nulling every bound field and the kept click views and removing
 * their listeners, and it can run only once per binding.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

// Builds view bindings for NewFriendsActivity.
public class NewFriendsActivity_ViewBinding implements Unbinder {
    public NewFriendsActivity target;

    /**
     * The click views are kept apart from the target's fields so unbind can still remove their
     * listeners after those fields are nulled.
     */
    public View ivBackView;

    public View ivRightView;

    public View etSearchView;

    public View ctrlAddView;

    @UiThread
    public NewFriendsActivity_ViewBinding(NewFriendsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFriendsActivity_ViewBinding(final NewFriendsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, with this description
        // string in the message. castView throws if the found view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debounced listener forwards each click to onClick, which tells the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Uses the app's resource id, matching the field declaration, so the layout's title must
        // carry that id.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Views without click handlers are found and cast in one call, which throws on a missing
        // id or a wrong type.
        target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'tvTag1'", TextView.class);
        target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'tvTag2'", TextView.class);
        // iv_right gets the same forwarding listener, though onClick has no case for it.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctrl_add, "field 'ctrlAdd' and method 'onClick'");
        target.ctrlAdd = Utils.castView(view, R.id.ctrl_add, "field 'ctrlAdd'", ConstraintLayout.class);
        ctrlAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rvNewfriends = Utils.findRequiredViewAsType(source, R.id.rv_newfriends, "field 'rvNewfriends'", RecyclerView.class);
        // rv_suggestions must also be present in the layout, or binding fails here.
        target.rvSuggestions = Utils.findRequiredViewAsType(source, R.id.rv_suggestions, "field 'rvSuggestions'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFriendsActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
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

        // Listeners are removed last through the kept view references, since the matching target
        // fields are already null by this point.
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
