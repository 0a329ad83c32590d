/*
 * Finds DrugBrandListActivity's title bar, list, refresh layout and empty-state views in a root
 * view and assigns them to the activity's fields. Only the back button gets a debounced listener,
 * which calls the no-argument onClick. unbind clears those fields and the listener once, and
 * throws if called again.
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

public class DrugBrandListActivity_ViewBinding implements Unbinder {
  public DrugBrandListActivity target;

  public View ivBackView;

  @UiThread
  public DrugBrandListActivity_ViewBinding(DrugBrandListActivity target) {
    // Searches the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugBrandListActivity_ViewBinding(final DrugBrandListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here so unbind can remove the listener after the activity's ivBack field has been
    // cleared.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The divider is bound as a plain View, so no type cast is checked for it.
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_bottom_divider, "field 'titleBottomDivider'");
    target.ctrlTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    target.rvDrug = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_drug, "field 'rvDrug'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNoneData = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because this.target is nulled next, before the activity's fields are
    // cleared through the local.
    DrugBrandListActivity target = this.target;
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

    // The back view is the only one with a listener, so it is the only one detached here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
