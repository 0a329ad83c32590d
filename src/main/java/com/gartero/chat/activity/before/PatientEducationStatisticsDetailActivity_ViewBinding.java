/*
 * Sends taps on iv_back in a PatientEducationStatisticsDetailActivity to the activity's onClick,
 * using a debouncing listener against quick repeated taps. unbind detaches that listener and nulls
 * the stored view and target.
 */
package com.gartero.chat.activity.before;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class PatientEducationStatisticsDetailActivity_ViewBinding implements Unbinder {
  public PatientEducationStatisticsDetailActivity target;

  public View ivBackView;

  @UiThread
  public PatientEducationStatisticsDetailActivity_ViewBinding(PatientEducationStatisticsDetailActivity target) {
    // Searches from the decor view, so the id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientEducationStatisticsDetailActivity_ViewBinding(final PatientEducationStatisticsDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    PatientEducationStatisticsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
