/*
 * Connects ActivityManagementActivity's view fields to the views in its layout and sends clicks on
 * four views to its onClick. The one-argument constructor searches the activity's window decor
 * view, while the two-argument one takes any root view. It fills each field through Utils lookups
 * and keeps each clickable view in a field so unbind can detach its listener. unbind clears the
 * target and every bound field and can run only once.
 */
package com.gartero.chat.activity.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityManagementActivity_ViewBinding implements Unbinder {
  public ActivityManagementActivity target;

  /**
   * Kept so unbind can remove the listener; the four view fields hold the add button, the tv_tag_2
   * tag, the back icon and the tv_add_activity text, in that order.
   */
  public View view2131362037;

  public View view2131366813;

  public View view2131363377;

  public View view2131365560;

  @UiThread
  public ActivityManagementActivity_ViewBinding(ActivityManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityManagementActivity_ViewBinding(final ActivityManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
    target.rvActivityIng = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_activity_ing, "field 'rvActivityIng'", RecyclerView.class);
    target.rvActivityFinish = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_activity_finish, "field 'rvActivityFinish'", RecyclerView.class);
    target.tvNoneData = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast to the field's
    // type.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_add_activity, "field 'btnAddActivity' and method 'onClick'");
    target.btnAddActivity = Utils.castView(view, com.gartero.chat.R.id.btn_add_activity, "field 'btnAddActivity'", Button.class);
    view2131362037 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // the existence check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTag1 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tag_1, "field 'tvTag1'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_tag_2, "field 'tvTag2' and method 'onClick'");
    target.tvTag2 = Utils.castView(view, com.gartero.chat.R.id.tv_tag_2, "field 'tvTag2'", TextView.class);
    view2131366813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_activity, "method 'onClick'");
    view2131365560 = view;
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
    ActivityManagementActivity target = this.target;
    // Because target is cleared first, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.rvActivityIng = null;
    target.rvActivityFinish = null;
    target.tvNoneData = null;
    target.btnAddActivity = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view2131362037.setOnClickListener(null);
    view2131362037 = null;
    view2131366813.setOnClickListener(null);
    view2131366813 = null;
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131365560.setOnClickListener(null);
    view2131365560 = null;
  }
}
