/*
 * Binds four views of DeptNoticeDetailActivity: ll_back, btn_edit, btn_del and iv_video. Each is
 * looked up by id and given a debounced listener that passes the tapped view to the activity's
 * onClick(View), which must branch on the id. unbind clears the listeners and fields and refuses a
 * second call.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class DeptNoticeDetailActivity_ViewBinding implements Unbinder {
  public DeptNoticeDetailActivity target;

  public View llBackView;

  public View btnEditView;

  public View btnDelView;

  public View ivVideoView;

  @UiThread
  public DeptNoticeDetailActivity_ViewBinding(DeptNoticeDetailActivity target) {
    // Binding from the decor view needs the activity's layout to be set already, or the lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeptNoticeDetailActivity_ViewBinding(final DeptNoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    // If any of the four ids is missing from the layout, construction stops here with an exception
    // naming onClick.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    btnDelView = view;
    // Delete shares the debounce with the other three views, so a fast second tap on it or on edit
    // in the same frame is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'onClick'");
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptNoticeDetailActivity target = this.target;
    // Rejects a repeated unbind; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener drops its captured reference to the activity before the field is
    // nulled.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
  }
}
