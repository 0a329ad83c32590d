/*
 * Binds ShareToMyBusinessGroupsActivity's views by finding the back button, title, Save button and
 * list in a source view and storing them in the activity. Back and Save clicks go to the
 * activity's onClick through debouncing listeners. unbind clears fields and listeners and may run
 * only once.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareToMyBusinessGroupsActivity_ViewBinding implements Unbinder {
  public ShareToMyBusinessGroupsActivity target;

  /**
   * The iv_back view, kept so unbind can remove its listener.
   */
  public View view2131363377;

  /**
   * The btn_save view, kept for the same reason.
   */
  public View view2131362127;

  @UiThread
  public ShareToMyBusinessGroupsActivity_ViewBinding(ShareToMyBusinessGroupsActivity target) {
    // Uses the window's decor view as the source, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareToMyBusinessGroupsActivity_ViewBinding(final ShareToMyBusinessGroupsActivity target,
      View source) {
    this.target = target;

    View view;
    // Here iv_back is also stored in the ivBack field, so one lookup feeds both the field and the
    // click hookup.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363377 = view;
    // Debouncing drops a click that follows another before the main thread has run again, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
    view2131362127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvContact = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareToMyBusinessGroupsActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.btnSave = null;
    target.rvContact = null;

    // Detaching the listeners stops clicks from reaching the unbound activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
  }
}
