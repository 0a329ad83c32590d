package com.gartero.chat.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.umeng.socialize.core.R;

import d.i_2;
import d.j1_2;

/**
 * Injects the activity's five view fields. Only ivBack gets a listener, and it calls the
 * no-argument onClick() to match the activity's method.
 */
public class AnnouncementNoticeDetailActivity_ViewBinding implements Unbinder {
  public AnnouncementNoticeDetailActivity target;

  public View view2131363377;

  @j1_2
  public AnnouncementNoticeDetailActivity_ViewBinding(AnnouncementNoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public AnnouncementNoticeDetailActivity_ViewBinding(
      final AnnouncementNoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    view = o3.g_2.e(source, 2131363377, "field 'ivBack' and method 'onClick'");
    target.ivBack = o3.g_2.c(view, 2131363377, "field 'ivBack'", ImageView.class);
    view2131363377 = view;
    view.setOnClickListener(new o3.c_2() {
      @Override
      public void b(View p0) {
        target.onClick();
      }
    });
    target.titleBottomDivider = o3.g_2.e(source, 2131365119, "field 'titleBottomDivider'");
    target.tvNoticeTitle = o3.g_2.f(source, 2131366326, "field 'tvNoticeTitle'", TextView.class);
    target.tvTime = o3.g_2.f(source, 2131366900, "field 'tvTime'", TextView.class);
    target.webView = o3.g_2.f(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @i_2
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared. A second unbind
    // throws before any field is touched.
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

    // The listener holds the constructor's target, so it must be detached or clicks would still
    // reach the activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
