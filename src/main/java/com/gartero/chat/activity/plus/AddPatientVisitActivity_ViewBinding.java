/*
 * Connects three views (back, image1 and image2) to the activity's onClick and releases them on
 * unbind. The lookups run in that order, and each throws if its id is missing. A failure at image2
 * therefore aborts the constructor after back and image1 already carry listeners. After
 * construction, unbind may be called once; a second call throws.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddPatientVisitActivity_ViewBinding implements Unbinder {
  public AddPatientVisitActivity target;

  public View button1;

  public View button2;

  public View button3;

  @UiThread
  public AddPatientVisitActivity_ViewBinding(AddPatientVisitActivity target) {
    // The decor view covers the whole window, so image1 and image2 are found wherever they sit in
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPatientVisitActivity_ViewBinding(final AddPatientVisitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    button1 = view;
    // The debouncing listener ignores a click that arrives before the previous click's posted
    // re-enable has run, so a double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image1, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "method 'onClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled; reversing the two lines would call
    // setOnClickListener on null.
    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
  }
}
