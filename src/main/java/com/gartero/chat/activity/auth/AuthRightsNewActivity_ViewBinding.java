/*
 * Connects AuthRightsNewActivity to its layout. The constructor finds four required views under
 * the given root and keeps the back arrow in the activity's ivBack field. Each view gets a
 * debouncing listener that passes the clicked view to the activity's onClick, which branches on
 * its id. The view references are kept here so unbind can detach every listener and clear the
 * field. unbind may run only once per binding.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthRightsNewActivity_ViewBinding implements Unbinder {
  public AuthRightsNewActivity target;

  public View ivBackView;

  public View tvTag1View;

  public View tvTag2View;

  public View btnToAuthView;

  @UiThread
  public AuthRightsNewActivity_ViewBinding(AuthRightsNewActivity target) {
    // The window's decor view is the root, so the views are found only after the activity's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthRightsNewActivity_ViewBinding(final AuthRightsNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout, so every id in the activity's click list must exist.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tag views and the auth button only carry the listener and are not stored on the
    // activity; they are kept here so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_tag_1, "method 'onClick'");
    tvTag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_2, "method 'onClick'");
    tvTag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_auth, "method 'onClick'");
    btnToAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthRightsNewActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTag1View.setOnClickListener(null);
    tvTag1View = null;
    tvTag2View.setOnClickListener(null);
    tvTag2View = null;
    btnToAuthView.setOnClickListener(null);
    btnToAuthView = null;
  }
}
