/*
 * Binds the detail screen's text views, avatar and submit button into the fields of a
 * GroupNoticeDetailActivity. It also sends clicks on btn_submit and iv_back to the activity's
 * onViewClicked through debounced listeners. The constructor fills the fields and keeps the two
 * clickable views. unbind() nulls the activity's fields and then removes the listeners from the
 * kept views; a second call throws IllegalStateException because target was cleared by the first.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupNoticeDetailActivity_ViewBinding implements Unbinder {
  public GroupNoticeDetailActivity target;

  public View view2131362137;

  public View view2131363377;

  @UiThread
  public GroupNoticeDetailActivity_ViewBinding(GroupNoticeDetailActivity target) {
    // The decor view is the search root, so every required id must already be in the activity's
    // layout or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeDetailActivity_ViewBinding(final GroupNoticeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitleTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title_tag, "field 'tvTitleTag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_content, "field 'tvContent'", TextView.class);
    // btn_submit is both a field and a click source. It is looked up once as a plain View, cast to
    // Button for the field, and that same View receives the listener.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131362137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local before this.target is cleared, so its fields can still
    // be nulled below.
    GroupNoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitleTag = null;
    target.tvContent = null;
    target.btnSubmit = null;

    // Removing the listeners stops the anonymous click classes, which capture the activity, from
    // staying attached to the views.
    view2131362137.setOnClickListener(null);
    view2131362137 = null;
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
