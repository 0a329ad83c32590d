/*
 * Attaches SearchPatientListActivity's onClick to the view with id R.id.back_view, and detaches it
 * again in unbind. The view found for that id is kept in backViewView between construction and
 * unbind so the listener can be removed.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class SearchPatientListActivity_ViewBinding implements Unbinder {
  public SearchPatientListActivity target;

  public View backViewView;

  @UiThread
  public SearchPatientListActivity_ViewBinding(SearchPatientListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPatientListActivity_ViewBinding(final SearchPatientListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    backViewView = view;
    // doClick forwards the same view it received, so onClick can compare its id.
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
    SearchPatientListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backViewView.setOnClickListener(null);
    backViewView = null;
  }
}
