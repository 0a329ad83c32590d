/*
 * Connects five clickable views of a CommentDialogActivity layout to that activity's onClick
 * method, and can undo that link. The constructor looks up each view by id under the given root.
 * It keeps each view in a field of this object and attaches a debouncing listener that forwards
 * the clicked view. unbind later detaches those listeners and drops the references, and it may be
 * called only once.
 */
package com.gartero.chat.activity.friend;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the target and each wired view so that unbind can still reach them after the constructor
 * returns.
 */
public final class CommentDialogActivity_ViewBinding implements Unbinder {
  public CommentDialogActivity target;

  public View view2131367551;

  public View view2131363151;

  public View view2131363153;

  public View view2131363146;

  public View viewBtnSubmit;

  @UiThread
  public CommentDialogActivity_ViewBinding(CommentDialogActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDialogActivity_ViewBinding(final CommentDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the description text if the id is absent,
    // so a layout missing any of these ids fails here rather than on the first click.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131367551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_img, "method 'onClick'");
    view2131363151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_emoji, "method 'onClick'");
    view2131363153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClick'");
    view2131363146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131367551.setOnClickListener(null);
    view2131367551 = null;
    view2131363151.setOnClickListener(null);
    view2131363151 = null;
    view2131363153.setOnClickListener(null);
    view2131363153 = null;
    view2131363146.setOnClickListener(null);
    view2131363146 = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
