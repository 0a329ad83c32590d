/*
 * Attaches ChooseProfessionActivity's click handling: the btn_back, iv_right and tv_submit views
 * each get a debouncing listener that calls onClick with the tapped view, so the activity tells
 * them apart by id. No view is assigned to an activity field; the three View fields exist so
 * unbind can detach the listeners, and unbind refuses a second call.
 */
package com.gartero.chat.activity.auth;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ChooseProfessionActivity_ViewBinding implements Unbinder {
  public ChooseProfessionActivity target;

  public View ivBackView;

  public View medicView;

  public View tvSubmitView;

  @UiThread
  public ChooseProfessionActivity_ViewBinding(ChooseProfessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseProfessionActivity_ViewBinding(final ChooseProfessionActivity target,
      View source) {
    this.target = target;

    View view;
    // ivBackView holds the btn_back view and medicView the iv_right view; the field names do not
    // match the ids.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    medicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseProfessionActivity target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    medicView.setOnClickListener(null);
    medicView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
