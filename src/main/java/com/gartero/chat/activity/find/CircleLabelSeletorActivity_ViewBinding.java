/*
 * Binds CircleLabelSeletorActivity's title, list and submit views, and routes submit and back taps
 * to its onViewClicked through debounced listeners. Lookups run against the given root view, or
 * the window decor view by default. unbind clears the three activity fields and both listeners,
 * and any later call throws.
 */
package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class CircleLabelSeletorActivity_ViewBinding implements Unbinder {
  public CircleLabelSeletorActivity target;

  /**
   * Kept so unbind can detach the listener; it is the same view instance as target.btnSubmit.
   */
  public View viewBtnSubmit;

  public View viewIvBack;

  @UiThread
  public CircleLabelSeletorActivity_ViewBinding(CircleLabelSeletorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleLabelSeletorActivity_ViewBinding(final CircleLabelSeletorActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws if the id is absent or the
    // type differs, so these fields are non-null after construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRecycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    // Submit is looked up untyped once, so the field and the click listener share one instance.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit,
        "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back has no activity field; the activity's onViewClicked finishes the screen for this id.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleLabelSeletorActivity target = this.target;
    // A null target marks a binding that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be collected with the layout even if the activity
    // object outlives it.
    target.tvTitle = null;
    target.rvRecycle = null;
    target.btnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
