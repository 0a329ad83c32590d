/*
 * Wires the back icon of the VIP record detail screen to the activity's onClick with a debouncing
 * listener. unbind detaches the listener and clears the stored references, and it may run only
 * once.
 */
package com.gartero.chat.activity.vip;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

/**
 * Vip记录详情
 */
public final class VipRecordDetailActivity_ViewBinding implements Unbinder {
  public VipRecordDetailActivity target;

  public View v2131363377;

  @UiThread
  public VipRecordDetailActivity_ViewBinding(VipRecordDetailActivity activity) {
    // Looks the view up in the decor view, so the content view has to be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VipRecordDetailActivity_ViewBinding(final VipRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    v2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    // The listener still holds the activity captured in the constructor rather than the cleared
    // field, so it has to be removed here.
    v2131363377.setOnClickListener(null);
    v2131363377 = null;
  }
}
