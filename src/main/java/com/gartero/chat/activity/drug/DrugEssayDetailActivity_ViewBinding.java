/*
 * Binds click handling for seven views of DrugEssayDetailActivity's layout. Each id is found under
 * the root, given a debouncing listener that calls target.onClick with the tapped view, and kept
 * here. unbind nulls the target and then detaches those listeners one by one. No activity fields
 * are assigned.
 */
package com.gartero.chat.activity.drug;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class DrugEssayDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose onClick receives every click; unbind sets it to null.
   */
  public DrugEssayDetailActivity target;

  public View ibBackView;

  public View tvEditView;

  public View ivCollectView;

  public View tvToReplyView;

  public View tvRaplyView;

  public View llBottomLikeView;

  public View tvShareView;

  @UiThread
  public DrugEssayDetailActivity_ViewBinding(DrugEssayDetailActivity target) {
    // Uses the decor view as the root, so call this after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugEssayDetailActivity_ViewBinding(final DrugEssayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if ib_back is not present.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_to_reply and tv_raply have separate listeners, and onClick tells them apart only by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.tv_to_reply, "method 'onClick'");
    tvToReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_raply, "method 'onClick'");
    tvRaplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listener sits on the container itself, so a tap that no clickable child consumes arrives
    // with the container as the view.
    view = Utils.findRequiredView(source, R.id.ll_bottom_like, "method 'onClick'");
    llBottomLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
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
    DrugEssayDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener releases its captured reference to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvToReplyView.setOnClickListener(null);
    tvToReplyView = null;
    tvRaplyView.setOnClickListener(null);
    tvRaplyView = null;
    llBottomLikeView.setOnClickListener(null);
    llBottomLikeView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
