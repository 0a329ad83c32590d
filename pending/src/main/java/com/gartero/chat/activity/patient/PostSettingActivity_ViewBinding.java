/*
 * Wires six views of a PostSettingActivity layout to the activity's one onClick(View) method, and
 * undoes that wiring on request. The constructor looks up each view under a root view, keeps it in
 * a field and attaches a debouncing listener that passes the clicked view to the target. unbind
 * later removes those listeners and clears the fields. The target field is the state both methods
 * share: the constructor sets it and the first unbind clears it, so only one unbind call succeeds.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PostSettingActivity_ViewBinding implements Unbinder {
  public PostSettingActivity target;

  public View firstView;

  public View imageView;

  public View secondView;

  public View thirdView;

  public View fourthView;

  public View submitView;

  @UiThread
  public PostSettingActivity_ViewBinding(PostSettingActivity target) {
    // Searching from the window's decor view means the activity's content view must already be
    // set; otherwise a required lookup finds nothing and this constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostSettingActivity_ViewBinding(final PostSettingActivity target, View source) {
    this.target = target;

    View view;
    // This lookup and three of the later ones pass a bare integer as the view id instead of an R
    // field. The string is used only in the error ButterKnife raises when no view with that id
    // exists under source.
    view = Utils.findRequiredView(source, 2131363377, "method 'onClick'");
    firstView = view;
    // The anonymous listener captures the final constructor parameter target, not the field, so it
    // keeps reaching the activity until the listener itself is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "method 'onClick'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131366647, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131366644, "method 'onClick'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131366638, "method 'onClick'");
    fourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If any lookup throws, the views found before it keep their listeners, because no binding
    // object is returned whose unbind could remove them.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostSettingActivity target = this.target;
    // Nulling target before the views are cleared makes a second unbind fail at this check, rather
    // than calling setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener is what cuts the link from the views to the activity; clearing
    // this.target alone would not stop clicks, since the listeners hold their own captured
    // reference.
    firstView.setOnClickListener(null);
    firstView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourthView.setOnClickListener(null);
    fourthView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
