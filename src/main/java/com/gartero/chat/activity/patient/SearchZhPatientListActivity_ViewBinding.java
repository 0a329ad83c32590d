/*
 * Makes five text views of SearchZhPatientListActivity clickable into one onClick: the title,
 * disease, illness, date and right-hand text. Construction finds and wires them in that order from
 * the given root. A missing id throws there and leaves the earlier views already wired. unbind
 * runs once: it nulls target, then clears each listener and field in the same order.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class SearchZhPatientListActivity_ViewBinding implements Unbinder {
  public SearchZhPatientListActivity target;

  public View tvTitleView;

  public View tvDiseaseView;

  public View tvIllnessView;

  public View tvDateView;

  public View tvRightView;

  @UiThread
  public SearchZhPatientListActivity_ViewBinding(SearchZhPatientListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchZhPatientListActivity_ViewBinding(final SearchZhPatientListActivity target, View source) {
    this.target = target;

    View view;
    // Reusing the single local view for each lookup is fine, because every view is copied into its
    // own field before the next lookup.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    tvTitleView = view;
    // Every listener forwards to the same onClick, so the activity must branch on the view. For
    // example, a tap on tv_date arrives with that view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disease, "method 'onClick'");
    tvDiseaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_illness, "method 'onClick'");
    tvIllnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "method 'onClick'");
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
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
    SearchZhPatientListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each listener drops the anonymous listener, and with it the captured activity, so
    // the views no longer keep the activity alive.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvDiseaseView.setOnClickListener(null);
    tvDiseaseView = null;
    tvIllnessView.setOnClickListener(null);
    tvIllnessView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
