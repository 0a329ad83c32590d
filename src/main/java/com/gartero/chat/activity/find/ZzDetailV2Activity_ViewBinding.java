/*
 * Connects ZzDetailV2Activity to the views of its inflated layout. The constructor looks up each
 * view by id under a root view and stores it in the activity's fields. Clicks on many of those
 * views are routed to the activity's single onViewClicked, which receives the clicked view. The
 * clickable views are also kept in this object so that unbind can later detach their listeners.
 * Binding must happen after the layout is in place, and unbind ends it by clearing the activity's
 * view fields and the listeners; it may run only once.
 */
package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.donkingliang.labels.LabelsView;
import com.google.android.material.appbar.AppBarLayout;
import com.gartero.chat.R;
import com.gartero.chat.widget.AutoPollRecyclerView;
import com.gartero.chat.widget.HomeSlidingTabLayout;

public class ZzDetailV2Activity_ViewBinding implements Unbinder {
	/**
	 * The activity being bound. The constructor sets it and unbind nulls it, so null means the
	 * bindings were already cleared.
	 */
	public ZzDetailV2Activity target;

	/**
	 * This field and each View field after it keep a view that was given a click listener, only so
	 * that unbind can remove that listener. Views bound without a listener are not kept here.
	 */
	public View ibMoreView;

	public View tvNameView;

	public View btnSubscribeView;

	public View tvZlksView;

	public View tvIntroView;

	public View tvHeatView;

	public View tvRankView;

	public View tvGroupsHintView;

	public View ivCloudView;

	public View btnSubmitView;

	public View btnApplyDeptView;

	public View ivActiveView;

	public View ivAddView;

	public View tvKsLocationView;

	public View tvMoreHintView;

	public View ivBackView;

	public View ivManagerView;

	public View tvMoreMemView;

	public View tvKsJoinView;

	public View ctrlReviewArticlesView;

	public View ivNewMemBubbleView;

	public View ibCopyView;

	public View tvRestrictView;

	/**
	 * Uses the window's decor view as the search root, so the activity's content view must already
	 * be set, or the required lookups below fail.
	 */
	@UiThread
	public ZzDetailV2Activity_ViewBinding(ZzDetailV2Activity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Looks up the views under source in a fixed order and writes them into target's fields. A
	 * single missing id or wrong view type aborts the constructor with an exception, and any
	 * fields assigned before that point stay assigned.
	 */
	@UiThread
	public ZzDetailV2Activity_ViewBinding(final ZzDetailV2Activity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if no view with this id is under source. The quoted text names
		// the field and the method and is used only in that error message.
		view = Utils.findRequiredView(source, R.id.ib_more, "field 'ibMore' and method 'onViewClicked'");
		// castView checks the found view against ImageView, so a layout that declares ib_more as
		// another type fails here, not later in the activity.
		target.ibMore = Utils.castView(view, R.id.ib_more, "field 'ibMore'", ImageView.class);
		ibMoreView = view;
		// ButterKnife's DebouncingOnClickListener ignores further clicks, on any view it wraps,
		// until a re-enable posted to the main thread after the first click runs. The listener
		// captures target, so the view keeps the activity reachable until unbind removes the
		// listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// Every clickable view in this binding goes to the same onViewClicked, so that
				// method has to tell the views apart by the clicked view, for example by its id.
				target.onViewClicked(clickedView);
			}
		});
		// This id comes from the app's R class, like the ib_more id. The view must still
		// be under source in this activity's layout.
		view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
		target.tvName = Utils.castView(view, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
		tvNameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// tv_hosp only gets a field, not a listener. findRequiredViewAsType does the lookup and
		// the type check in one call, and no View field is kept for it because there is no
		// listener to remove.
		target.tvHosp = Utils.findRequiredViewAsType(source, R.id.tv_hosp, "field 'tvHosp'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onViewClicked'");
		target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
		btnSubscribeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_zlks, "field 'tvZlks' and method 'onViewClicked'");
		target.tvZlks = Utils.castView(view, R.id.tv_zlks, "field 'tvZlks'", TextView.class);
		tvZlksView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tvIntro' and method 'onViewClicked'");
		target.tvIntro = Utils.castView(view, R.id.tv_intro, "field 'tvIntro'", TextView.class);
		tvIntroView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.tvNum = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_num, "field 'tvNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_heat, "field 'tvHeat' and method 'onViewClicked'");
		target.tvHeat = Utils.castView(view, R.id.tv_heat, "field 'tvHeat'", TextView.class);
		tvHeatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onViewClicked'");
		target.tvRank = Utils.castView(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
		tvRankView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// AutoPollRecyclerView is the app's own widget, so the layout must declare rv_groups with
		// that class or a subclass of it for the cast to pass.
		target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'rvGroups'", AutoPollRecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_groups_hint, "field 'tvGroupsHint' and method 'onViewClicked'");
		target.tvGroupsHint = Utils.castView(view, R.id.tv_groups_hint, "field 'tvGroupsHint'", TextView.class);
		tvGroupsHintView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_cloud, "field 'ivCloud' and method 'onViewClicked'");
		target.ivCloud = Utils.castView(view, R.id.iv_cloud, "field 'ivCloud'", ImageView.class);
		ivCloudView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
		// v_divider is bound as a plain View, like the three tab views below, so the layout may
		// use any view type for these ids.
		target.v_divider = Utils.findRequiredView(source, com.gartero.chat.R.id.v_divider, "field 'v_divider'");
		target.icZlt = Utils.findRequiredViewAsType(source, R.id.ic_zlt, "field 'icZlt'", ImageView.class);
		target.viewTabOne = Utils.findRequiredView(source, R.id.view_tab_one, "field 'viewTabOne'");
		target.viewTabTwo = Utils.findRequiredView(source, R.id.view_tab_two, "field 'viewTabTwo'");
		target.viewTabThree = Utils.findRequiredView(source, R.id.view_tab_three, "field 'viewTabThree'");
		target.tvTabOne = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
		target.tvTabTwo = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tvTabTwo'", TextView.class);
		target.tvTabThree = Utils.findRequiredViewAsType(source, R.id.tv_tab_three, "field 'tvTabThree'", TextView.class);
		target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
		view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
		target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
		btnSubmitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_apply_dept, "field 'btnApplyDept' and method 'onViewClicked'");
		target.btnApplyDept = Utils.castView(view, R.id.btn_apply_dept, "field 'btnApplyDept'", Button.class);
		btnApplyDeptView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_active, "field 'ivActive' and method 'onViewClicked'");
		target.ivActive = Utils.castView(view, R.id.iv_active, "field 'ivActive'", ImageView.class);
		ivActiveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
		target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
		ivAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
		target.lvLabel = Utils.findRequiredViewAsType(source, R.id.lv_label, "field 'lvLabel'", LabelsView.class);
		// group_restrict must be a ConstraintLayout Group. In that library a Group sets the
		// visibility of the views it references.
		target.groupRestrict = Utils.findRequiredViewAsType(source, R.id.group_restrict, "field 'groupRestrict'", Group.class);
		view = Utils.findRequiredView(source, R.id.tv_ks_location, "field 'tvKsLocation' and method 'onViewClicked'");
		target.tvKsLocation = Utils.castView(view, R.id.tv_ks_location, "field 'tvKsLocation'", TextView.class);
		tvKsLocationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.view_hint = Utils.findRequiredView(source, R.id.view_hint, "field 'view_hint'");
		view = Utils.findRequiredView(source, R.id.tv_more_hint, "field 'tv_more_hint' and method 'onViewClicked'");
		target.tv_more_hint = Utils.castView(view, R.id.tv_more_hint, "field 'tv_more_hint'", TextView.class);
		tvMoreHintView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// cb_banner, banner_head and banner_meeting are all cast to ConvenientBanner; if the
		// layout uses another banner class for one of them, the constructor throws for that id.
		target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
		target.cbCard = Utils.findRequiredViewAsType(source, R.id.cb_card, "field 'cbCard'", CardView.class);
		target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
		target.vTitleBg = Utils.findRequiredView(source, R.id.v_title_bg, "field 'vTitleBg'");
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_manager, "field 'ivManager' and method 'onViewClicked'");
		target.ivManager = Utils.castView(view, R.id.iv_manager, "field 'ivManager'", ImageView.class);
		ivManagerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.ivManagerTag = Utils.findRequiredViewAsType(source, R.id.iv_manager_tag, "field 'ivManagerTag'", ImageView.class);
		// ll_more and ll_one, like v_mem_bg further down, must be ConstraintLayout views in the
		// layout, or the cast throws.
		target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", ConstraintLayout.class);
		target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", ConstraintLayout.class);
		// HomeSlidingTabLayout is the app's own tab widget; the layout must declare tab_layout
		// with that class for the cast to pass.
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", HomeSlidingTabLayout.class);
		target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
		target.rvMem = Utils.findRequiredViewAsType(source, R.id.rv_mem, "field 'rvMem'", RecyclerView.class);
		target.v_mem_bg = Utils.findRequiredViewAsType(source, R.id.v_mem_bg, "field 'v_mem_bg'", ConstraintLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_more_mem, "field 'tvMoreMem' and method 'onViewClicked'");
		target.tvMoreMem = Utils.castView(view, R.id.tv_more_mem, "field 'tvMoreMem'", TextView.class);
		tvMoreMemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_ks_join, "field 'tv_ks_join' and method 'onViewClicked'");
		target.tv_ks_join = Utils.castView(view, R.id.tv_ks_join, "field 'tv_ks_join'", TextView.class);
		tvKsJoinView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.banner_head = Utils.findRequiredViewAsType(source, R.id.banner_head, "field 'banner_head'", ConvenientBanner.class);
		view = Utils.findRequiredView(source, R.id.ctrl_review_articles, "field 'ctrl_review_articles' and method 'onViewClicked'");
		target.ctrl_review_articles = Utils.castView(view, R.id.ctrl_review_articles, "field 'ctrl_review_articles'", ConstraintLayout.class);
		ctrlReviewArticlesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_new_mem_bubble, "field 'iv_new_mem_bubble' and method 'onViewClicked'");
		target.iv_new_mem_bubble = Utils.castView(view, R.id.iv_new_mem_bubble, "field 'iv_new_mem_bubble'", ImageView.class);
		ivNewMemBubbleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.v_new_mem_red_dot = Utils.findRequiredView(source, R.id.v_new_mem_red_dot, "field 'v_new_mem_red_dot'");
		target.banner_meeting = Utils.findRequiredViewAsType(source, R.id.banner_meeting, "field 'banner_meeting'", ConvenientBanner.class);
		target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
		// v30 is bound as a plain View with no listener, so unbind only nulls the activity field.
		target.v30 = Utils.findRequiredView(source, R.id.v30, "field 'v30'");
		// ib_copy is bound only for its click, so the activity gets no field for it. Unbind
		// therefore only removes its listener and has nothing to null on the activity for it.
		view = Utils.findRequiredView(source, R.id.ib_copy, "method 'onViewClicked'");
		ibCopyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// tv_restrict is handled the same way as ib_copy: it gets a listener only, and its click
		// still goes to onViewClicked.
		view = Utils.findRequiredView(source, R.id.tv_restrict, "method 'onViewClicked'");
		tvRestrictView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ZzDetailV2Activity target = this.target;
		// A second call throws because target is already null after the first, so each binding may
		// be unbound at most once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The field is nulled before any other cleanup, so if a later step threw, a repeat call
		// would still be refused.
		this.target = null;

		// Nulling the activity's view fields drops its references to the old view tree. After this
		// the activity must not use those fields until it is bound again.
		target.ibMore = null;
		target.tvName = null;
		target.tvHosp = null;
		target.btnSubscribe = null;
		target.tvZlks = null;
		target.tvIntro = null;
		target.tvNum = null;
		target.tvHeat = null;
		target.tvRank = null;
		target.rvGroups = null;
		target.tvGroupsHint = null;
		target.ivCloud = null;
		target.rvTop = null;
		target.v_divider = null;
		target.icZlt = null;
		target.viewTabOne = null;
		target.viewTabTwo = null;
		target.viewTabThree = null;
		target.tvTabOne = null;
		target.tvTabTwo = null;
		target.tvTabThree = null;
		target.vpPager = null;
		target.btnSubmit = null;
		target.btnApplyDept = null;
		target.ivActive = null;
		target.ivAdd = null;
		target.tvLink = null;
		target.lvLabel = null;
		target.groupRestrict = null;
		target.tvKsLocation = null;
		target.view_hint = null;
		target.tv_more_hint = null;
		target.cbBanner = null;
		target.cbCard = null;
		target.appBar = null;
		target.vTitleBg = null;
		target.ivBack = null;
		target.ivManager = null;
		target.ivManagerTag = null;
		target.llMore = null;
		target.llOne = null;
		target.tabLayout = null;
		target.tvIndicator = null;
		target.rvMem = null;
		target.v_mem_bg = null;
		target.tvMoreMem = null;
		target.tv_ks_join = null;
		target.banner_head = null;
		target.ctrl_review_articles = null;
		target.iv_new_mem_bubble = null;
		target.v_new_mem_red_dot = null;
		target.banner_meeting = null;
		target.imageView = null;
		target.v30 = null;

		// Removing each listener cuts the view's link to the anonymous listener and, through it,
		// to target. The View field is then nulled so that this binding stops holding the view as
		// well.
		ibMoreView.setOnClickListener(null);
		ibMoreView = null;
		tvNameView.setOnClickListener(null);
		tvNameView = null;
		btnSubscribeView.setOnClickListener(null);
		btnSubscribeView = null;
		tvZlksView.setOnClickListener(null);
		tvZlksView = null;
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
		btnApplyDeptView.setOnClickListener(null);
		btnApplyDeptView = null;
		ivActiveView.setOnClickListener(null);
		ivActiveView = null;
		ivAddView.setOnClickListener(null);
		ivAddView = null;
		tvKsLocationView.setOnClickListener(null);
		tvKsLocationView = null;
		tvMoreHintView.setOnClickListener(null);
		tvMoreHintView = null;
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		ivManagerView.setOnClickListener(null);
		ivManagerView = null;
		tvMoreMemView.setOnClickListener(null);
		tvMoreMemView = null;
		tvKsJoinView.setOnClickListener(null);
		tvKsJoinView = null;
		ctrlReviewArticlesView.setOnClickListener(null);
		ctrlReviewArticlesView = null;
		ivNewMemBubbleView.setOnClickListener(null);
		ivNewMemBubbleView = null;
		// ib_copy and tv_restrict have no activity field, so removing their listeners is the only
		// cleanup they get.
		ibCopyView.setOnClickListener(null);
		ibCopyView = null;
		tvRestrictView.setOnClickListener(null);
		tvRestrictView = null;
	}
}
