/*
 * Looks up the member-list screen's views by id under a root view and stores them in the
 * activity's fields. It also wires the back and right icons to the activity's onClick. The two
 * clickable views are kept in fields here as well, so that unbind, which may run only once, can
 * detach their listeners and drop every reference.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;

public class BusinessGroupMemberListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared to null by unbind; a null value is how a second unbind call
   * is detected.
   */
  public BusinessGroupMemberListActivity target;

  public View view2131363377;

  public View view2131363637;

  @UiThread
  public BusinessGroupMemberListActivity_ViewBinding(BusinessGroupMemberListActivity target) {
    // With no explicit root, the lookup searches the activity's window decor view, so this must
    // run after the content view is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessGroupMemberListActivity_ViewBinding(final BusinessGroupMemberListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the listener that is set next.
    view2131363377 = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view to onClick, which
    // also serves iv_right below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the app's R class, as do the other ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_side_bar_hint, "field 'tvSideBarHint'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131363637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctrlTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.index_bar, "field 'indexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessGroupMemberListActivity target = this.target;
    // A repeat call finds target already null, because the next line clears it, and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSideBarHint = null;
    target.ivRight = null;
    target.ctrlTitle = null;
    target.rvMembers = null;
    target.indexBar = null;

    // The anonymous listeners capture target, so removing them means the views no longer point
    // back into the activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131363637.setOnClickListener(null);
    view2131363637 = null;
  }
}
