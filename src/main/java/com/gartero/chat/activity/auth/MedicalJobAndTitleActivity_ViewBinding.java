/*
 * Connects MedicalJobAndTitleActivity to its layout. The constructor finds the title text and the
 * two lists by id and stores them in the activity's fields, then wires the back icon to
 * onBackClick through a debouncing listener. unbind reverses this by clearing those fields and the
 * back icon's listener, and it can succeed once per binding.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicalJobAndTitleActivity_ViewBinding implements Unbinder {
  public MedicalJobAndTitleActivity target;

  /**
   * The back icon is kept only so unbind can detach its listener, because the activity has no
   * field for it.
   */
  public View viewIvBack;

  @UiThread
  public MedicalJobAndTitleActivity_ViewBinding(MedicalJobAndTitleActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalJobAndTitleActivity_ViewBinding(final MedicalJobAndTitleActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvJob = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onBackClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalJobAndTitleActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.rvJob = null;
    target.rvTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
