/*
 * Connects the eleven tappable rows and buttons of this team-management screen to one onClick
 * method in the activity. Construction looks up every id under the source view; any missing view
 * throws and aborts the binding. Each found view is kept in a field and gets a
 * DebouncingOnClickListener that hands the tapped view to target.onClick, where the activity must
 * branch on the view. unbind reverses this once: it nulls target, then removes each listener and
 * field. A further call throws.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ManageOfAttendingTeamActivity_ViewBinding implements Unbinder {
  public ManageOfAttendingTeamActivity target;

  public View view2131363377;

  public View view2131366601;

  public View view2131365690;

  public View view2131366871;

  public View view2131366168;

  public View view2131366396;

  public View view2131365776;

  public View view2131365789;

  public View view2131365760;

  public View view2131365784;

  public View view2131366805;

  @UiThread
  public ManageOfAttendingTeamActivity_ViewBinding(ManageOfAttendingTeamActivity target) {
    // Convenience form for an activity: it binds against the decor view, so it belongs after
    // setContentView, when the layout exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageOfAttendingTeamActivity_ViewBinding(final ManageOfAttendingTeamActivity target,
      View source) {
    // target is the only state checked later; unbind uses its null value as the already-cleared
    // marker.
    this.target = target;

    View view;
    // Ids are resolved through both the imported R and com.gartero.chat.R, so a renamed id has
    // to be changed in the R class that line uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The field is read only by unbind, which needs the same view to remove its listener.
    view2131363377 = view;
    // The anonymous listener reads the constructor's final target, so it keeps calling the
    // activity until unbind replaces it with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description string passed here ends up in the exception message when tv_right is
    // missing, which points to the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131366601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onClick'");
    view2131365690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_desc, "method 'onClick'");
    view2131366871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'onClick'");
    view2131366168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mem_num, "method 'onClick'");
    view2131366396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A layout missing tv_order, tv_qr or tv_statistics throws just like the other ids; nothing
    // here treats any view as optional.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_order, "method 'onClick'");
    view2131365776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views are looked up in this order, and unbind clears them in a different one; each pair of
    // calls stands alone, so the order of clearing has no effect.
    view = Utils.findRequiredView(source, R.id.tv_disease, "method 'onClick'");
    view2131365760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patient_num, "method 'onClick'");
    view2131365789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_qr, "method 'onClick'");
    view2131365784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last binding, so when construction returns without an exception all eleven views
    // are wired.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_statistics, "method 'onClick'");
    view2131366805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice reaches this check with target already null and throws, before any view
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed before the field is nulled, because the field is the only reference
    // this class keeps to the view.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131366601.setOnClickListener(null);
    view2131366601 = null;
    view2131365690.setOnClickListener(null);
    view2131365690 = null;
    view2131366871.setOnClickListener(null);
    view2131366871 = null;
    view2131366168.setOnClickListener(null);
    view2131366168 = null;
    view2131366396.setOnClickListener(null);
    view2131366396 = null;
    // Every field assigned in the constructor is cleared here; a view added to the binding needs a
    // matching pair of lines so its listener does not outlive the activity.
    view2131365776.setOnClickListener(null);
    view2131365776 = null;
    view2131365789.setOnClickListener(null);
    view2131365789 = null;
    view2131365760.setOnClickListener(null);
    view2131365760 = null;
    view2131365784.setOnClickListener(null);
    view2131365784 = null;
    view2131366805.setOnClickListener(null);
    view2131366805 = null;
  }
}
