/*
 * Attaches click handling for CreateLivePreviewActivity. Four required views are looked up under
 * the root, and each gets a debouncing listener that passes the tapped view to
 * target.onClick(View). That method must tell the four apart by id. Nothing is written into the
 * activity; the four fields here exist only so that unbind can detach the listeners.
 */
package com.gartero.chat.activity.tuilive;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CreateLivePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind checks it to reject a second call.
   */
  public CreateLivePreviewActivity target;

  public View backView;

  public View submitView;

  public View beautySettingView;

  public View cameraView;

  @UiThread
  public CreateLivePreviewActivity_ViewBinding(CreateLivePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLivePreviewActivity_ViewBinding(final CreateLivePreviewActivity target, View source) {
    this.target = target;

    View view;
    // If any of the four ids is absent from the layout, construction throws with "method
    // 'onClick'" in the message.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back_btn, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_submit and the other three ids resolve through the app's own R.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_select_time, "method 'onClick'");
    beautySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_right, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before touching the views, so a repeated unbind fails here with a clear message
    // rather than on an already-nulled field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    beautySettingView.setOnClickListener(null);
    beautySettingView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
