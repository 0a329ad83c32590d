/*
 * Connects four views of a DiscussOptionActivity window to the activity's onClick(View) handler,
 * and disconnects them later. The constructor finds each view by id, keeps it in a field, and
 * attaches a debounced listener that forwards the tapped view. unbind() detaches the four
 * listeners and drops the fields, and it may be called only once.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscussOptionActivity_ViewBinding implements Unbinder {
  public DiscussOptionActivity target;

  public View backView;

  public View submitButton;

  public View addTeamView;

  public View teamView;

  @UiThread
  public DiscussOptionActivity_ViewBinding(DiscussOptionActivity target) {
    // Uses the decor view as the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussOptionActivity_ViewBinding(final DiscussOptionActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the given description if this id is missing from the
    // hierarchy.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.v_title_return, "method 'onClick'");
    backView = view;
    // A rapid second tap that comes before the previous click's re-enable has run on the main
    // thread is ignored, because of the debounced listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_record, "method 'onClick'");
    addTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Setting target to null turns any later unbind() into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    addTeamView.setOnClickListener(null);
    addTeamView = null;
    teamView.setOnClickListener(null);
    teamView = null;
  }
}
