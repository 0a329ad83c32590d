/*
 * Binds the notification screen's back button, title, list and empty-state text into a
 * GroupNotificationActivity. Clicks on iv_back and tv_none_data go to the activity's onClick
 * through debounced listeners. The constructor fills the fields and keeps both clickable views.
 * unbind() nulls the activity's fields and detaches the listeners, and it throws
 * IllegalStateException if called again after target was cleared.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupNotificationActivity_ViewBinding implements Unbinder {
  public GroupNotificationActivity target;

  public View view2131363377;

  public View view2131366303;

  @UiThread
  public GroupNotificationActivity_ViewBinding(GroupNotificationActivity target) {
    // The search starts from the window's decor view, so the content layout must already be set;
    // any required id missing from it makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNotificationActivity_ViewBinding(final GroupNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvNotice = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
    // tv_none_data is fetched once as a View, cast to TextView for the field, and that same view
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_none_data, "field 'tvNoneData' and method 'onClick'");
    target.tvNoneData = Utils.castView(view, R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
    view2131366303 = view;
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
    // The activity is kept in a local so its fields can be nulled after this.target is cleared.
    GroupNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvNotice = null;
    target.tvNoneData = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131366303.setOnClickListener(null);
    view2131366303 = null;
  }
}
