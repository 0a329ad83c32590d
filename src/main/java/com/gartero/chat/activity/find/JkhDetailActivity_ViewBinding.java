/*
 * Binds the JkhDetailActivity views by id through ButterKnife's Utils and sends clicks on seven of
 * them to the activity's single onViewClicked handler. The constructor fills the activity's view
 * fields and keeps its own reference to each clickable view so unbind can detach the listeners
 * later. unbind nulls every bound field on the target and clears those listeners; it may run only
 * once.
 */
package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.gartero.chat.R;

public class JkhDetailActivity_ViewBinding implements Unbinder {
  public JkhDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.ivBack.
   */
  public View ivBackClickView;

  public View ivBackBlackClickView;

  public View ivMoreClickView;

  public View ivMoreBlackClickView;

  public View ivLogoTypeClickView;

  public View tvAttentClickView;

  public View tvIntroClickView;

  @UiThread
  public JkhDetailActivity_ViewBinding(JkhDetailActivity target) {
    // With no root given, the search starts from the window's decor view, so every bound id must
    // exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JkhDetailActivity_ViewBinding(final JkhDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when an id is absent, so a
    // layout missing any of these ids fails at bind time.
    target.tbMytitle = Utils.findRequiredViewAsType(source, R.id.tb_mytitle, "field 'tbMytitle'", Toolbar.class);
    target.viewTitleBg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'viewTitleBg'");
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // One local is reused for each clickable view: found once, cast into the activity field, kept
    // in a ClickView field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // double tap on back or follow is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call the same handler, which switches on the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_black, "field 'ivBackBlack' and method 'onViewClicked'");
    target.ivBackBlack = Utils.castView(view, R.id.iv_back_black, "field 'ivBackBlack'", ImageView.class);
    ivBackBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_black, "field 'ivMoreBlack' and method 'onViewClicked'");
    target.ivMoreBlack = Utils.castView(view, R.id.iv_more_black, "field 'ivMoreBlack'", ImageView.class);
    ivMoreBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_logo_type, "field 'ivLogoType' and method 'onViewClicked'");
    target.ivLogoType = Utils.castView(view, R.id.iv_logo_type, "field 'ivLogoType'", ImageView.class);
    ivLogoTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attent, "field 'tvAttent' and method 'onViewClicked'");
    target.tvAttent = Utils.castView(view, R.id.tv_attent, "field 'tvAttent'", Button.class);
    tvAttentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tvIntro' and method 'onViewClicked'");
    target.tvIntro = Utils.castView(view, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    tvIntroClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JkhDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMytitle = null;
    target.viewTitleBg = null;
    target.app_bar = null;
    target.ivBackground = null;
    target.viewLine = null;
    target.ivBack = null;
    target.ivBackBlack = null;
    target.ivMore = null;
    target.ivMoreBlack = null;
    target.tvTitle = null;
    target.ivLogoType = null;
    target.tvAttent = null;
    target.tvIntro = null;
    target.tvNum = null;
    target.rvTab = null;
    target.vpPager = null;

    // Removing the listeners drops their references to the activity held by the views.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivBackBlackClickView.setOnClickListener(null);
    ivBackBlackClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
    ivMoreBlackClickView.setOnClickListener(null);
    ivMoreBlackClickView = null;
    ivLogoTypeClickView.setOnClickListener(null);
    ivLogoTypeClickView = null;
    tvAttentClickView.setOnClickListener(null);
    tvAttentClickView = null;
    tvIntroClickView.setOnClickListener(null);
    tvIntroClickView = null;
  }
}
