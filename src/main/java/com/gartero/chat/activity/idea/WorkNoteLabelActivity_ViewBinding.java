/*
 * Binds seven clickable views found under one root to the activity's single onClick, each through
 * a debouncing listener. The views are held here only so unbind can remove those listeners, and
 * the activity gets no view fields. The constructor's lookups and unbind's clearing cover the same
 * seven fields.
 */
package com.gartero.chat.activity.idea;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WorkNoteLabelActivity_ViewBinding implements Unbinder {
  public WorkNoteLabelActivity target;

  public View backView;

  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View importNoteView;

  public View delAllView;

  @UiThread
  public WorkNoteLabelActivity_ViewBinding(WorkNoteLabelActivity target) {
    // Looks the views up under the decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkNoteLabelActivity_ViewBinding(final WorkNoteLabelActivity target, View source) {
    this.target = target;

    View view;
    // This screen's back control uses tv_back, so a layout with iv_back instead would make this
    // lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    // Because every listener forwards to one onClick, adding a clickable view means adding a field
    // above, a lookup here and its clearing in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_manager, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_label, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_label, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_import_note, "method 'onClick'");
    importNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_del, "method 'onClick'");
    delAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a repeated unbind, since the first call has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are removed in the same order they were attached; each field is nulled after
    // its listener is cleared so that no view stays referenced here.
    backView.setOnClickListener(null);
    backView = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    importNoteView.setOnClickListener(null);
    importNoteView = null;
    delAllView.setOnClickListener(null);
    delAllView = null;
  }
}
