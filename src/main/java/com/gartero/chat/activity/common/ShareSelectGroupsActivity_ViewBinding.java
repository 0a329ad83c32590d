/*
 * Binds ShareSelectGroupsActivity's views by looking each id up in a source view and storing the
 * title, Save button and list in the activity's fields. Save and back clicks go to the activity's
 * onClick through debouncing listeners. unbind clears the fields and listeners and may run only
 * once.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareSelectGroupsActivity_ViewBinding implements Unbinder {
  public ShareSelectGroupsActivity target;

  /**
   * Keeps the btn_save view so unbind can detach its listener.
   */
  public View view2131362127;

  /**
   * Keeps the iv_back view, which has no field in the activity, for the same reason.
   */
  public View view2131363377;

  @UiThread
  public ShareSelectGroupsActivity_ViewBinding(ShareSelectGroupsActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareSelectGroupsActivity_ViewBinding(final ShareSelectGroupsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the btnSave field and the click hookup.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
    view2131362127 = view;
    // The debouncing listener drops a click that follows another before the main thread has run
    // again, so a double tap on Save is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvContact = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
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
    ShareSelectGroupsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnSave = null;
    target.rvContact = null;

    // Listeners are removed so the views no longer call into the activity.
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
