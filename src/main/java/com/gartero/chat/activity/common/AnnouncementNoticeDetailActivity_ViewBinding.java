/*
 * Binds AnnouncementNoticeDetailActivity's five view fields and attaches a debounced listener to
 * the back button that calls the activity's no-argument onClick(). unbind nulls the fields and
 * removes that listener, after which the binding cannot be used again.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AnnouncementNoticeDetailActivity_ViewBinding implements Unbinder {
  public AnnouncementNoticeDetailActivity target;

  public View view2131363377;

  @UiThread
  public AnnouncementNoticeDetailActivity_ViewBinding(AnnouncementNoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementNoticeDetailActivity_ViewBinding(
      final AnnouncementNoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = butterknife.internal.Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363377 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no view, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
    target.titleBottomDivider = butterknife.internal.Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
    target.tvNoticeTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The WebView field is typed, so a layout view of another class fails here rather than later
    // in setupWebView.
    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and then nulled first; a second unbind finds it null and throws.
    AnnouncementNoticeDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.titleBottomDivider = null;
    target.tvNoticeTitle = null;
    target.tvTime = null;
    target.webView = null;

    // Only the back button has a listener, so only it needs detaching.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
