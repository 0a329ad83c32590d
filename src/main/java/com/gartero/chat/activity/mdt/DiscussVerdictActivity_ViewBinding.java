/*
 * Connects six views of a DiscussVerdictActivity window to the activity's onClick(View), and
 * undoes that in unbind(). The constructor resolves each id under the source view and records it
 * in a field. It attaches a debounced listener that forwards the tapped view, so one handler
 * serves all six. unbind() removes the listeners through those fields and then clears them. A
 * second unbind() is rejected.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscussVerdictActivity_ViewBinding implements Unbinder {
  public DiscussVerdictActivity target;

  public View backView;

  public View contentView;

  public View submitButton;

  public View chatSelectView;

  public View chatBgView;

  public View examineView;

  @UiThread
  public DiscussVerdictActivity_ViewBinding(DiscussVerdictActivity target) {
    // The decor view is the search root here, so the layout must already be attached to the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussVerdictActivity_ViewBinding(final DiscussVerdictActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id cannot be found, so the layout
    // must contain all six ids.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.v_title_return, "method 'onClick'");
    backView = view;
    // The handler receives the tapped View, so it must distinguish this view from the other five
    // by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "method 'onClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_chat_select, "method 'onClick'");
    chatSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.view_chat_bg, "method 'onClick'");
    chatBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.v_customer_service, "method 'onClick'");
    examineView = view;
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
    // Throws on a second call, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the references they hold to the activity, through target,
    // before the view fields themselves are cleared.
    backView.setOnClickListener(null);
    backView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    chatSelectView.setOnClickListener(null);
    chatSelectView = null;
    chatBgView.setOnClickListener(null);
    chatBgView = null;
    examineView.setOnClickListener(null);
    examineView = null;
  }
}
