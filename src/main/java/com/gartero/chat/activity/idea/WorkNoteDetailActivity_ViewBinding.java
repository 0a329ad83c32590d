/*
 * Binds seven clickable views of the note detail screen to the activity's single onClick, each
 * through a debouncing listener. Every view is kept in a field so unbind can remove its listener,
 * and nothing is written into the activity's fields. Lookups run in order, and the first missing
 * id stops the constructor with the earlier views' listeners already set.
 */
package com.gartero.chat.activity.idea;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WorkNoteDetailActivity_ViewBinding implements Unbinder {
  public WorkNoteDetailActivity target;

  public View backView;

  public View clickView2;

  public View clickView3;

  public View replyView;

  public View clickView5;

  public View clickView6;

  public View clickView7;

  @UiThread
  public WorkNoteDetailActivity_ViewBinding(WorkNoteDetailActivity target) {
    // The root is the window's decor view, so this form works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkNoteDetailActivity_ViewBinding(final WorkNoteDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back control here is looked up under rl_back, not the iv_back or tv_back used by other
    // screens, so the layout must carry that id.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    backView = view;
    // All seven listeners call the same onClick with the clicked View, so the activity must branch
    // on that view to know which action to run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_reply, "method 'onClick'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_praise, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view set up in the constructor has its listener removed here. A view added there must
    // also be added here, or its listener would keep the activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    replyView.setOnClickListener(null);
    replyView = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
  }
}
