/*
 * Gives five required views of an AuthRealnameV2Activity layout (btn_back, iv_id_zheng, iv_id_fan,
 * ll_help, btn_submit) debounced click listeners. All of them route to the activity's
 * onClick(View). Nothing is written to the activity's fields; the views are held here so that one
 * unbind call can detach the listeners.
 */
package com.gartero.chat.activity.auth.v2;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AuthRealnameV2Activity_ViewBinding implements Unbinder {
  public AuthRealnameV2Activity target;

  public View backView;

  /**
   * Holds the iv_id_zheng view.
   */
  public View idZhengView;

  /**
   * Holds the iv_id_fan view.
   */
  public View idFanView;

  /**
   * Holds the ll_help view.
   */
  public View secondView;

  public View submitView;

  @UiThread
  public AuthRealnameV2Activity_ViewBinding(AuthRealnameV2Activity target) {
    // The content view must already be set, since lookups run under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthRealnameV2Activity_ViewBinding(final AuthRealnameV2Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if btn_back is missing from source.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_id_zheng and iv_id_fan share the single onClick, so the activity separates them by v's
    // id.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_id_zheng, "method 'onClick'");
    idZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_id_fan, "method 'onClick'");
    idFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_help, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit id comes from the app's R class.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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
    AuthRealnameV2Activity target = this.target;
    // target is nulled right after this check, which makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listeners stops the views from reaching the activity through the captured
    // target.
    backView.setOnClickListener(null);
    backView = null;
    idZhengView.setOnClickListener(null);
    idZhengView = null;
    idFanView.setOnClickListener(null);
    idFanView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
