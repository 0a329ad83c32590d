package com.gartero.chat.activity.mcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.widget.ClearEditText;

/**
 * Binds the activity's views and click handlers by id and clears them again in unbind. Every bound
 * id must exist in the inflated layout.
 */
public class FenraLiaCompDetailActivity_ViewBinding implements Unbinder {
  public FenraLiaCompDetailActivity target;

  /**
   * Views that carry a click handler are also kept here, so unbind can remove their listeners.
   */
  public View ivBackView;

  public View shareView;

  public View addressView;

  public View collectView;

  public View signView;

  public View orgIntroBgView;

  /**
   * Looks views up under the window's decor view, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public FenraLiaCompDetailActivity_ViewBinding(FenraLiaCompDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenraLiaCompDetailActivity_ViewBinding(final FenraLiaCompDetailActivity target,
      View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent. The AsType and castView forms also throw
    // when the view has another type, and the message names the field.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.bannerMask = Utils.findRequiredView(source, R.id.banner_mask, "field 'bannerMask'");
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeat click until the main thread has run its reset, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the app's R class. The lookup only succeeds if the inflated layout uses
    // that same id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.vTitleBg = Utils.findRequiredView(source, R.id.v_title_bg, "field 'vTitleBg'");
    target.tvCompName = Utils.findRequiredViewAsType(source, R.id.tv_comp_name, "field 'tvCompName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivOrg = Utils.findRequiredViewAsType(source, R.id.iv_org, "field 'ivOrg'", CircleImageView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvOrgIntro = Utils.findRequiredViewAsType(source, R.id.tv_org_intro, "field 'tvOrgIntro'", TextView.class);
    target.v_bottom_divider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'v_bottom_divider'");
    // Bound as a plain View, so no type check applies here. It carries a click handler as well.
    view = Utils.findRequiredView(source, R.id.v_collect, "field 'v_collect' and method 'onClick'");
    target.v_collect = view;
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onClick'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctrl_work_title = Utils.findRequiredViewAsType(source, R.id.ctrl_work_title, "field 'ctrl_work_title'", ConstraintLayout.class);
    target.tv_work_title_tag = Utils.findRequiredViewAsType(source, R.id.tv_work_title_tag, "field 'tv_work_title_tag'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
    // This is also an id of the app's R, as with tvTitle.
    target.rv_avatar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_avatar, "field 'rv_avatar'", RecyclerView.class);
    target.ctrl_bottom = Utils.findRequiredViewAsType(source, R.id.ctrl_bottom, "field 'ctrl_bottom'", ConstraintLayout.class);
    target.tv_num_tag_1 = Utils.findRequiredViewAsType(source, R.id.tv_num_tag_1, "field 'tv_num_tag_1'", TextView.class);
    target.tv_num_tag_2 = Utils.findRequiredViewAsType(source, R.id.tv_num_tag_2, "field 'tv_num_tag_2'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.ctrl_parent, "field 'mainContent'", ConstraintLayout.class);
    target.ivLocationTag = Utils.findRequiredViewAsType(source, R.id.iv_location_tag, "field 'ivLocationTag'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    // Only a click handler is bound here. The activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.v_org_intro_bg, "method 'onClick'");
    orgIntroBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this twice throws, because target is cleared before anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    FenraLiaCompDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view field leaves the activity holding no views after unbinding.
    target.convenientBanner = null;
    target.bannerMask = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.toolbarLayout = null;
    target.tabLayout = null;
    target.appBar = null;
    target.viewPager = null;
    target.vTitleBg = null;
    target.tvCompName = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.ivOrg = null;
    target.tvOrgName = null;
    target.tvOrgIntro = null;
    target.v_bottom_divider = null;
    target.v_collect = null;
    target.iv_collect = null;
    target.tv_sign = null;
    target.ctrl_work_title = null;
    target.tv_work_title_tag = null;
    target.tvDefault = null;
    target.tvTime = null;
    target.tvTicket = null;
    target.tv_people_num = null;
    target.rv_avatar = null;
    target.ctrl_bottom = null;
    target.tv_num_tag_1 = null;
    target.tv_num_tag_2 = null;
    target.etSearch = null;
    target.mainContent = null;
    target.ivLocationTag = null;
    target.swipeRefreshLayout = null;
    target.v1 = null;

    // Each listener captures the activity, so it is removed from its view before the view
    // reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    signView.setOnClickListener(null);
    signView = null;
    orgIntroBgView.setOnClickListener(null);
    orgIntroBgView = null;
  }
}
