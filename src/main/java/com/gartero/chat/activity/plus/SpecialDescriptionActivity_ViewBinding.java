/*
 * Connects img_back, btn_submit and ll_limit on the activity to its onClick method, in that order,
 * and releases them in unbind. Each view is saved in button1 to button3 for later cleanup. The
 * single-argument constructor searches from the window's decor view, so the layout must be in
 * place before binding. Any missing id throws and stops the binding.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SpecialDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind checks and clears it first.
   */
  public SpecialDescriptionActivity target;

  public View button1;

  public View button2;

  public View button3;

  @UiThread
  public SpecialDescriptionActivity_ViewBinding(SpecialDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialDescriptionActivity_ViewBinding(final SpecialDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, if img_back is not
    // under source.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id is resolved through com.gartero.chat.R while the others use the imported R class,
    // so it must exist in that class.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_limit, "method 'onClick'");
    // ll_limit is the third view stored, after img_back and btn_submit, and is released third in
    // unbind.
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed per binding; the second fails here because the first set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
  }
}
