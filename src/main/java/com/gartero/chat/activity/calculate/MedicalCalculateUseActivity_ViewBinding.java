/*
 * Wires five views of MedicalCalculateUseActivity (back, three title icons and the submit button)
 * to one onClick(View) through debounced listeners. The constructor stores each found view in its
 * own field, and unbind uses those fields to take the listeners off again before dropping them.
 */
package com.gartero.chat.activity.calculate;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

/**
 * Five clickable views forward to target.onClick(View). Every view set up here needs a matching
 * listener removal in unbind.
 */
public final class MedicalCalculateUseActivity_ViewBinding implements Unbinder {
  public MedicalCalculateUseActivity target;

  /**
   * Held only so unbind can reach the submit button again; the other four view fields serve the
   * same purpose.
   */
  public View viewBtnSubmit;

  public View view2131363377;

  public View view2131363421;

  public View view2131363666;

  public View view2131367453;

  @UiThread
  public MedicalCalculateUseActivity_ViewBinding(MedicalCalculateUseActivity target) {
    // Uses the decor view as the search root, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalCalculateUseActivity_ViewBinding(final MedicalCalculateUseActivity target,
      View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // DebouncingOnClickListener passes a click to doClick and then ignores further clicks until it
    // re-enables itself on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.title_right_icon_two_image, "method 'onClick'");
    view2131363421 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.title_right_icon_one_image, "method 'onClick'");
    view2131363666 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.title_right_icon_image, "method 'onClick'");
    view2131367453 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a binding that is already cleared, so a repeated unbind fails here
    // instead of calling methods on the null view fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the listeners are removed; those listeners still call the target
    // captured by the constructor until they are detached below.
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131363421.setOnClickListener(null);
    view2131363421 = null;
    view2131363666.setOnClickListener(null);
    view2131363666 = null;
    view2131367453.setOnClickListener(null);
    view2131367453 = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
