/*
 * Connects HomeActivity's view fields to views in a layout and releases them again. Each field is
 * looked up by its resource id under a root view, and the lookup fails with the quoted field name
 * if a view is missing or has the wrong type. The short constructor uses the activity window's
 * decor view as that root. unbind may run once per binding.
 */
package com.gartero.chat.app;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.UnreadCountTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity activity;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity activity) {
    // Passing the decor view searches the whole window, so the layout must already be set before
    // this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity activity, View source) {
    // The activity is kept so unbind can later null the same fields.
    this.activity = activity;

    activity.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    activity.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    activity.mMsgUnread = Utils.findRequiredViewAsType(source, R.id.msg_total_unread, "field 'mMsgUnread'", UnreadCountTextView.class);
    activity.msg_work_table = Utils.findRequiredViewAsType(source, R.id.msg_work_table, "field 'msg_work_table'", UnreadCountTextView.class);
    activity.tvContactUnread = Utils.findRequiredViewAsType(source, R.id.tv_contact_unread, "field 'tvContactUnread'", UnreadCountTextView.class);
    activity.rb_msg = Utils.findRequiredViewAsType(source, R.id.rb_msg, "field 'rb_msg'", RadioButton.class);
    activity.rb_book = Utils.findRequiredViewAsType(source, R.id.rb_book, "field 'rb_book'", RadioButton.class);
    activity.rb_work = Utils.findRequiredViewAsType(source, R.id.rb_work, "field 'rb_work'", RadioButton.class);
    activity.rb_explore = Utils.findRequiredViewAsType(source, R.id.rb_explore, "field 'rb_explore'", RadioButton.class);
    activity.rb_me = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'rb_me'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and cleared first, so a second unbind hits the null check and throws
    // instead of silently passing.
    HomeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.viewBar = null;
    activity.radioGroup = null;
    activity.mMsgUnread = null;
    activity.msg_work_table = null;
    activity.tvContactUnread = null;
    activity.rb_msg = null;
    activity.rb_book = null;
    activity.rb_work = null;
    activity.rb_explore = null;
    activity.rb_me = null;
  }
}
