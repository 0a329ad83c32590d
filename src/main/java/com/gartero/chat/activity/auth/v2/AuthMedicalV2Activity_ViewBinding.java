/*
 * Connects nine required views of an AuthMedicalV2Activity layout (back, btn_custom_service,
 * btn_submit, tv_hosp, tv_dept, tv_label, tv_job, tv_job_title, tv_profession) to the activity's
 * onClick(View) through debounced click listeners. No fields on the activity are written. Each
 * view is held in a field here so that unbind can detach its listener. unbind is allowed once, and
 * it clears the nine fields in the same order they were bound.
 */
package com.gartero.chat.activity.auth.v2;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AuthMedicalV2Activity_ViewBinding implements Unbinder {
  public AuthMedicalV2Activity target;

  public View backView;

  /**
   * Holds the btn_custom_service view.
   */
  public View secondView;

  public View submitView;

  /**
   * Holds the tv_hosp view.
   */
  public View departView;

  public View deptView;

  /**
   * Holds the tv_label view.
   */
  public View joinTimeView;

  /**
   * Holds the tv_job view.
   */
  public View spaceView;

  public View jobTitleView;

  /**
   * Holds the tv_profession view.
   */
  public View lastItemView;

  @UiThread
  public AuthMedicalV2Activity_ViewBinding(AuthMedicalV2Activity target) {
    // Binds under the decor view, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthMedicalV2Activity_ViewBinding(final AuthMedicalV2Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if back is absent from source.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.back, "method 'onClick'");
    backView = view;
    // With nine clickable views sharing one onClick, the activity must switch on v's id to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_custom_service, "method 'onClick'");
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
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_hosp, "method 'onClick'");
    departView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id is read from the app's R class; tv_job_title below comes from the same
    // class.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_dept, "method 'onClick'");
    deptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_label, "method 'onClick'");
    joinTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_job, "method 'onClick'");
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_job_title, "method 'onClick'");
    jobTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_profession is read through the imported R, which is the same class as the fully qualified
    // ids above.
    view = Utils.findRequiredView(source, R.id.tv_profession, "method 'onClick'");
    lastItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthMedicalV2Activity target = this.target;
    // Throws on a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Each listener holds target, so clearing all nine removes the views' path back to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    departView.setOnClickListener(null);
    departView = null;
    deptView.setOnClickListener(null);
    deptView = null;
    joinTimeView.setOnClickListener(null);
    joinTimeView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
    jobTitleView.setOnClickListener(null);
    jobTitleView = null;
    lastItemView.setOnClickListener(null);
    lastItemView = null;
  }
}
