/*
 * Binds seven clickable views of a DynamicLinkEditActivity to the activity's onClick(View):
 * iv_back, btn_save, tv_title_item and tv_tag_1 to tv_tag_4. Each view is stored so unbind can
 * strip its listener and reference, and the activity tells the clicks apart by id.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DynamicLinkEditActivity_ViewBinding implements Unbinder {
  public DynamicLinkEditActivity target;

  public View viewTitleLeft;

  public View view2131362127;

  public View viewTitleItem;

  public View viewTag1;

  public View viewTag2;

  public View viewTag3;

  public View viewTag4;

  @UiThread
  public DynamicLinkEditActivity_ViewBinding(DynamicLinkEditActivity target) {
    // Looks the ids up under the window's decor view, which therefore must already hold the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicLinkEditActivity_ViewBinding(final DynamicLinkEditActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is stored in viewTitleLeft, a field name that other bindings here also use for
    // different back ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131362127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_item, "method 'onClick'");
    viewTitleItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_tag_1 to tv_tag_4 get identical listeners. Every tag click lands in the same onClick, so
    // per-tag handling depends only on the view's id.
    view = Utils.findRequiredView(source, R.id.tv_tag_1, "method 'onClick'");
    viewTag1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_2, "method 'onClick'");
    viewTag2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_tag_3 is referenced through the app's R class. It still has to name a view in
    // this activity's layout, or this lookup throws.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_tag_3, "method 'onClick'");
    viewTag3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_4, "method 'onClick'");
    viewTag4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws IllegalStateException on a second call, since the first call sets target to null
    // before releasing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled. The field is the only handle this class
    // keeps on the view, so the order within each pair matters.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
    viewTitleItem.setOnClickListener(null);
    viewTitleItem = null;
    viewTag1.setOnClickListener(null);
    viewTag1 = null;
    viewTag2.setOnClickListener(null);
    viewTag2 = null;
    viewTag3.setOnClickListener(null);
    viewTag3 = null;
    viewTag4.setOnClickListener(null);
    viewTag4 = null;
  }
}
