/*
 * Sends clicks from eight views of DrugEssayCreateActivity's layout to its onClick method and
 * undoes that on unbind. The constructor finds each id under the root, sets a debouncing listener
 * that hands the clicked view to target.onClick, and stores the view here. unbind clears the
 * target, then removes every listener it stored. The activity's own fields are not touched.
 */
package com.gartero.chat.activity.drug;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class DrugEssayCreateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  public DrugEssayCreateActivity target;

  public View ivBackView;

  /**
   * Each *View field exists only so that unbind can reach the view again to remove its listener.
   */
  public View btnSubmitView;

  public View ivImgUpdView;

  public View tvImgUpdView;

  public View tvActiveView;

  public View ivRecordView;

  public View tvRecordView;

  public View btnDelView;

  @UiThread
  public DrugEssayCreateActivity_ViewBinding(DrugEssayCreateActivity target) {
    // The content view must be set first, because the lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugEssayCreateActivity_ViewBinding(final DrugEssayCreateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here and skips the bindings that follow, while listeners set earlier
    // stay installed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The debouncing listener lets a quick double tap on submit reach onClick only once. Taps
    // after the main thread re-enables clicks are delivered again.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_img_upd and tv_img_upd are bound separately, so onClick receives whichever one was
    // tapped. The same holds for iv_record and tv_record.
    view = Utils.findRequiredView(source, R.id.iv_img_upd, "method 'onClick'");
    ivImgUpdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_upd, "method 'onClick'");
    tvImgUpdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_active, "method 'onClick'");
    tvActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onClick'");
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    btnDelView = view;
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
    DrugEssayCreateActivity target = this.target;
    // A repeated unbind throws here instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivImgUpdView.setOnClickListener(null);
    ivImgUpdView = null;
    tvImgUpdView.setOnClickListener(null);
    tvImgUpdView = null;
    tvActiveView.setOnClickListener(null);
    tvActiveView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    // After unbind every stored view is null, and this binder cannot be used again.
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
