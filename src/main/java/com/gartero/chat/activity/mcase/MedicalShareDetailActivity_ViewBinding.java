/*
 * Routes clicks from nine views in MedicalShareDetailActivity's layout to the activity's single
 * onClick, which tells them apart by view. No fields are bound here. Each view is only looked up,
 * given a debouncing click listener and kept in its own field. unbind may run only once. It
 * removes every one of those listeners and nulls the references, so the views stop calling into
 * the activity after it is unbound.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MedicalShareDetailActivity_ViewBinding implements Unbinder {
  public MedicalShareDetailActivity target;

  public View view2131363377;

  public View view2131364810;

  public View view2131366539;

  public View view2131366477;

  public View view2131366684;

  public View view2131363565;

  public View view2131363548;

  public View view2131365764;

  public View view2131365797;

  @UiThread
  public MedicalShareDetailActivity_ViewBinding(MedicalShareDetailActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalShareDetailActivity_ViewBinding(final MedicalShareDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id; the description names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onClick with the tapped view, so any new clickable id
        // must also be handled there.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_reply, "method 'onClick'");
    view2131364810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_raply, "method 'onClick'");
    view2131366539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "method 'onClick'");
    view2131366477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131366684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view2131363565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mcase_gift, "method 'onClick'");
    view2131363548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_float_praise, "method 'onClick'");
    view2131365764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_gift_hint is the last of the nine. A view added here also needs its own field and a
    // matching cleanup step in unbind.
    view = Utils.findRequiredView(source, R.id.tv_gift_hint, "method 'onClick'");
    view2131365797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because the target is cleared on the first call.
    MedicalShareDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each listener is detached before its reference is dropped, in the same order the listeners
    // were attached.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131364810.setOnClickListener(null);
    view2131364810 = null;
    view2131366539.setOnClickListener(null);
    view2131366539 = null;
    view2131366477.setOnClickListener(null);
    view2131366477 = null;
    view2131366684.setOnClickListener(null);
    view2131366684 = null;
    view2131363565.setOnClickListener(null);
    view2131363565 = null;
    view2131363548.setOnClickListener(null);
    view2131363548 = null;
    view2131365764.setOnClickListener(null);
    view2131365764 = null;
    view2131365797.setOnClickListener(null);
    view2131365797 = null;
  }
}
