/*
 * Hooks eleven views of the hospital management screen up to the activity's shared onClick method
 * and releases them again. The constructor finds each required id under the source view, saves the
 * view in a field and gives it a debouncing listener that forwards the tapped view. The activity
 * learns which row was tapped only from the view passed in. unbind, called once after
 * construction, clears target and then each listener and field. A second call throws.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ManageOfHospitalActivity_ViewBinding implements Unbinder {
  public ManageOfHospitalActivity target;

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
  public ManageOfHospitalActivity_ViewBinding(ManageOfHospitalActivity target) {
    // Binds against the whole window, so it must run after the layout has been inflated into the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageOfHospitalActivity_ViewBinding(final ManageOfHospitalActivity target, View source) {
    // Setting target first makes it the flag unbind checks; the later lookups may throw and leave
    // the object partly bound.
    this.target = target;

    View view;
    // Ids here come from the imported R and, for tv_order, tv_qr and tv_statistics, from
    // com.gartero.chat.R; an id change has to be made in the class the line names.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Each view is stored so unbind can reach the same view instance again to take its listener
    // off.
    view2131363377 = view;
    // The same listener shape repeats for every id: the debounced click goes straight to
    // target.onClick with the clicked view and nothing else.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // The view found for tv_auth_message is kept in the field that unbind clears at its fifth
    // step; the pairing is by field, not by id.
    view = Utils.findRequiredView(source, R.id.tv_auth_message, "method 'onClick'");
    view2131366168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "method 'onClick'");
    view2131366396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Required like the rest: if tv_order is absent from the layout, findRequiredView throws and
    // the views after it stay unbound.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_order, "method 'onClick'");
    view2131365776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disease, "method 'onClick'");
    view2131365760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photos, "method 'onClick'");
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
    // After this final lookup succeeds, all eleven fields hold views with listeners attached.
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
    // A repeated unbind throws here, so cleanup runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener first and the field second releases both the view's link to the
    // activity and this object's link to the view.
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
    view2131365776.setOnClickListener(null);
    view2131365776 = null;
    view2131365789.setOnClickListener(null);
    view2131365789 = null;
    view2131365760.setOnClickListener(null);
    view2131365760 = null;
    view2131365784.setOnClickListener(null);
    view2131365784 = null;
    // This is the final field; every field set in the constructor has a matching clear above.
    view2131366805.setOnClickListener(null);
    view2131366805 = null;
  }
}
