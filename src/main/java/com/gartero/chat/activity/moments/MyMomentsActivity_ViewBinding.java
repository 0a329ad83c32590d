/*
 * Binds a MyMomentsActivity's views to its fields and sends taps on four image views to the
 * activity's onClick through ButterKnife's debouncing listeners. The constructor looks up each
 * required view under a source root. It keeps the four clickable views in its own fields so that
 * unbind can detach their listeners later. unbind clears every field it set and may run only once
 * per binding.
 */
package com.gartero.chat.activity.moments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyMomentsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as the sign that the bindings were already
   * cleared.
   */
  public MyMomentsActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  public View ivBackView;

  public View ivMsgView;

  public View ivBackHeaderView;

  public View ivMsgHeaderView;

  @UiThread
  public MyMomentsActivity_ViewBinding(MyMomentsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view has to be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMomentsActivity_ViewBinding(final MyMomentsActivity target, View source) {
    this.target = target;

    target.rvMoments = Utils.findRequiredViewAsType(source, R.id.rv_moments, "field 'rvMoments'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // ButterKnife's findRequiredView throws when the id is absent under the source, so a missing
    // view fails here and not later on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a tap that arrives right after an accepted one, which guards
    // onClick against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from the app's R class, so the layout must hold a view carrying that
    // id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The header back and message icons are bound the same way as the toolbar ones and share the
    // same onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onClick'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleHeader = Utils.findRequiredViewAsType(source, R.id.tv_title_header, "field 'tvTitleHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg_header, "field 'ivMsgHeader' and method 'onClick'");
    target.ivMsgHeader = Utils.castView(view, R.id.iv_msg_header, "field 'ivMsgHeader'", ImageView.class);
    ivMsgHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ctrlTitleDynamic = Utils.findRequiredViewAsType(source, R.id.ctrl_title_dynamic, "field 'ctrlTitleDynamic'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMomentsActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMoments = null;
    target.swipeRefreshLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMsg = null;
    target.ivBackHeader = null;
    target.tvTitleHeader = null;
    target.ivMsgHeader = null;
    target.ctrlTitleDynamic = null;

    // Removing the listeners drops each view's reference to the activity through the anonymous
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    ivMsgHeaderView.setOnClickListener(null);
    ivMsgHeaderView = null;
  }
}
