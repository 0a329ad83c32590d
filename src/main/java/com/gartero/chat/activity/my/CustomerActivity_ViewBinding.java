/*
 * Binds the views of CustomerActivity's layout into the activity's fields, and sends clicks on
 * five of those views to its single onClick(View) method. The constructor looks up every view by
 * id and stores each clickable view in a field of this binding, so unbind can later detach that
 * view's listener. unbind clears both the activity's fields and those listener references. The two
 * steps must run in order and once each, because unbind on a binding that is already cleared
 * throws.
 */
package com.gartero.chat.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;
import com.gartero.chat.widget.HomeSlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  public CustomerActivity target;

  /**
   * The click views below are kept only so unbind can remove their listeners. The activity gets no
   * field for lin2, constraint, lin or tx_batch.
   */
  public View ivBackView;

  public View txBatchView;

  public View lin2View;

  public View constraintView;

  public View linView;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if source has no view with the id or the view is not
    // of the given class. The quoted text only names the field in that error.
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.tx_nick_name = Utils.findRequiredViewAsType(source, R.id.tx_nick_name, "field 'tx_nick_name'", TextView.class);
    target.tx_data_time = Utils.findRequiredViewAsType(source, R.id.tx_data_time, "field 'tx_data_time'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.nsv_scroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsv_scroll'", NestedScrollView.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", HomeSlidingTabLayout.class);
    // iv_back is both a field and a click target. It is found once as a plain View, cast
    // separately for the field, and kept in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // All five listeners are ButterKnife debouncing listeners that forward to the same
    // target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    target.view_title_bg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'view_title_bg'");
    view = Utils.findRequiredView(source, R.id.lin2, "method 'onClick'");
    lin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint, "method 'onClick'");
    constraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin, "method 'onClick'");
    linView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_batch, "method 'onClick'");
    txBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the click-view fields that
    // are already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_name = null;
    target.tx_nick_name = null;
    target.tx_data_time = null;
    target.line = null;
    target.nsv_scroll = null;
    target.vp_pager = null;
    target.tabLayout = null;
    target.iv_back = null;
    target.tv_title = null;
    target.recycler = null;
    target.recycler2 = null;
    target.view_title_bg = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold
    // listeners that point back at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lin2View.setOnClickListener(null);
    lin2View = null;
    constraintView.setOnClickListener(null);
    constraintView = null;
    linView.setOnClickListener(null);
    linView = null;
    txBatchView.setOnClickListener(null);
    txBatchView = null;
  }
}
