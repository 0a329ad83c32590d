/*
 * Wires seven views of StarIndexV2Activity's layout to one click handler. Each view is looked up
 * by id, remembered in a field here and given a debounced listener that passes the clicked view to
 * the activity's onClick(View), which can branch on it. No activity fields are set. unbind()
 * detaches all seven listeners and drops the references, and may run only once.
 */
package com.gartero.chat.activity.my;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class StarIndexV2Activity_ViewBinding implements Unbinder {
  public StarIndexV2Activity target;

  /**
   * Each view field exists only so unbind() can remove its listener; none is copied into the
   * activity.
   */
  public View viewIvBack;

  public View viewBtnStarSubmit;

  public View viewDateBg;

  public View viewTvGzsm;

  public View viewTvCksr;

  public View viewTvHeaderAction;

  public View viewTvFooterAction;

  @UiThread
  public StarIndexV2Activity_ViewBinding(StarIndexV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarIndexV2Activity_ViewBinding(final StarIndexV2Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the message names only the method because the
    // view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the shared handler tell the seven sources apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_star_submit, "method 'onClick'");
    viewBtnStarSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_date_bg, "method 'onClick'");
    viewDateBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gzsm, "method 'onClick'");
    viewTvGzsm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cksr, "method 'onClick'");
    viewTvCksr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tv_banana view is held in viewTvHeaderAction and tv_status in viewTvFooterAction;
    // unbind() clears them by those field names.
    view = Utils.findRequiredView(source, R.id.tv_banana, "method 'onClick'");
    viewTvHeaderAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "method 'onClick'");
    viewTvFooterAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StarIndexV2Activity target = this.target;
    // A second unbind() call throws here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener ends the view's reference to the activity through the anonymous
    // listener.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnStarSubmit.setOnClickListener(null);
    viewBtnStarSubmit = null;
    viewDateBg.setOnClickListener(null);
    viewDateBg = null;
    viewTvGzsm.setOnClickListener(null);
    viewTvGzsm = null;
    viewTvCksr.setOnClickListener(null);
    viewTvCksr = null;
    viewTvHeaderAction.setOnClickListener(null);
    viewTvHeaderAction = null;
    viewTvFooterAction.setOnClickListener(null);
    viewTvFooterAction = null;
  }
}
