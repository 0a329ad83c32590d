package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds the back button to the activity's onClick. unbind works once; a second call throws.
 */
public final class ManageilinkCombinationActivity_ViewBinding implements Unbinder {
  public ManageilinkCombinationActivity target;

  public View backView;

  @j1_2
  public ManageilinkCombinationActivity_ViewBinding(ManageilinkCombinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public ManageilinkCombinationActivity_ViewBinding(final ManageilinkCombinationActivity target,
      View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The listener captures the constructor's target, not the field, so nulling the field alone
    // does not release the activity.
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
