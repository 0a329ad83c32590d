/*
 * Looks up the views that ApplyAssActivity uses and writes five of them into its fields. It routes
 * clicks on the add row, the save button and the back image to the activity's onClick method, and
 * keeps those three views here so that unbind can remove their listeners. Every lookup is
 * required, and castView also checks the view's type, so a layout that lacks an id or uses the
 * wrong widget fails while the binding is built.
 */
package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

/**
 * 外包装类 选择协会的Activity 视图绑定
 */
public class ApplyAssActivity_ViewBinding implements Unbinder {
  public ApplyAssActivity target;

  public View llAddAssView;

  public View btnSaveView;

  public View backView;

  @UiThread
  public ApplyAssActivity_ViewBinding(ApplyAssActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAssActivity_ViewBinding(final ApplyAssActivity target, View source) {
    this.target = target;

    View view;
    // The bare R here is the app's R; the other ids name the app's R in full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_bottom_divider, "field 'titleBottomDivider'");
    // The add row is both a field and a click target. It is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_add_ass, "field 'llAddAss' and method 'onClick'");
    target.llAddAss = Utils.castView(view, com.gartero.chat.R.id.ll_add_ass, "field 'llAddAss'", LinearLayout.class);
    llAddAssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvAss = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_ass, "field 'rvAss'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image only gets a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.back_iv, "method 'onClick'");
    backView = view;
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
    ApplyAssActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.llAddAss = null;
    target.rvAss = null;
    target.btnSave = null;

    llAddAssView.setOnClickListener(null);
    llAddAssView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
