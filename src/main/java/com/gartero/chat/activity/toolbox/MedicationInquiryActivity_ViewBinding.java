/*
 * Connects MedicationInquiryActivity to its layout. The constructor looks up each required view
 * under the given root, stores it in the activity's package-visible fields, and routes taps on the
 * back icon to target.onClick(). unbind reverses this by clearing those fields and the back icon's
 * listener. unbind works once per binding: the first call sets target to null, so a second call
 * throws.
 */
package com.gartero.chat.activity.toolbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicationInquiryActivity_ViewBinding implements Unbinder {
    public MedicationInquiryActivity target;

    /**
     * Held only so that unbind can remove the listener that the constructor attached.
     */
    public View backView;

    @UiThread
    public MedicationInquiryActivity_ViewBinding(MedicationInquiryActivity target) {
        // Searches the window's decor view, so the activity's content must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicationInquiryActivity_ViewBinding(MedicationInquiryActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing from the layout, and quotes this
        // description in the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat taps, so a quick double
        // tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.rvMedicine = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_medicine, "field 'rvMedicine'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local variable so that the activity's fields can still be nulled after
        // this.target is cleared.
        MedicationInquiryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.titleBottomDivider = null;
        target.etSearch = null;
        target.rvMedicine = null;
        target.swipeRefreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
