/*
 * Attaches the eleven tappable views of the multi-subject team screen to the activity's onClick
 * and later detaches them. Each id is required under the source view; the first missing one throws
 * and ends construction. A found view goes into a field and gets a DebouncingOnClickListener that
 * passes it to target.onClick, which must tell the views apart. unbind, valid once, nulls target
 * and then removes each listener and field; a second call throws.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ManageOfMultiSubjectTeamActivity_ViewBinding implements Unbinder {
  public ManageOfMultiSubjectTeamActivity target;

  public View view2131363377;

  public View view2131366601;

  public View view2131365690;

  public View view2131366871;

  public View view2131366168;

  public View view2131366396;

  public View view2131365760;

  public View view2131365775;

  public View view2131365789;

  public View view2131365813;

  public View view2131366805;

  @UiThread
  public ManageOfMultiSubjectTeamActivity_ViewBinding(ManageOfMultiSubjectTeamActivity target) {
    // Uses the decor view as the root, so the call belongs after setContentView, when the ids are
    // in the view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageOfMultiSubjectTeamActivity_ViewBinding(final ManageOfMultiSubjectTeamActivity target,
      View source) {
    this.target = target;

    View view;
    // The field keeps the view for unbind, which has no other way to find it again.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // The debouncing listener keeps a rapid double tap from reaching onClick twice; the click
    // itself is passed on unchanged.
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
    // tv_gallery is stored in view2131366871 and tv_team_desc in view2131366168; unbind clears
    // them by field, so the id-to-field pairing here is the one that counts.
    view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'onClick'");
    view2131366871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_desc, "method 'onClick'");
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
    // Every lookup passes the same "method 'onClick'" description, which appears in the exception
    // message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_disease, "method 'onClick'");
    view2131365760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_price and the ids above it resolve through the imported R; tv_order and tv_permission use
    // com.gartero.chat.R.
    view = Utils.findRequiredView(source, R.id.tv_price, "method 'onClick'");
    view2131365775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_order's view is kept in view2131366805, the last field unbind clears.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_order, "method 'onClick'");
    view2131366805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the rest, tv_patient is required; a layout without it throws, and tv_patient_num below
    // is never bound.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_patient, "method 'onClick'");
    view2131365813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This last lookup completes the set; the constructor fills all eleven fields when it returns
    // normally.
    view = Utils.findRequiredView(source, R.id.tv_patient_num, "method 'onClick'");
    view2131365789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // With target already null a repeated unbind throws here, before any listener is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to the activity; nulling the
    // field drops this object's reference to the view.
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
    view2131365760.setOnClickListener(null);
    view2131365760 = null;
    view2131365775.setOnClickListener(null);
    view2131365775 = null;
    view2131365789.setOnClickListener(null);
    view2131365789 = null;
    view2131365813.setOnClickListener(null);
    view2131365813 = null;
    // Clears the last of the eleven fields, so no view set up by the constructor keeps a listener
    // afterwards.
    view2131366805.setOnClickListener(null);
    view2131366805 = null;
  }
}
