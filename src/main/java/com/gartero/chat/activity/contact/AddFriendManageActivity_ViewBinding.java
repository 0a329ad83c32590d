/*
 * Binds an AddFriendManageActivity's views by resource id into the activity's fields and sends
 * clicks on the back icon and on both text tabs to the activity's onClick(View). The constructor
 * must run on the UI thread after the layout is in place. unbind() undoes it by nulling the
 * activity's fields and detaching the three listeners, and a second call throws
 * IllegalStateException.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class AddFriendManageActivity_ViewBinding implements Unbinder {
  public AddFriendManageActivity target;

  /**
   * Kept so unbind() can still remove the listener after the activity's own ivBack field has been
   * nulled.
   */
  public View ivBackView;

  public View tvFriendView;

  public View tvGroupView;

  @UiThread
  public AddFriendManageActivity_ViewBinding(AddFriendManageActivity target) {
    // With no explicit root, lookup searches the whole window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendManageActivity_ViewBinding(final AddFriendManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed id fails at bind
    // time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.title_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated taps before doClick passes the tapped view
    // on, letting onClick tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewSwitch is bound as a plain View with no cast and no click listener.
    target.viewSwitch = Utils.findRequiredView(source, R.id.viewSwitch, "field 'viewSwitch'");
    view = Utils.findRequiredView(source, R.id.tv_friend, "field 'tvFriend' and method 'onClick'");
    target.tvFriend = Utils.castView(view, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    tvFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onClick'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendManageActivity target = this.target;
    // Nulling target before the cleanup makes unbind one-shot, so a repeat call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.viewSwitch = null;
    target.tvFriend = null;
    target.tvGroup = null;
    target.viewPager = null;

    // Listeners are removed through the saved views because the activity's fields were already
    // cleared above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFriendView.setOnClickListener(null);
    tvFriendView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
  }
}
