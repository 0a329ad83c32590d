/*
 * Binds thirteen clickable views of WorkAuthActivity, from the back image and submit button to the
 * certificate pickers, to the activity's onClick(View), which receives the clicked view.
 * Construction searches either a given root or, through the one-argument constructor, the decor
 * view of the activity's window. Every lookup is required, so any missing id aborts construction.
 * unbind detaches all listeners and drops the stored views, and it can succeed only once.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WorkAuthActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  public WorkAuthActivity target;

  /**
   * The clickView fields exist only so that unbind can reach each view again. Their numbering has
   * gaps but follows the lookup order in the constructor.
   */
  public View clickView3;

  public View clickView5;

  public View clickView6;

  public View clickView8;

  public View clickView10;

  public View clickView11;

  public View clickView12;

  public View clickView13;

  public View clickView14;

  public View clickView15;

  public View clickView16;

  public View clickView17;

  public View clickView18;

  @UiThread
  public WorkAuthActivity_ViewBinding(WorkAuthActivity target) {
    // Uses the window's decor view as the search root, so it has to run after the activity has set
    // its content view; before that the required lookups below would not find their ids and would
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAuthActivity_ViewBinding(final WorkAuthActivity target, View source) {
    // Unlike the one-argument form, source can be any root view that contains these ids.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the onClick method, when the id is
    // absent under source. The layout must therefore contain all thirteen ids, including id_0709
    // and id_0662.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    clickView3 = view;
    // Each listener forwards to onClick only when DebouncingOnClickListener lets the click
    // through. It refuses a click that arrives before the main thread has handled the last
    // accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_auth_type, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hosp, "method 'onClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This lookup and the tv_job_title one name R through its full package. That resolves to the
    // same com.gartero.chat.R imported above.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_dept, "method 'onClick'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_select_job, "method 'onClick'");
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_job_title, "method 'onClick'");
    clickView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_select_label, "method 'onClick'");
    clickView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pick_id_cert, "method 'onClick'");
    clickView14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pick_work_cert, "method 'onClick'");
    clickView15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pick_qua_cert, "method 'onClick'");
    clickView16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0709, "method 'onClick'");
    clickView17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0662, "method 'onClick'");
    clickView18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throwing here on a second call prevents a NullPointerException on the clickView fields
    // below, which were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners matters because each one captured the final target directly. The
    // activity stays reachable from these views until this runs.
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
    clickView12.setOnClickListener(null);
    clickView12 = null;
    clickView13.setOnClickListener(null);
    clickView13 = null;
    clickView14.setOnClickListener(null);
    clickView14 = null;
    clickView15.setOnClickListener(null);
    clickView15 = null;
    clickView16.setOnClickListener(null);
    clickView16 = null;
    clickView17.setOnClickListener(null);
    clickView17 = null;
    clickView18.setOnClickListener(null);
    clickView18 = null;
  }
}
