/*
 * Binds GroupPrivateListActivity's title bar, search box, list and placeholder views by id, and
 * connects the back and right icons to its onClick. The two clickable views are kept in fields so
 * unbind can remove their listeners after it clears the activity's view fields. unbind may run
 * only once.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

public class GroupPrivateListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes a second unbind throw.
   */
  public GroupPrivateListActivity target;

  @UiThread
  public GroupPrivateListActivity_ViewBinding(GroupPrivateListActivity target) {
    // The decor view is the lookup root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupPrivateListActivity_ViewBinding(GroupPrivateListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener forwards clicks to the activity's onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoneData = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tvNoneData, "field 'tvNoneData'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    // The search box must be a ClearEditText because the activity calls setEditEvent on it.
    target.etSearch = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvGroups = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_groups, "field 'rvGroups'", RecyclerView.class);
    // The divider is bound as a plain View with no cast.
    target.titleDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_bottom_divider, "field 'titleDivider'");
  }

  @CallSuper
  @Override
  public void unbind() {
    GroupPrivateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNoneData = null;
    target.ivRight = null;
    target.etSearch = null;
    target.rvGroups = null;
    target.titleDivider = null;

    // Detaching the listeners drops their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }

  /**
   * Kept only so unbind can remove the listener.
   */
  public View ivBackView;

  public View ivRightView;
}
