/*
 * Connects the btn_upload and iv_back views of ConsultTeamGalleryUploadActivity to its onClick
 * method through debouncing listeners. unbind disconnects both and may run only once. Both ids are
 * required, and btn_upload is bound first.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ConsultTeamGalleryUploadActivity_ViewBinding implements Unbinder {
  public ConsultTeamGalleryUploadActivity target;

  public View ivMenu;

  /**
   * Holds the iv_back view; ivMenu holds btn_upload.
   */
  public View camera;

  @UiThread
  public ConsultTeamGalleryUploadActivity_ViewBinding(ConsultTeamGalleryUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultTeamGalleryUploadActivity_ViewBinding(final ConsultTeamGalleryUploadActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onClick'");
    ivMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    camera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultTeamGalleryUploadActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Once target is null, a repeated unbind stops at the check above instead of calling
    // setOnClickListener on fields that are already null.
    this.target = null;

    ivMenu.setOnClickListener(null);
    ivMenu = null;
    camera.setOnClickListener(null);
    camera = null;
  }
}
