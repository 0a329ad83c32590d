/*
 * Binds MyFenraLiaActivity's views: twelve view fields of the activity are filled by id lookup,
 * and four views (ivBack, ivRight, btnAdd, btnLabel) get debouncing listeners that call the
 * activity's onClick(View). The constructor must run after the content view is set. unbind()
 * reverses it once, clearing the activity's fields, then each listener, then its own view
 * references.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 我的病例
 */
public class MyFenraLiaActivity_ViewBinding implements Unbinder {
  /**
   * This field is only used to detect a repeated unbind() call. The listeners capture the constructor
   * parameter instead.
   */
  public MyFenraLiaActivity target;

  /**
   * These four keep the clickable views so unbind() can remove their listeners; ivBack and ivRight
   * are also stored on the activity, btnAdd and btnLabel only here.
   */
  public View viewIvBack;

  public View viewIvRight;

  public View viewBtnLabel;

  public View viewBtnAdd;

  /**
   * Uses the decor view as root, so lookups cover the whole window.
   */
  @UiThread
  public MyFenraLiaActivity_ViewBinding(MyFenraLiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFenraLiaActivity_ViewBinding(final MyFenraLiaActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, the view is found once and castView then
    // checks that it is an ImageView, throwing IllegalStateException if not, so the field and the
    // listener share one object.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step; a different widget
    // type in the layout fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleBottomDivider is declared as View, so no cast is needed.
    target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
    target.ctrlTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.cardHead = Utils.findRequiredViewAsType(source, R.id.card_head, "field 'cardHead'", CardView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // btnAdd and btnLabel have no field on the activity; only the listener is installed.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLabel, "method 'onClick'");
    viewBtnLabel = view;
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
    // The field is copied to a local first, because this.target is cleared next but the activity's
    // fields still have to be nulled through it.
    MyFenraLiaActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.titleBottomDivider = null;
    target.ctrlTitle = null;
    target.convenientBanner = null;
    target.cardHead = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;

    // Removing each listener drops the view's captured reference to the activity before the view
    // field is released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewBtnLabel.setOnClickListener(null);
    viewBtnLabel = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
