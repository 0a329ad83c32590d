/*
 * Connects the PersonGroupV2Activity views with ids iv_back, btn_submit and iv_add to the
 * activity's onClick(View), and detaches them again in unbind. Each view is found under a root
 * view, kept in a field and given a debouncing listener that passes the clicked view on. The
 * target field is set by the constructor and cleared by the first unbind, which is the only unbind
 * that succeeds.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PersonGroupV2Activity_ViewBinding implements Unbinder {
  public PersonGroupV2Activity target;

  public View firstView;

  public View submitView;

  public View secondView;

  @UiThread
  public PersonGroupV2Activity_ViewBinding(PersonGroupV2Activity target) {
    // The one-argument form uses the activity window's decor view as the search root, so the
    // layout must already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonGroupV2Activity_ViewBinding(final PersonGroupV2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, so once the
    // constructor returns every view field is non-null, and unbind relies on that.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    firstView = view;
    // All three listeners forward to the same onClick with the clicked view as argument, so the
    // view passed in is the only thing that tells the three calls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonGroupV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view drops its listener before its field is nulled, so none of them keeps a path back
    // to the activity through the captured target.
    firstView.setOnClickListener(null);
    firstView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    secondView.setOnClickListener(null);
    secondView = null;
  }
}
