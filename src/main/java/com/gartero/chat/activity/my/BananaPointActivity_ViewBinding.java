/*
 * Connects four clickable views of a BananaPointActivity to its single onClick handler and
 * disconnects them again on unbind. The constructor finds each required view under the source
 * root, stores it in a field and gives it a debouncing listener that passes the clicked view to
 * target.onClick, so the handler tells the buttons apart by view id. unbind nulls the target
 * first, so a second call throws; it then clears each listener and drops the stored view.
 */
package com.gartero.chat.activity.my;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BananaPointActivity_ViewBinding implements Unbinder {
  public BananaPointActivity target;

  public View view2131363377;

  public View view2131364300;

  public View view2131365008;

  public View view2131363179;

  @UiThread
  public BananaPointActivity_ViewBinding(BananaPointActivity target) {
    // The window decor view is the search root, so the activity's content must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaPointActivity_ViewBinding(final BananaPointActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the quoted text only names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'onClick'");
    view2131364300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_point_detail, "method 'onClick'");
    view2131365008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_switch, "method 'onClick'");
    view2131363179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131364300.setOnClickListener(null);
    view2131364300 = null;
    view2131365008.setOnClickListener(null);
    view2131365008 = null;
    view2131363179.setOnClickListener(null);
    view2131363179 = null;
  }
}
