/*
 * Connects the second drug detail layout to DrugDetailV2Activity in the same way. Display-only
 * views are stored on the activity after a type check. Clickable views also get a debouncing
 * listener that forwards to target.onClick, plus a binder field so unbind can detach them. The
 * view for tv_right is bound by click alone, with no activity field.
 */
package com.gartero.chat.activity.drug;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class DrugDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which throws if it finds this already null.
   */
  public DrugDetailV2Activity target;

  public View ivCollectView;

  public View ivShareView;

  public View ivBackTopView;

  public View btnAddView;

  public View vAddView;

  /**
   * Holds the view for R.id.tv_right, which has a click handler but no field on the activity.
   */
  public View view7f0a12c9;

  @UiThread
  public DrugDetailV2Activity_ViewBinding(DrugDetailV2Activity target) {
    // Roots the lookups at the decor view, so call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugDetailV2Activity_ViewBinding(final DrugDetailV2Activity target, View source) {
    this.target = target;

    // Each lookup throws on its own if its id is missing, so the order only decides which missing
    // id is reported first.
    target.ctrlParent = Utils.findRequiredViewAsType(source, R.id.ctrl_parent, "field 'ctrlParent'", ConstraintLayout.class);
    target.flNotes = Utils.findRequiredViewAsType(source, R.id.fl_notes, "field 'flNotes'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    // castView throws if iv_back_top is not an ImageView in the layout.
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vTitleBg = Utils.findRequiredView(source, R.id.v_title_bg, "field 'vTitleBg'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vTitleDivider = Utils.findRequiredView(source, R.id.v_title_divider, "field 'vTitleDivider'");
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    // btnAdd is bound as a TextView, so the layout element may be a TextView or any subclass of
    // it, such as Button.
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_add, "field 'vAdd' and method 'onClick'");
    // Assigned without a cast because vAdd is typed as a plain View.
    target.vAdd = view;
    vAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
    target.ctrlTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    // Only the click is bound for tv_right, and onClick recognises it by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view7f0a12c9 = view;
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
    DrugDetailV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before any field is cleared, so a repeated call fails at the guard
    // above.
    this.target = null;

    target.ctrlParent = null;
    target.flNotes = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.vBottom = null;
    target.ivBackTop = null;
    target.vTitleBg = null;
    target.tvTitle = null;
    target.vTitleDivider = null;
    target.btnAdd = null;
    target.vAdd = null;
    target.tvShareNum = null;
    target.vBottomDivider = null;
    target.ctrlTitle = null;
    target.tvCollectNum = null;

    // Listeners are removed only after all activity fields are null. Each removal drops the
    // listener's captured reference to the activity.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    vAddView.setOnClickListener(null);
    vAddView = null;
    view7f0a12c9.setOnClickListener(null);
    view7f0a12c9 = null;
  }
}
