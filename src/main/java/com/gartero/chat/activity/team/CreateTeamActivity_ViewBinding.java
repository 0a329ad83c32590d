/*
 * Binds four clickable views of the activity's layout to its single onClick handler and later
 * detaches them. The constructor looks up each view by id under the source view, keeps it in a
 * field and gives it a debouncing listener that passes the clicked view to target.onClick. The
 * activity therefore tells the buttons apart by the view it receives. unbind must run once, after
 * construction, and removes every listener that was set.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CreateTeamActivity_ViewBinding implements Unbinder {
  public CreateTeamActivity target;

  public View view2131363377;

  public View view2131366121;

  public View view2131366220;

  public View view2131362099;

  @UiThread
  public CreateTeamActivity_ViewBinding(CreateTeamActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTeamActivity_ViewBinding(final CreateTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the id and the 'onClick' binding, when
    // source lacks the view; a layout without tv_back stops construction here.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131363377 = view;
    // The listener captures the final target parameter, not the field, so clicks reach the
    // activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main, "method 'onClick'");
    view2131366121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multi, "method 'onClick'");
    view2131366220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131362099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here before any view is touched, so the bindings are cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the view's hold on the anonymous class and, through it, on the
    // activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131366121.setOnClickListener(null);
    view2131366121 = null;
    view2131366220.setOnClickListener(null);
    view2131366220 = null;
    view2131362099.setOnClickListener(null);
    view2131362099 = null;
  }
}
