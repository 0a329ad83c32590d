/*
 * Gives ilinkCombinationActivity click handling for iv_back, tv_manage, ll_add_ilink and
 * tv_ilink_rules, all funnelled into one onClick(View). The constructor resolves the four views in
 * sequence, and every one must exist. unbind is the single teardown and may be called only once.
 */
package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ilinkCombinationActivity_ViewBinding implements Unbinder {
  public ilinkCombinationActivity target;

  public View backView;

  public View ilinkListView;

  public View addIlinkView;

  public View ilinkSettingView;

  @UiThread
  public ilinkCombinationActivity_ViewBinding(ilinkCombinationActivity target) {
    // Looks the views up from the window's decor view, which holds the activity's content once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ilinkCombinationActivity_ViewBinding(final ilinkCombinationActivity target, View source) {
    this.target = target;

    View view;
    // Lookups are sequential: a missing id throws there, and the views after it are never bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_manage is stored in ilinkListView, ll_add_ilink in addIlinkView and tv_ilink_rules in
    // ilinkSettingView. unbind releases them by these field names.
    view = Utils.findRequiredView(source, R.id.tv_manage, "method 'onClick'");
    ilinkListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_ilink, "method 'onClick'");
    addIlinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the others, this listener forwards the tapped view, so onClick distinguishes
    // tv_ilink_rules by its id.
    view = Utils.findRequiredView(source, R.id.tv_ilink_rules, "method 'onClick'");
    ilinkSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the listeners drops the anonymous objects that capture target, so the views no
    // longer reach the activity.
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    ilinkListView.setOnClickListener(null);
    ilinkListView = null;
    addIlinkView.setOnClickListener(null);
    addIlinkView = null;
    ilinkSettingView.setOnClickListener(null);
    ilinkSettingView = null;
  }
}
