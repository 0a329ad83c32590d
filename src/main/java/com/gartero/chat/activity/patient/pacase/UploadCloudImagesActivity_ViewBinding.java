/*
 * Connects the back, submit and scan views of UploadCloudImagesActivity to the activity's onClick,
 * and releases them in unbind. The constructor resolves the three ids under the root in order,
 * stores each view and gives it a debouncing listener. unbind may run once; it nulls the target,
 * clears the three listeners and nulls the fields.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class UploadCloudImagesActivity_ViewBinding implements Unbinder {
  public UploadCloudImagesActivity target;

  public View view2131363377;

  public View view2131361997;

  public View view2131365912;

  @UiThread
  public UploadCloudImagesActivity_ViewBinding(UploadCloudImagesActivity target) {
    // This takes the decor view as the root, so it must be called once the activity's layout is
    // set, or tv_back is not found and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCloudImagesActivity_ViewBinding(UploadCloudImagesActivity target, View source) {
    this.target = target;

    View view;
    // tv_back is kept in view2131363377, btn_submit in view2131361997 and tv_scan in
    // view2131365912; unbind clears exactly these three fields.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this onClick, which knows the source only from p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131361997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_scan and btn_submit are taken from the app's own R. Both
    // views must be present in the inflated layout.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_scan, "method 'onClick'");
    view2131365912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind stops here with IllegalStateException, because target is already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener matters more than nulling the field: the view keeps the listener, and
    // the listener keeps the activity through the captured parameter.
    this.view2131363377.setOnClickListener(null);
    this.view2131363377 = null;
    this.view2131361997.setOnClickListener(null);
    this.view2131361997 = null;
    this.view2131365912.setOnClickListener(null);
    this.view2131365912 = null;
  }
}
