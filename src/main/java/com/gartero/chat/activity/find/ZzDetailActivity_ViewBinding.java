/*
 * Looks up views in the activity's layout by resource id, stores them in ZzDetailActivity's
 * fields, and sends clicks on sixteen of them to target.onViewClicked. The constructor searches a
 * source root for each id and casts the match to the declared widget type. For each clickable view
 * it also keeps its own reference and attaches a ButterKnife DebouncingOnClickListener. unbind
 * undoes all of this: it nulls the target's view fields, detaches every listener and drops the
 * references this object holds. It may run only once per instance.
 */
package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.donkingliang.labels.LabelsView;
import com.gartero.chat.R;
import com.gartero.chat.widget.AutoPollRecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZzDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, which uses null here
   * to mean the bindings were already cleared.
   */
  public ZzDetailActivity target;

  /**
   * This field and the fifteen like it below hold the clickable views only so that unbind can
   * detach their listeners. This includes iv_back, ib_copy and tv_restrict, which have no field on
   * the target.
   */
  public View ibMoreView;

  public View tvNameView;

  public View btnSubscribeView;

  public View tvIntroView;

  public View tvHeatView;

  public View tvRankView;

  public View tvGroupsHintView;

  public View ivCloudView;

  public View btnSubmitView;

  public View ivActiveView;

  public View ivAddView;

  public View tvKsLocationView;

  public View tvMoreHintView;

  public View clickViewOne;

  public View ibCopyView;

  public View tvRestrictView;

  /**
   * Binds against the window's decor view, so any id in the activity's window can be found. The
   * content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public ZzDetailActivity_ViewBinding(ZzDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzDetailActivity_ViewBinding(final ZzDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description if the id is
    // absent under source. castView on the next line throws if the view is not an ImageView.
    // Either way the activity fails to bind.
    view = Utils.findRequiredView(source, R.id.ib_more, "field 'ibMore' and method 'onViewClicked'");
    target.ibMore = Utils.castView(view, R.id.ib_more, "field 'ibMore'", ImageView.class);
    ibMoreView = view;
    // Every listener forwards the clicked view to the same onViewClicked. The activity must
    // therefore tell the sixteen views apart, for example by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call. No reference is kept here because there is no listener to remove later.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivLogoZz = Utils.findRequiredViewAsType(source, R.id.iv_logo_zz, "field 'ivLogoZz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHosp = Utils.findRequiredViewAsType(source, R.id.tv_hosp, "field 'tvHosp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onViewClicked'");
    target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
    btnSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tvIntro' and method 'onViewClicked'");
    target.tvIntro = Utils.castView(view, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    tvIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_heat, "field 'tvHeat' and method 'onViewClicked'");
    target.tvHeat = Utils.castView(view, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    tvHeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onViewClicked'");
    target.tvRank = Utils.castView(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
    tvRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare an AutoPollRecyclerView, or a subclass of it, under rv_groups, or
    // the cast throws.
    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'rvGroups'", AutoPollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_groups_hint, "field 'tvGroupsHint' and method 'onViewClicked'");
    target.tvGroupsHint = Utils.castView(view, R.id.tv_groups_hint, "field 'tvGroupsHint'", TextView.class);
    tvGroupsHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloud, "field 'ivCloud' and method 'onViewClicked'");
    target.ivCloud = Utils.castView(view, R.id.iv_cloud, "field 'ivCloud'", ImageView.class);
    ivCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    // The tab views are bound as plain View with no cast, so any widget type under these ids is
    // accepted.
    target.viewTabOne = Utils.findRequiredView(source, R.id.view_tab_one, "field 'viewTabOne'");
    target.viewTabTwo = Utils.findRequiredView(source, R.id.view_tab_two, "field 'viewTabTwo'");
    target.tvTabOne = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
    target.tvTabTwo = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tvTabTwo'", TextView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_active, "field 'ivActive' and method 'onViewClicked'");
    target.ivActive = Utils.castView(view, R.id.iv_active, "field 'ivActive'", ImageView.class);
    ivActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.lvLabel = Utils.findRequiredViewAsType(source, R.id.lv_label, "field 'lvLabel'", LabelsView.class);
    // groupRestrict is a ConstraintLayout Group, bound like any other view.
    target.groupRestrict = Utils.findRequiredViewAsType(source, R.id.group_restrict, "field 'groupRestrict'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_ks_location, "field 'tvKsLocation' and method 'onViewClicked'");
    target.tvKsLocation = Utils.castView(view, R.id.tv_ks_location, "field 'tvKsLocation'", TextView.class);
    tvKsLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underscore names view_hint and tv_more_hint are the target's own field names; the error
    // descriptions repeat them as they stand.
    target.view_hint = Utils.findRequiredView(source, R.id.view_hint, "field 'view_hint'");
    view = Utils.findRequiredView(source, R.id.tv_more_hint, "field 'tv_more_hint' and method 'onViewClicked'");
    target.tv_more_hint = Utils.castView(view, R.id.tv_more_hint, "field 'tv_more_hint'", TextView.class);
    tvMoreHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
    // iv_back is wired only for clicks. The target gets no field for it, so clickViewOne is the
    // only reference to it, kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    clickViewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ib_copy is click-only like iv_back, and ibCopyView is its only reference.
    view = Utils.findRequiredView(source, R.id.ib_copy, "method 'onViewClicked'");
    ibCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_restrict is click-only as well. The same pattern applies: listener attached, reference
    // kept only in tvRestrictView.
    view = Utils.findRequiredView(source, R.id.tv_restrict, "method 'onViewClicked'");
    tvRestrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be set to null before the clearing runs, while the
    // clearing still reaches the activity.
    ZzDetailActivity target = this.target;
    // A second call finds target already null and throws, because the held views below were nulled
    // on the first call and could not be detached again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads any of these fields gets null. Views must not be
    // touched through the activity once the binding is released.
    target.ibMore = null;
    target.ivLogo = null;
    target.ivLogoZz = null;
    target.tvName = null;
    target.tvHosp = null;
    target.btnSubscribe = null;
    target.tvIntro = null;
    target.tvNum = null;
    target.tvHeat = null;
    target.tvRank = null;
    target.rvGroups = null;
    target.tvGroupsHint = null;
    target.ivCloud = null;
    target.rvTop = null;
    target.viewTabOne = null;
    target.viewTabTwo = null;
    target.tvTabOne = null;
    target.tvTabTwo = null;
    target.vpPager = null;
    target.btnSubmit = null;
    target.ivActive = null;
    target.ivAdd = null;
    target.tvLink = null;
    target.lvLabel = null;
    target.groupRestrict = null;
    target.tvKsLocation = null;
    target.view_hint = null;
    target.tv_more_hint = null;
    target.cbBanner = null;

    // Each anonymous listener captures the target activity. Setting the listeners to null breaks
    // the view-to-listener-to-activity chain, so a view that outlives the binding does not keep
    // the activity reachable.
    ibMoreView.setOnClickListener(null);
    ibMoreView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    btnSubscribeView.setOnClickListener(null);
    btnSubscribeView = null;
    tvIntroView.setOnClickListener(null);
    tvIntroView = null;
    tvHeatView.setOnClickListener(null);
    tvHeatView = null;
    tvRankView.setOnClickListener(null);
    tvRankView = null;
    tvGroupsHintView.setOnClickListener(null);
    tvGroupsHintView = null;
    ivCloudView.setOnClickListener(null);
    ivCloudView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivActiveView.setOnClickListener(null);
    ivActiveView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvKsLocationView.setOnClickListener(null);
    tvKsLocationView = null;
    tvMoreHintView.setOnClickListener(null);
    tvMoreHintView = null;
    // clickViewOne, ibCopyView and tvRestrictView must be detached here too. Nothing on the target
    // refers to those views, so these fields are the only place their listeners can be removed.
    clickViewOne.setOnClickListener(null);
    clickViewOne = null;
    ibCopyView.setOnClickListener(null);
    ibCopyView = null;
    tvRestrictView.setOnClickListener(null);
    tvRestrictView = null;
  }
}
