/*
 * Binds PrescriptionRecordActivity's onClick(View) to its one back view through a debouncing
 * listener, and removes it once on unbind. The target field tells whether the binding is still
 * active.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

/**
 * Binds a single view, id R.id.iv_back, to PrescriptionRecordActivity.onClick.
 */
public final class PrescriptionRecordActivity_ViewBinding implements Unbinder {
  public PrescriptionRecordActivity target;

  public View firstView;

  @UiThread
  public PrescriptionRecordActivity_ViewBinding(PrescriptionRecordActivity target) {
    // The decor view is used as the search root, which works only once the activity's content is
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionRecordActivity_ViewBinding(final PrescriptionRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null, so firstView is non-null after
    // construction, and unbind depends on that.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    firstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrescriptionRecordActivity target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listener holds the activity through the captured parameter, so removing it is
    // what breaks that link.
    firstView.setOnClickListener(null);
    firstView = null;
  }
}
