/*
 * Shows the home page of one organisation, either a department, association, magazine or
 * collaboration group, selected by the "mark" intent extra. initView2 sends the main load: type 24
 * when mark is "6", type 7 otherwise. When that response arrives, onSuccess2 stores the record in
 * circle, rebuilds the tabs and fires a batch of independent follow-up requests; each response
 * fills one section of the header. handleMessage2 builds every request into the shared
 * cachedString/dataMap fields and passes the response back with the same type. EventBus events,
 * popup callbacks and onActivityResult trigger reloads, shares and authentication flows, and most
 * of them read circle, so they assume the main load has completed.
 */
package com.gartero.chat.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.auth.AuthMedicalUserActivity;
import com.gartero.chat.activity.auth.AuthRealnameActivity;
import com.gartero.chat.activity.auth.UploadAuthInfoActivity;
import com.gartero.chat.activity.auth.UploadAuthXzqActivity;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.contact.GroupDiskActivity;
import com.gartero.chat.activity.contact.GroupNoticeActivity;
import com.gartero.chat.activity.contact.GroupNoticeDetailActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.ilink.SearchDeptActivity;
import com.gartero.chat.activity.live.fragment.MeetingLiveListFragment2;
import com.gartero.chat.activity.mcase.MyFenraLiaActivity;
import com.gartero.chat.activity.mcase.fragment.HomeTabCaseShareFragment;
import com.gartero.chat.adapter.GroupLoopAdapter;
import com.gartero.chat.adapter.JournalTopAdapter;
import com.gartero.chat.adapter.ZzMemberAdapter;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.app.partial.BaseRefreshActivity;
import com.gartero.chat.callback.DialogOptCallback;
import com.gartero.chat.entity.ActivityEntity;
import com.gartero.chat.entity.AdEntity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.DynamicEntity;
import com.gartero.chat.entity.JkhGroupEntity;
import com.gartero.chat.entity.JkhNoticeEntity;
import com.gartero.chat.entity.MeetingLiveEnity;
import com.gartero.chat.entity.OrgPhotoEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.ZzMemberEntity;
import com.gartero.chat.entity.event.CircleEvent;
import com.gartero.chat.entity.event.DynaEvent;
import com.gartero.chat.entity.event.DynamicEvent;
import com.gartero.chat.event.CircleEventV2;
import com.gartero.chat.event.DeptNoticeChangeEvent;
import com.gartero.chat.event.LiveEvent;
import com.gartero.chat.event.OrgReadEvent;
import com.gartero.chat.fragment.DynamicFragment;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.TabPagerHelper;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.widget.AutoPollRecyclerView;
import com.gartero.chat.widget.HomeSlidingTabLayout;
import com.gartero.chat.widget.ScrollSpeedLinearLayoutManger;
import com.gartero.chat.widget.pop.PopFileShare;
import com.gartero.chat.widget.pop.PopMoreSelect;
import com.gartero.chat.widget.pop.PopPublicCheck;
import com.gartero.chat.widget.pop.PopZzAuth;
import com.gartero.chat.widget.pop.PopZzIntro;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import api.ApiUrls;

import app.bannerholder.MeetingLiveBannerHolder;

import app.main.AdJumper;
import app.main.ShareMessageBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import network.HttpClient;

import notice.DeptNoticeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.picture.CenteredImageSpan;

/**
 * 组织主页
 * 2-协会
 * 3-杂志
 * 6-科室
 * 7-协作群
 */
public class ZzDetailV2Activity extends BaseRefreshActivity {


    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.banner_head)
    ConvenientBanner banner_head;
    @BindView(R.id.banner_meeting)
    ConvenientBanner banner_meeting;
    @BindView(R.id.btn_apply_dept)
    Button btnApplyDept;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_subscribe)
    Button btnSubscribe;
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.cb_card)
    CardView cbCard;
    @BindView(R.id.group_restrict)
    Group groupRestrict;
    @BindView(R.id.ib_more)
    ImageView ibMore;
    @BindView(R.id.ic_zlt)
    ImageView icZlt;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.iv_active)
    ImageView ivActive;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_cloud)
    ImageView ivCloud;
    @BindView(R.id.iv_manager)
    ImageView ivManager;
    @BindView(R.id.iv_manager_tag)
    ImageView ivManagerTag;
    @BindView(R.id.ll_more)
    ConstraintLayout llMore;
    @BindView(R.id.ll_one)
    ConstraintLayout llOne;
    @BindView(R.id.lv_label)
    LabelsView lvLabel;
    @BindView(R.id.rv_groups)
    AutoPollRecyclerView rvGroups;
    @BindView(R.id.rv_mem)
    RecyclerView rvMem;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.tab_layout)
    HomeSlidingTabLayout tabLayout;
    @BindView(R.id.tv_groups_hint)
    TextView tvGroupsHint;
    @BindView(R.id.tv_heat)
    TextView tvHeat;
    @BindView(R.id.tv_hosp)
    TextView tvHosp;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_ks_location)
    TextView tvKsLocation;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.tv_more_mem)
    TextView tvMoreMem;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;
    @BindView(R.id.tv_tab_three)
    TextView tvTabThree;
    @BindView(R.id.tv_tab_two)
    TextView tvTabTwo;
    @BindView(R.id.tv_zlks)
    TextView tvZlks;
    @BindView(R.id.tv_ks_join)
    TextView tv_ks_join;
    @BindView(R.id.tv_more_hint)
    TextView tv_more_hint;
    @BindView(R.id.v_title_bg)
    View vTitleBg;
    @BindView(R.id.view_tab_one)
    View viewTabOne;
    @BindView(R.id.view_tab_three)
    View viewTabThree;
    @BindView(R.id.view_tab_two)
    View viewTabTwo;
    @BindView(R.id.view_hint)
    View view_hint;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.v_new_mem_red_dot)
    View v_new_mem_red_dot;
    @BindView(R.id.iv_new_mem_bubble)
    ImageView iv_new_mem_bubble;
    @BindView(R.id.v30)
    View v30;
    @BindView(R.id.v_divider)
    View v_divider;
    @BindView(R.id.v_mem_bg)
    ConstraintLayout v_mem_bg;
    @BindView(R.id.ctrl_review_articles)
    ConstraintLayout ctrl_review_articles;
    /**
     * Organisation id. It starts as the "cycleId" extra, is filled from the loaded record when the
     * extra is empty, and is replaced by the department-switch result (request 4385). Types 16,
     * 17, 18, 21, 22 and 23 and loadMeetings send this field, not circle's id.
     */
    public String cycleId;
    /**
     * Organisation kind from the intent. "6" selects the department request (24), the
     * department-only status requests and the hidden notice strip. The other checks compare it
     * with "2", "3" and "7".
     */
    public String mark;
    /**
     * Record for the displayed organisation. It stays null until the first type 7 or 24 response,
     * and many request builders and click handlers read it without a null check.
     */
    public CircleEntity circle;
    /**
     * Created on the first setupTabs call; later loads only push new fragments into it through
     * updateFragments.
     */
    public HomeTabCaseShareFragment.PartialTabPagerAdapter pagerAdapter;
    public TabPagerHelper<BaseFragment2> loader;

    public ZzMemberAdapter memberAdapter;
    public JournalTopAdapter noticeAdapter;
    /**
     * Member list from type 17. refreshMembers trims it to at most four entries.
     */
    public List<ZzMemberEntity> members;
    public List<JkhNoticeEntity> notices;
    public List<JkhGroupEntity> groups;
    public List<ActivityEntity> activities;//相关活动
    /**
     * Read from the "mType" extra. The department link-application button appears only when this
     * is "1" and applyState is "1".
     */
    public String orgType;//机构类型
    /**
     * The "isApply" value from the type 22 link-status response.
     */
    public String applyState;
    public final int tabIndexOne = 1;
    public final int tabIndexTwo = 2;
    public final int tabIndexThree = 3;
    /**
     * Cloud-disk group id, taken from the optional "groupYun" object in the type 8 response. While
     * it is empty, the cloud icon only shows a toast.
     */
    public String yunGroupId;
    /**
     * Friend ids picked for sharing. onActivityResult replaces the list on request 4177, and
     * handleMessage2(14) passes it to ShareMessageBuilder.
     */
    public List<String> selectedFriendIds = new ArrayList<>();
    public List<String> selectedGroupIds;
    public List<String> selectedGroupNames;
    /**
     * The user's own department id from the intent. Type 21 sends it as "cycleId" only when it is
     * non-empty, alongside the viewed page's id as "applycycleId".
     */
    public String myDeptId;
    /**
     * titleVisible and statusBarDark remember the collapsed/expanded state of the app bar. With
     * them, ImmersionBar is re-initialised only when crossing a threshold, not on every scroll
     * offset.
     */
    public boolean titleVisible;
    public boolean statusBarDark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_journal_detail_v2;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // The color and darkFont arguments are ignored. The page starts with a light status-bar
        // font over the expanded header, and initAppBarListener switches the font as the bar
        // collapses.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Drives the toolbar look from the app bar offset, which is 0 when fully expanded and grows
     * more negative while collapsing. Between 0 and -380 the title background fades in with alpha
     * |offset / 380|; for example -190 gives 0.5. Above -220 the icons are white on dark rounded
     * backgrounds, and from -220 down to -380 they are black on no background. At -380 or below
     * the collapsed style is applied once, guarded by titleVisible.
     */
    public final void initAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only when the header is fully expanded (offset 0).
                // Otherwise a downward swipe inside a collapsed bar would start a refresh instead
                // of expanding it.
                getSwipeRefreshLayout().setEnabled(verticalOffset >= 0);
                if (verticalOffset > -380) {
                    vTitleBg.setAlpha(Math.abs(verticalOffset / 380.0f));
                    titleVisible = false;
                    // Inner threshold within the fading range. -100 gives white icons with
                    // backgrounds; -300 gives black icons without them.
                    if (verticalOffset > -220) {
                        // mutate() gives this view its own drawable state, so tinting does not
                        // change other users of the same drawable resource.
                        ivBack.getDrawable().mutate().setTint(Color.WHITE);
                        ivBack.setBackgroundResource(R.drawable.shape_202020_r8);
                        llMore.setBackgroundResource(R.drawable.shape_202020_r8);
                        ibMore.getDrawable().mutate().setTint(Color.WHITE);
                        ivManager.getDrawable().mutate().setTint(Color.WHITE);
                    } else {
                        ivBack.getDrawable().mutate().setTint(Color.BLACK);
                        ivBack.setBackgroundResource(0);
                        llMore.setBackgroundResource(0);
                        ibMore.getDrawable().mutate().setTint(Color.BLACK);
                        ivManager.getDrawable().mutate().setTint(Color.BLACK);
                    }
                    // Restores the light status-bar font once when scrolling back out of the
                    // collapsed range. The flag keeps this from re-initialising on every offset
                    // event.
                    if (statusBarDark) {
                        statusBarDark = false;
                        ImmersionBar.with(activity)
                                .statusBarDarkFont(false)
                                .init();
                    }
                } else if (!titleVisible) {
                    titleVisible = true;
                    statusBarDark = true;
                    vTitleBg.setAlpha(1.0f);
                    ivBack.getDrawable().mutate().setTint(Color.BLACK);
                    ivBack.setBackgroundResource(0);
                    llMore.setBackgroundResource(0);
                    ibMore.getDrawable().mutate().setTint(Color.BLACK);
                    ivManager.getDrawable().mutate().setTint(Color.BLACK);
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(true)
                            .init();
                }
            }
        });
    }

    /**
     * Member avatars scroll horizontally. The adapter is attached later in refreshMembers.
     */
    public final void initMemberLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMem.setLayoutManager(manager);
    }

    /**
     * Reads the intent extras and installs the app bar listener and member layout manager, then
     * sends the main load. The trailing "2" is the channel argument that onSuccess2 passes to
     * setupTabs. The EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        cycleId = getIntent().getStringExtra("cycleId");
        mark = getIntent().getStringExtra("mark");
        orgType = getIntent().getStringExtra("mType");
        myDeptId = getIntent().getStringExtra("myDeptId");
        initAppBarListener();
        initMemberLayoutManager();
        try {
            // Departments load through a different endpoint (type 24); every other kind uses type
            // 7. Both responses are handled by the same branch of onSuccess2.
            if (TextUtils.equals("6", mark)) {
                handleMessage2(24, cycleId, "2");
            } else {
                handleMessage2(7, cycleId, "2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registration happens after the request is posted. The main response is delivered by
        // callback, so events are already subscribed by the time circle is filled.
        EventBus.getDefault().register(this);
        // Departments hide the notice strip and the divider above it. The notices still load
        // through type 9 but are not visible here.
        if (TextUtils.equals("6", mark)) {
            rvTop.setVisibility(View.GONE);
            v_divider.setVisibility(View.INVISIBLE);
        } else {
            rvTop.setVisibility(View.VISIBLE);
            v_divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles each successful response, keyed by the request type given to handleMessage2. param
     * holds the same varargs that request was built with.
     */
    @Override
    public void onSuccess2(int type, JSONObject jsonObject, String msg, String... param) throws JSONException {
        // Follow toggle. The state is flipped locally instead of being reloaded; for example
        // isLike 0 with likeCount 12 becomes isLike 1 and likeCount 13, and the reverse subtracts
        // one.
        if (type == 5) {
            if (circle.isLike() == 1) {
                circle.setLike(0);
                circle.setLikeCount(circle.getLikeCount() - 1);
            } else {
                circle.setLike(1);
                circle.setLikeCount(circle.getLikeCount() + 1);
            }
            // Notifies other screens through a DynamicEvent of type 20 that carries an empty
            // entity. refreshLikeState then redraws the counter and button.
            EventBus.getDefault().post(new DynamicEvent(20, new DynamicEntity()));
            refreshLikeState();
        } else if (type == 7 || type == 24) {
            // An empty cycleList means the organisation could not be loaded. The page shows a
            // toast and closes, because every later step reads circle.
            List<CircleEntity> list = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getString("cycleList"), CircleEntity.class);
            if (list.isEmpty()) {
                ToastUtil.toastShortMessage("系统开小差了，请稍候再试");
                finish();
                return;
            }
            circle = list.get(0);
            // Reconciles the id: whichever of the field and the record holds a value fills the
            // other. For example, when the screen opens without a "cycleId" extra and the record
            // carries "abc", the field becomes "abc". When both are empty, the page closes.
            if (TextUtils.isEmpty(cycleId) && !TextUtils.isEmpty(circle.getCycleId())) {
                cycleId = circle.getCycleId();
            }
            if (!TextUtils.isEmpty(cycleId) && TextUtils.isEmpty(circle.getCycleId())) {
                circle.setCycleId(cycleId);
            }
            if (TextUtils.isEmpty(cycleId)) {
                ToastUtils.show(this, "系统开小差了，请稍候再试");
                finish();
                return;
            }
            // Each handleMessage2 call below posts its own request, and their responses arrive and are handled
            // independently, so none of them may rely on another having finished.
            handleMessage2(23);//科室已读
            // The view is made visible only after a successful load, as part of the header content
            // revealed by this branch.
            v30.setVisibility(View.VISIBLE);
            // param[1] is the second vararg passed to handleMessage2 with type 7 or 24: "2" on first load from
            // initView2 and "1" from onRefreshData and the dept switch.
            setupTabs(cycleId, param[1]);
            // Shows the plain title first. For departments, the type 20 response may later redraw
            // it with the switch icon once it finds the user belongs to several departments.
            setTitleText(false, circle.getTitle());
            // Link status (22) and the user's department list (20) only concern department pages,
            // so other kinds skip both requests.
            if (TextUtils.equals("6", mark)) {
                //查询科室签约状态
                handleMessage2(22);
                handleMessage2(20);
            }
            //会议直播
            loadMeetings();
            //群列表
            handleMessage2(8);
            //公告
            handleMessage2(9);
            //名次
            handleMessage2(11);
            //刷新活动
            handleMessage2(13);
            //刷新广告
            handleMessage2(16);
            //刷新成员
            handleMessage2(17);
            //科室图
            handleMessage2(18);
            //刷新主页顶部
            refreshHeader();
        } else if (type == 8) {
            // Collaboration and committee groups linked to the organisation. The list is kept in
            // the field because the group-entry click and the manager screen read its size.
            JSONObject jo = jsonObject.getJSONObject("data");
            groups = JsonUtils.fromJsonList(jo.getString("groupInfo"), JkhGroupEntity.class);

            // With no groups, the hint row turns into a tappable label with an arrow, whose text
            // depends on mark ("2", "6", "3" or "7"). Other marks keep the layout text. rvGroups
            // visibility is left unchanged in this case.
            if (groups.isEmpty()) {
                tvGroupsHint.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.icon_arrow_right_gray), null);
                if (TextUtils.equals(mark, "2")) {
                    tvGroupsHint.setText("委员群");
                } else if (TextUtils.equals(mark, "6")) {
                    tvGroupsHint.setText("员工群");
                } else if (TextUtils.equals(mark, "3")) {
                    tvGroupsHint.setText("编委群");
                } else if (TextUtils.equals(mark, "7")) {
                    tvGroupsHint.setText("协作群");
                }
            } else {
                // Clears the arrow set by an earlier empty response before showing the scrolling
                // group list.
                tvGroupsHint.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                rvGroups.setVisibility(View.VISIBLE);
                refreshGroupList();
            }
            // "groupYun" is optional. When it is absent, yunGroupId keeps its previous value.
            if (jo.has("groupYun")) {
                JSONObject jo2 = jo.getJSONObject("groupYun");
                yunGroupId = jo2.getString("groupid");
            }
        } else if (type == 9) {
            // At most two notices, because type 9 asks for page 1 with pageSize 2.
            JSONObject jo = jsonObject.getJSONObject("data");
            notices = JsonUtils.fromJsonList(jo.getString("publicList"), JkhNoticeEntity.class);
            refreshNoticeList();
        } else if (type == 10) {
            // Manager role for the current user; any non-zero value counts as a manager. Type 10
            // is only requested from refreshHeader when the user has joined.
            JSONObject jo = jsonObject.getJSONObject("data");
            role = jo.getInt("role");
            // "num" (new members) and "numNews" (articles awaiting review) default to 0 when the
            // key is absent, which hides their badges below.
            int num = jsonObject.getJSONObject("data").has("num") ? jo.getInt("num") : 0;//新成员数量
            int articleNum = jsonObject.getJSONObject("data").has("numNews") ? jo.getInt("numNews") : 0;//待审核文章数量

            // The more-menu is patched only if it already exists. When it has not been built yet,
            // showMoreMenu creates it from the current role. Managers get the role label and lose
            // the leave entry; others get the reverse.
            if (morePop != null) {
                if (role != 0) {
                    morePop.addWord(getRoleLabel());
                    morePop.removeWord("退出组织");
                } else {
                    morePop.removeWord(getRoleLabel());
                    morePop.addWord("退出组织");
                }
            }
            // The manager shortcut and its tag follow the role directly.
            if (role != 0) {
                ivManager.setVisibility(View.VISIBLE);
                ivManagerTag.setVisibility(View.VISIBLE);
            } else {
                ivManager.setVisibility(View.GONE);
                ivManagerTag.setVisibility(View.GONE);
            }

            // The new-member dot and bubble appear only for managers with at least one pending new
            // member. For example, role 1 with num 3 shows them, and role 0 with num 3 hides them.
            if (role != 0 && num > 0) {
                v_new_mem_red_dot.setVisibility(View.VISIBLE);
                iv_new_mem_bubble.setVisibility(View.VISIBLE);
            } else {
                v_new_mem_red_dot.setVisibility(View.GONE);
                iv_new_mem_bubble.setVisibility(View.GONE);
            }

            // The review-articles entry appears only for managers with pending articles.
            if (role != 0 && articleNum > 0) {
                ctrl_review_articles.setVisibility(View.VISIBLE);
            } else {
                ctrl_review_articles.setVisibility(View.GONE);
            }
        } else if (type == 100) {
            // Refreshes the pending-article count alone, using the role stored by the last type 10
            // response. getInt throws when "news" is missing.
            int articleNum = jsonObject.getJSONObject("data").getInt("news");

            if (role != 0 && articleNum > 0) {
                ctrl_review_articles.setVisibility(View.VISIBLE);
            } else {
                ctrl_review_articles.setVisibility(View.GONE);
            }
        } else if (type == 11) {
            // The ranking list covers every organisation of this kind (type 11 sends circle's
            // mark, not its id). The loop picks the entry whose cycleId matches the current one.
            // When none matches, tvRank keeps its previous text.
            JSONArray ja = jsonObject.getJSONObject("data").getJSONArray("cycleList");
            if (ja.length() > 0) {
                for (int i = 0; i < ja.length(); ++i) {
                    JSONObject jo = ja.getJSONObject(i);
                    if (jo.has("cycleId") && TextUtils.equals(circle.getCycleId(), jo.getString("cycleId"))) {
                        // 名次
                        if (tvRank != null) {
                            // Renders as "NO.<orderNo> ", with the trailing space kept as
                            // returned, for example "NO.5 ".
                            tvRank.setText("NO." + jo.getString("orderNo") + " ");
                        }
                    }
                }
            }
        } else if (type == 13) {
            // Only one activity is requested (pageSize 1). The icon becomes visible when the list
            // is non-empty and is not hidden again here when a later load returns nothing.
            JSONObject jo = jsonObject.getJSONObject("data");
            activities = JsonUtils.fromJsonList(jo.getString("list"), ActivityEntity.class);
            if (!activities.isEmpty()) {
                ivActive.setVisibility(View.VISIBLE);
            }
        } else if (type == 17) {
            // Joined members, replaced wholesale on each load and then trimmed and bound by
            // refreshMembers.
            JSONObject jo = jsonObject.getJSONObject("data");
            members = JsonUtils.fromJsonList(jo.getString("cycleUserList"), ZzMemberEntity.class);
            refreshMembers();
        } else if (type == 14) {
            // A successful batch share through type 14 clears the contact selection kept by
            // FriendSelectActivity's static state.
            FriendSelectActivity.clearSelectedContacts();
        } else if (type == 15) {
            // Leaving the organisation resets the local join state and role to 0, so later checks
            // treat the user as a non-member without a reload. Both the role label and the leave
            // entry are removed from the more-menu.
            ToastUtils.show(this, msg);
            circle.setJoin(0);
            ivCloud.setVisibility(View.GONE);
            role = 0;
            if (morePop != null) {
                morePop.removeWord(getRoleLabel());
                morePop.removeWord("退出组织");
            }
        } else if (type == 16) {
            // Ad list for the banner card. showAdBanner ignores an empty list, so the card keeps
            // whatever visibility it had.
            JSONArray array = jsonObject.getJSONObject("data").getJSONArray("list");
            List<AdEntity> list = JsonUtils.fromJsonList(array.toString(), AdEntity.class);
            showAdBanner(list);
        } else if (type == 18) {
            // Header photos. With an empty or null list the head banner is left as it was.
            List<OrgPhotoEntity> list = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getString("list"), OrgPhotoEntity.class);
            if (list != null && list.size() >= 1) {
                showHeadBanner(list);
            }
        } else if (type == 20) {
            // Lists the department ids the user belongs to; type 20 always asks with mark "6".
            // multi becomes true only when the current cycleId is in the list and the list has
            // more than one entry. For example, ["a","b"] with cycleId "a" gives multi, while
            // ["a"] does not. An empty list leaves the title untouched.
            List<String> cycleIds = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getString("cycleList"), String.class);
            boolean multi = false;
            if (cycleIds != null && cycleIds.size() > 0) {
                for (String ci : cycleIds) {
                    if (ci.equals(cycleId) && cycleIds.size() > 1) {
                        multi = true;
                    }
                }
                if (circle != null) {
                    setTitleText(multi, circle.getTitle());
                }
            }
        } else if (type == 21) {
            // Result of the link application (type 21). A "permission" of "0" explains that only
            // department administrators may apply. Any other value, or a response without data,
            // shows the success dialog, which finishes the page.
            if (jsonObject != null && jsonObject.has("data") && !jsonObject.isNull("data")) {
                String permission = jsonObject.getJSONObject("data").getString("permission");
                if (!TextUtils.isEmpty(permission) && permission.equals("0")) {
                    ChatUiUtils.showCommonDialogV3(this, "只有科室管理员才可以提出和批复科室\n科联体的申请，请转告本科室\n管理员并提出申请", null);
                } else {
                    showApplySuccessDialog();
                }
            } else {
                showApplySuccessDialog();
            }
        } else if (type == 22) {
            // Department link status: isLink marks an established link, isApply controls the apply
            // button, and networkNum drives the message marker on the tab at position 1. A
            // response without data changes nothing.
            if (jsonObject != null && jsonObject.has("data") && !jsonObject.isNull("data")) {
                isLink = jsonObject.getJSONObject("data").getInt("isLink");
                applyState = jsonObject.getJSONObject("data").getString("isApply");
                networkNum = jsonObject.getJSONObject("data").getInt("networkNum");
                if (networkNum > 0) {
                    if (tabLayout != null) {
                        tabLayout.showMsg(1, 0);
                    }
                } else {
                    tabLayout.hideMsg(1);
                }
                // Shows the link badge only for linked departments (isLink 1).
                if (isLink == 1) {
                    icZlt.setVisibility(View.VISIBLE);
                } else {
                    icZlt.setVisibility(View.GONE);
                }
                //显示提出科联体申请
                if (TextUtils.equals("6", mark)) {
                    if (!TextUtils.isEmpty(orgType) && orgType.equals("1")
                            && !TextUtils.isEmpty(applyState) && applyState.equals("1")) {
                        btnApplyDept.setVisibility(View.VISIBLE);
                    } else {
                        btnApplyDept.setVisibility(View.GONE);
                    }
                } else {
                    btnApplyDept.setVisibility(View.GONE);
                }
            }
        } else if (type == 23) {
            // After the read mark is stored, other screens are told through OrgReadEvent which
            // organisation was read.
            EventBus.getDefault().post(new OrgReadEvent(cycleId));
        }
    }

    /**
     * Builds and posts one request. The endpoint goes into the shared cachedString field and the
     * parameters into a fresh dataMap. Types 5, 8, 9, 10, 100, 11, 13, 14 and 15 read circle, so
     * they may only run after the main load has filled it. The response comes back through
     * handleResponseString with the same type and varargs.
     */
    @Override
    public void handleMessage2(int type, String... param) {
        // A new map per call, so parameters from the previous request type never carry over.
        dataMap = new ArrayMap<>();
        if (type == 5) {
            cachedString = ApiUrls.likeHealthnoUrl;
            dataMap.put("cycleId", circle.getCycleId());
        } else if (type == 7) {
            // Main organisation load. param[0] is the id to load, and onSuccess2 reads param[1] as
            // the tab channel.
            cachedString = ApiUrls.listHealthnoUrl;
            dataMap.put("mark", mark);
            dataMap.put("cycleId", param[0]);
        } else if (type == 24) {
            cachedString = ApiUrls.doctorMyDeptOneUrl;
            dataMap.put("mark", mark);
            dataMap.put("cycleId", param[0]);
        } else if (type == 8) {
            cachedString = ApiUrls.listHealthnoGroupUrl;
            dataMap.put("cycleId", circle.getCycleId());
        } else if (type == 9) {
            cachedString = ApiUrls.cpublicListUrl;
            dataMap.put("cycleId", circle.getCycleId());
            // Only the first two notices, matching the two-row strip.
            dataMap.put("pageSize", 2);
            dataMap.put("page", 1);
        } else if (type == 10) {
            cachedString = ApiUrls.listMyRoleUrl;
            dataMap.put("cycleId", circle.getCycleId());
        } else if (type == 100) {
            cachedString = ApiUrls.listHealthnoInfoUrl;
            dataMap.put("cycleId", circle.getCycleId());
        } else if (type == 11) {
            cachedString = ApiUrls.listHotOrderHealthnoUrl;
            // Ranking is fetched per kind, using mark rather than cycleId, and filtered to this
            // organisation in onSuccess2.
            dataMap.put("mark", circle.getMark());
        } else if (type == 13) {
            cachedString = ApiUrls.linkIngDemaListUrl;
            dataMap.put("linkType", circle.getMark());
            dataMap.put("linkId", circle.getCycleId());
            // One activity is enough, because the activity icon click only opens the first entry.
            dataMap.put("page", 1);
            dataMap.put("pageSize", 1);
        } else if (type == 14) {
            cachedString = ApiUrls.batchSendMsgUrl;
            try {
                // Share description: departments use the hospital name and fall back to the intro
                // when it is empty; other kinds use the intro. The next line falls back to a fixed
                // slogan. For example, mark "6" with an empty hospName and mani "X" gives "X".
                String desc = TextUtils.equals("6", circle.getMark()) ? TextUtils.isEmpty(circle.getHospName()) ? circle.getMani() : circle.getHospName() : circle.getMani();
                desc = TextUtils.isEmpty(desc) ? "拓展医护人脉，助力星医成长" : desc;
                // Only magazines (mark "3") send their logo; every other kind passes null.
                String logo = TextUtils.equals("3", circle.getMark()) ? circle.getLogo() : null;
                // The builder's map replaces the empty dataMap, carrying the selected friend ids
                // and the organisation card fields.
                dataMap = ShareMessageBuilder.buildOrgShare(selectedFriendIds, circle.getTitle(), desc, circle.getMark(), circle.getCycleId(), logo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 15) {
            cachedString = ApiUrls.outHealthnoUrl;
            dataMap.put("cycleId", circle.getCycleId());
        } else if (type == 16) {
            cachedString = ApiUrls.adviceListUrl;
            dataMap.put("type", 6);
            dataMap.put("cycleId", cycleId);
        } else if (type == 17) {
            cachedString = ApiUrls.joinListUrl;
            dataMap.put("isJoin", 1);
            dataMap.put("cycleId", cycleId);
        } else if (type == 18) {
            cachedString = ApiUrls.cycleImgListUrl;
            dataMap.put("cycleId", cycleId);
        } else if (type == 20) {
            cachedString = ApiUrls.listMyHealthnoCycleIdListUrl;
            // The department list is always requested with mark "6", whatever the page's own mark.
            // onSuccess2 uses it to decide whether the title gets the switch icon.
            dataMap.put("mark", "6");
        } else if (type == 21) {
            cachedString = ApiUrls.connectApplicationUrl;
            // The applicant's own department is optional; applycycleId is always the department
            // being viewed.
            if (!TextUtils.isEmpty(myDeptId)) {
                dataMap.put("cycleId", myDeptId);
            }
            dataMap.put("applycycleId", cycleId);
        } else if (type == 22) {
            cachedString = ApiUrls.checkLinkDeptStatusUrl;
            dataMap.put("cycleId", cycleId);
        } else if (type == 23) {
            cachedString = ApiUrls.appDoctorDeptTimeUrl;
            dataMap.put("cycleId", cycleId);
        }
        // The loading indicator is dismissed in onSuccess. onError shows the network error
        // instead.
        showLoading();
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // A failed request only logs and shows the network error, except for the main
                // loads below, which close the screen.
                super.onError(response);
                LogUtils.log(simpleName, cachedString + "--onError:" + response.body());
                showNetworkError();
                // Without the organisation record nothing on the page can render, so a failed main
                // load closes the screen; this covers type 7 and the department load 24.
                if (type == 7 || type == 24) {
                    finish();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The log reads cachedString when the response arrives, and that field holds the
                // endpoint of the most recent handleMessage2 call.
                LogUtils.log(simpleName, type + ">>>>>" + cachedString + "--" + "onSuccess:" + response.body());
                dismissLoading();
                // The original type and varargs travel with the body, which is how onSuccess2 can
                // branch on the request type and read param[1] for types 7 and 24.
                handleResponseString(type, response.body(), param);
            }
        });
    }

    /**
     * Listener for UmengShareHelper. The result flag is ignored, and the helper's message is shown
     * for both success and failure.
     */
    private void showShareToast(boolean result, String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Fills the header from circle. Members see the cloud and add icons and trigger the role
     * lookup (type 10); non-members see the join prompt instead. refreshLikeState then redraws the
     * follow count and button.
     */
    public final void refreshHeader() {
        // Rank text uses the number font; its value arrives later from the type 11 response.
        StringUtils.setNumberFont(tvRank, this, true);
        tvHeat.setText(StringUtils.formatCount(circle.getHotValue()) + "热力值");
        refreshIntro();
        refreshRestrictInfo();
        // isJoin 1 means the user is a member. Only then is the role requested, so role keeps its
        // last value for non-members.
        if (circle.isJoin() == 1) {
            ivCloud.setVisibility(View.VISIBLE);
            tv_ks_join.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            handleMessage2(10);
        } else {
            ivCloud.setVisibility(View.GONE);
            tv_ks_join.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
        }
        refreshLikeState();
    }

    /**
     * Shows the kind-specific block under the title. Departments get the address line,
     * associations and collaboration groups hide the block, and magazines get the submission-rules
     * group with homepage link and labels. A null or unknown mark leaves the views as they are.
     */
    public final void refreshRestrictInfo() {
        if (circle.getMark() == null) {
            return;
        }
        switch (circle.getMark()) {
            case "6"://科室
                groupRestrict.setVisibility(View.INVISIBLE);
                tvKsLocation.setVisibility(View.VISIBLE);
                tvHosp.setVisibility(View.VISIBLE);
                // An empty address shows a placeholder text instead of a blank line.
                tvKsLocation.setText(TextUtils.isEmpty(circle.getClinicinfo()) ? "未填写地址" : circle.getClinicinfo());
                break;
            case "7"://协作群
            case "2"://协会
                groupRestrict.setVisibility(View.GONE);
                tvKsLocation.setVisibility(View.GONE);
                break;
            case "3"://期刊
                groupRestrict.setVisibility(View.VISIBLE);
                // An empty publishUrl shows a placeholder, and the copy button separately refuses
                // an empty URL.
                tvLink.setText(TextUtils.isEmpty(circle.getPublishUrl()) ? "暂无" : circle.getPublishUrl());
                refreshPublishLabels();
                break;
        }
    }

    /**
     * Builds magazine labels from publishLevel split on single spaces, followed by the publishing
     * cycle and address. Empty pieces from repeated spaces are dropped; for example "A  B" splits
     * into "A", "", "B" and keeps "A" and "B". With no labels at all the view is hidden.
     */
    public final void refreshPublishLabels() {
        List<String> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(circle.getPublishLevel())) {
            String[] levels = circle.getPublishLevel().split(" ");
            for (String l : levels) {
                if (l != null && l.length() > 0) {
                    labels.add(l);
                }
            }
        }
        if (!TextUtils.isEmpty(circle.getPublishCycle())) {
            labels.add(circle.getPublishCycle());
        }
        if (!TextUtils.isEmpty(circle.getPublishAddr())) {
            labels.add(circle.getPublishAddr());
        }
        if (!labels.isEmpty()) {
            lvLabel.setVisibility(View.VISIBLE);
            lvLabel.setLabels(labels);
        } else {
            lvLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Created once and reused. showIntroPop refills it with the current circle before each show,
     * so reloads are reflected.
     */
    public PopZzIntro introPop;

    public final void showIntroPop() {
        if (introPop == null) {
            introPop = new PopZzIntro(this, null);
        }
        introPop.fillData(circle);
        introPop.show();
    }

    /**
     * Intro text with a placeholder when empty. Only departments also get the hospital line; the
     * magazine and collaboration branches change nothing.
     */
    public final void refreshIntro() {
        tvIntro.setText(TextUtils.isEmpty(circle.getMani()) ? "暂无简介" : circle.getMani());
        if (TextUtils.equals(circle.getMark(), "3")) {
        } else if (TextUtils.equals(circle.getMark(), "7")) {

        } else if (TextUtils.equals("6", circle.getMark())) {
            tvHosp.setVisibility(View.VISIBLE);
            tvHosp.setText(circle.getHospName());
        }
    }

    /**
     * Repeats the main load with channel "1", which re-runs the whole onSuccess2 cascade and
     * rebuilds the tabs. It is called from the CircleEventV2 handler for several event types and
     * overrides the BaseRefreshActivity refresh hook.
     */
    @Override
    public void onRefreshData() {
        if (TextUtils.equals("6", mark)) {
            handleMessage2(24, cycleId, "1");
        } else {
            handleMessage2(7, cycleId, "1");
        }
    }

    public final void refreshLikeState() {
        // Follower count plus the follow button, which receives true when the user does not yet
        // follow (isLike not 1).
        tvNum.setText(StringUtils.formatCount(circle.getLikeCount()) + "人关注");
        ChatUiUtils.setFollowButton(this, btnSubscribe, circle.isLike() != 1);
    }

    /**
     * Created once. Its callback reads circle when clicked, so a reload or department switch is
     * seen without rebuilding the popup.
     */
    public PopZzAuth authPop;

    public final void showAuthPop() {
        if (authPop == null) {
            // Chooses the authentication route by mark. "2" and the default case open
            // UploadAuthInfoActivity with authType "4" or "6". "6" opens AuthMedicalUserActivity
            // with the whole record. "7" first sends users without a card id to real-name
            // authentication (request 2); onActivityResult then continues to
            // UploadAuthXzqActivity.
            authPop = new PopZzAuth(this, (index, data, label) -> {
                if (circle.getMark() == null) {
                    return;
                }
                switch (circle.getMark()) {
                    case "2":
                        Intent intent = new Intent(this, UploadAuthInfoActivity.class);
                        intent.putExtra("compId", circle.getLinkId());
                        intent.putExtra("compName", circle.getTitle());
                        intent.putExtra("authType", "4");
                        startActivityForResult(intent, 1);
                        break;
                    case "6":
                        Intent authIntent = new Intent(this, AuthMedicalUserActivity.class);
                        authIntent.putExtra("cycle", circle);
                        try {
                            // authType is copied from the authinfo map when present. When authinfo
                            // is null, not a Map or lacks "authType", the exception is caught and
                            // the activity starts without that extra.
                            authIntent.putExtra("authType", ((Map) circle.getAuthinfo()).get("authType").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startActivityForResult(authIntent, 1);
                        break;
                    case "7":
                        if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                            startActivityForResult(new Intent(this, AuthRealnameActivity.class).putExtra("come_from", "xiezuo"), 2);
                        } else {
                            startActivityForResult(new Intent(this, UploadAuthXzqActivity.class).putExtra("cycleId", circle.getCycleId()), 1);
                        }
                        break;
                    default:
                        Intent intent2 = new Intent(this, UploadAuthInfoActivity.class);
                        intent2.putExtra("compId", circle.getLinkId());
                        intent2.putExtra("compName", circle.getTitle());
                        intent2.putExtra("authType", "6");
                        startActivityForResult(intent2, 1);
                        break;
                }
            });
        }
        authPop.show();
    }

    /**
     * Built once, from the role and join state at first open. Later role changes patch it through
     * addWord and removeWord in the type 10 and 15 responses and in the CircleEvent type 3
     * handler.
     */
    public PopMoreSelect morePop;

    public final void showMoreMenu() {
        if (morePop == null) {
            List<String> words = new ArrayList<>();
            // The role label only appears for managers, and the leave entry only for joined
            // non-managers, so the two entries never appear together in the initial list.
            if (role != 0) {
                words.add(getRoleLabel());
            }
            words.add("分享");
            if (circle.isJoin() == 1) {
                if (role == 0) {
                    words.add("退出组织");
                }
            }
            morePop = new PopMoreSelect(this, (index, data, label) -> {
                try {
                    // Dispatches on the entry text. The four management labels must match what
                    // getRoleLabel returns, or the manager entry does nothing.
                    switch (label[0]) {
                        case "杂志管理":
                        case "协会管理":
                        case "科室管理":
                        case "协作管理":
                            Intent intent = new Intent(this, JournalManagerActivity.class).putExtra("entity", circle);
                            // The manager screen receives the group count, which is 0 while groups
                            // has not loaded, and the current role.
                            startActivity(intent.putExtra("groupNum", groups != null ? groups.size() : 0).putExtra("role", role));
                            break;
                        case "分享":
                            if (circle.getMark() == null) {
                                ToastUtil.toastShortMessage("分享敬请期待!");
                                return;
                            }
                            showSharePop();
                            break;
                        case "退出组织":
                            // Leaving asks for confirmation first; confirming sends type 15, whose
                            // response resets the local join state.
                            PopPublicCheck check = new PopPublicCheck(this, (index2, data2, label2) -> {
                                handleMessage2(15);
                            });
                            check.setTitle("是否退出该组织");
                            check.show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
            morePop.setData(words);
        }
        morePop.showAsDropDown(ibMore, 0, 0);
    }

    public PopFileShare fileSharePop;

    /**
     * Created once. Indexes 10, 11 and 12 map to three SHARE_MEDIA targets and share an H5 link
     * chosen by mark, with a default logo per kind; any other index of 10 or more throws. Index 0
     * and index 1 open the friend and group pickers. Callers check getMark() for null first,
     * because switching on a null String throws NullPointerException.
     */
    public final void showSharePop() {
        if (fileSharePop == null) {
            fileSharePop = new PopFileShare(this, (index, data, label) -> {
                if (index >= 10) {
                    SHARE_MEDIA shareMedia;
                    switch (index) {
                        case 10:
                            shareMedia = SHARE_MEDIA.WEIXIN;
                            break;
                        case 11:
                            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                            break;
                        case 12:
                            shareMedia = SHARE_MEDIA.QQ;
                            break;
                        default:
                            throw new IllegalStateException("Unexpected value: " + index);
                    }
                    // A mark other than "2", "3", "6" or "7" falls through without sharing
                    // anything.
                    switch (circle.getMark()) {
                        case "3":
                            shareCircle(shareMedia, ApiUrls.getH5Host() + "/pages/magazineDetails/magazineDetails?cycleId=" + circle.getCycleId(), R.mipmap.ic_launcher);
                            break;
                        case "2":
                            shareCircle(shareMedia, ApiUrls.getH5Host() + "/pages/associationDetails/associationDetails?cycleId=" + circle.getCycleId(), R.drawable.img_xh_default_c);
                            break;
                        case "6":
                            shareCircle(shareMedia, ApiUrls.getH5Host() + "/pages/departmentDetails/departmentDetails?cycleId=" + circle.getCycleId(), R.drawable.img_ks_default_c);
                            break;
                        case "7":
                            shareCircle(shareMedia, ApiUrls.getH5Host() + "/pages/cooperationDetails/cooperationDetails?cycleId=" + circle.getCycleId(), R.drawable.img_xzq_default_c);
                            break;
                    }
                } else if (index == 0) {
                    openFriendShare();
                } else if (index == 1) {
                    openGroupShare();
                }
            });
            fileSharePop.hideYyq();
        }
        fileSharePop.show();
    }

    /**
     * Any live event re-queries the department link status, which refreshes the marker on the
     * second tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LiveEvent(LiveEvent event) {
        if (event == null) return;
        handleMessage2(22);
    }

    /**
     * Only events for the displayed organisation are applied. Type 3 demotes the user to role 0
     * and swaps the menu entries, type 4 copies edited profile fields and redraws the intro and
     * title, and type 6 updates the address line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleEvent(CircleEvent event) {
        if (!TextUtils.equals(circle.getCycleId(), event.getEntity().getCycleId())) {
            return;
        }
        switch (event.getType()) {
            case 3:
                role = 0;
                if (morePop != null) {
                    morePop.removeWord(getRoleLabel());
                    morePop.addWord("退出组织");
                }
                break;
            case 4://修改资料
                // copyInfo merges into the existing record, so fields loaded earlier stay in
                // place. The title is redrawn without the switch icon even on department pages.
                circle.copyInfo(event.getEntity());
                refreshIntro();
                setTitleText(false, circle.getTitle());
                break;
            case 6://修改地址
                circle.setClinicinfo(event.getEntity().getClinicinfo());
                tvKsLocation.setText(TextUtils.isEmpty(circle.getClinicinfo()) ? "未填写地址" : circle.getClinicinfo());
                break;
        }
    }

    /**
     * Event types 1, 2, 3 and 46 reload the whole page, 4 and 6 refresh the article tab, 5 reloads
     * the meeting banner and 7 reloads the notice strip. dynamicFragment is created in setupTabs,
     * so types 4 and 6 depend on the main load having run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleEvent(CircleEventV2 event) {
        if (event == null) return;
        if (event.getType() == 1) {
            onRefreshData();
        } else if (event.getType() == 2) {
            onRefreshData();
        } else if (event.getType() == 3) {
            onRefreshData();
        } else if (event.getType() == 4) {//刷新科室动态
            dynamicFragment.refresh();
        } else if (event.getType() == 5) {//刷新会议直播
            loadMeetings();
        } else if (event.getType() == 6) {
            dynamicFragment.refresh();
        } else if (event.getType() == 7) {//刷新科室公告
            handleMessage2(9);
        } else if (event.getType() == 46) {
            onRefreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleEvent(DeptNoticeChangeEvent event) {
        // Created by setupTabs, so the null check covers events that arrive before the first load.
        if (deptNoticeFragment != null) {
            deptNoticeFragment.refresh();
        }
    }

    /**
     * First four meetings for this organisation. A failure is ignored and leaves the banner
     * unchanged. An empty list hides it, and a non-empty one shows and rebinds it.
     */
    public final void loadMeetings() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 4);
        params.put("cycleId", cycleId);
        HttpClient.post(this, ApiUrls.meetingListUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onSuccess(@NonNull JSONObject jsonData, @NonNull String msg, Map<String, Object> requestData) throws JSONException {
                JSONObject jo = jsonData.getJSONObject("data");
                List<MeetingLiveEnity> list = JsonUtils.fromJsonList(jo.getString("list"), MeetingLiveEnity.class);
                if (!list.isEmpty()) {
                    banner_meeting.setVisibility(View.VISIBLE);
                    showMeetingBanner(list);
                } else {
                    banner_meeting.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Binds meeting pages. Indicators, manual paging, looping, an 800 ms scroll and 4000 ms
     * auto-turning are enabled only with more than one page; a single meeting neither loops nor
     * turns.
     */
    public final void showMeetingBanner(List<MeetingLiveEnity> list) {
        //设置广告栏点击事件
        banner_meeting.setPages(MeetingLiveBannerHolder::new, list);
        banner_meeting.setcurrentitem(0);
        banner_meeting.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        banner_meeting.getViewPager().setPageMargin(16);
        // Click positions index into the same list the pages were built from, so each click opens
        // the tapped meeting.
        banner_meeting.setOnItemClickListener(position -> {
            onMeetingBannerClick(list, position);
        });
        if (list.size() > 1) {
            banner_meeting.setPageIndicator(new int[]{R.drawable.indicator_point_nomal, R.drawable.indicator_point_select});
            banner_meeting.setManualPageable(true);
            banner_meeting.setCanLoop(true);
            banner_meeting.setScrollDuration(800);
            banner_meeting.startTurning(4000);
        } else {
            banner_meeting.setCanLoop(false);
        }
    }

    /**
     * Header photo carousel with a text indicator. It shows "1/N" at first and updates on each
     * page change; for example, with 3 photos, selecting position 1 shows "2/3". With one photo
     * there is no looping and the indicator is hidden.
     */
    public final void showHeadBanner(List<OrgPhotoEntity> list) {
        banner_head.setPages(ZzDetailV2Activity::createBannerHolder, list);
        banner_head.setcurrentitem(0);
        if (list.size() > 1) {
            banner_head.startTurning(4000);
            banner_head.setCanLoop(true);
            tvIndicator.setVisibility(View.VISIBLE);
            tvIndicator.setText("1/" + list.size());
        } else {
            banner_head.setCanLoop(false);
            tvIndicator.setVisibility(View.GONE);
        }
        banner_head.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The view may be gone when a page change arrives late, for example after the
                // activity is destroyed.
                if (tvIndicator == null) {
                    return;
                }
                tvIndicator.setText((position + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Factory passed as a method reference to the head banner; it returns one holder per page.
     */
    static public BannerImageHolder createBannerHolder() {
        return new BannerImageHolder();
    }

    /**
     * One centre-cropped ImageView per page. UpdateUI loads the photo through Glide after
     * expanding the stored relative path with ApiUrls.getFullUrl.
     */
    static public class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<OrgPhotoEntity> {
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, OrgPhotoEntity entity) {
            Glide.with(context).load(ApiUrls.getFullUrl(entity.getImgUrl())).into(imageView);
        }
    }

    /**
     * Opens the tapped meeting's live page.
     */
    private void onMeetingBannerClick(List<MeetingLiveEnity> list, int position) {
        ChatUiUtils.openMeetingLive(list.get(position), this);
    }

    /**
     * Shows the ad card only when there is at least one ad and reuses MyFenraLiaActivity's image
     * holder. Auto-turning every 4000 ms starts only with more than one ad. onPause and onResume
     * later use the card's visibility to decide whether to stop or restart it.
     */
    public final void showAdBanner(List<AdEntity> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        //设置广告栏点击事件
        cbBanner.setPages(MyFenraLiaActivity.BannerImageHolder::new, list);
        cbCard.setVisibility(View.VISIBLE);
        cbBanner.setOnItemClickListener(position -> {
            onAdBannerClick(list, position);
        });
        if (list.size() > 1) {
            cbBanner.setPageIndicator(new int[]{R.drawable.indicator_point_nomal, R.drawable.indicator_point_select});
            cbBanner.setManualPageable(true);
            cbBanner.setCanLoop(true);
            cbBanner.setScrollDuration(800);
            cbBanner.startTurning(4000);
        }
    }

    /**
     * AdJumper decides where the tapped ad leads.
     */
    private void onAdBannerClick(List<AdEntity> list, int position) {
        AdJumper.openAd(this, list.get(position));
    }

    /**
     * On the first call, sets up the auto-scrolling group list and starts it; later calls only
     * swap the data. The scrolling is stopped in onDestroy.
     */
    public final void refreshGroupList() {
        if (rvGroups.getAdapter() == null) {
            ScrollSpeedLinearLayoutManger layoutManger = new ScrollSpeedLinearLayoutManger(this);
            layoutManger.setSmoothScrollbarEnabled(true);
            layoutManger.setAutoMeasureEnabled(true);
            rvGroups.setLayoutManager(layoutManger);
            rvGroups.setHasFixedSize(true);
            rvGroups.setItemAnimator(new DefaultItemAnimator());
            GroupLoopAdapter adapter = new GroupLoopAdapter(this, groups);
            rvGroups.setAdapter(adapter);
            rvGroups.start();
        } else {
            GroupLoopAdapter adapter = (GroupLoopAdapter) rvGroups.getAdapter();
            adapter.setList(groups);
        }
    }

    /**
     * No adapter is created until there is at least one notice. Once it exists, even an empty
     * later response is pushed into it, which clears the list.
     */
    public final void refreshNoticeList() {
        if (noticeAdapter == null) {
            if (notices == null || notices.isEmpty()) {
                return;
            }
        }
        if (noticeAdapter == null) {
            rvTop.setLayoutManager(new CustomLinearLayoutManager(this));
            noticeAdapter = new JournalTopAdapter(notices, this);
            noticeAdapter.setOnItemClickListener((adapter12, view, position) -> {
                // Opens the tapped notice with the intent extras this page was started with, plus
                // the notice under "info".
                Bundle ex = getIntent().getExtras();
                ex.putSerializable("info", notices.get(position));
                openActivity(GroupNoticeDetailActivity.class, ex);
            });
            // The "more" child view in a row opens the full notice list, flagged as manager
            // whenever role is non-zero.
            noticeAdapter.addChildClickViewIds(R.id.tv_more_item);
            noticeAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
                startActivity(new Intent(this, GroupNoticeActivity.class).putExtra("groupID", circle.getCycleId())
                        .putExtra("manager", role != 0)
                        .putExtra("mark", circle.getMark()));
            });
            rvTop.setAdapter(noticeAdapter);
        } else {
            noticeAdapter.setList(notices);
        }
    }

    /**
     * Hides the member strip when nobody has joined, and otherwise shows at most four avatars.
     * subList returns a view of the first four; for example, 7 members show the first 4.
     */
    public final void refreshMembers() {
        if (members.size() < 1) {
            v_mem_bg.setVisibility(View.GONE);
            return;
        } else {
            if (v_mem_bg.getVisibility() != View.VISIBLE) {
                v_mem_bg.setVisibility(View.VISIBLE);
            }
        }
        if (members.size() > 4) {
            members = members.subList(0, 4);
        }
        // The adapter and click listener are created once; later loads only replace the list.
        if (memberAdapter == null) {
            memberAdapter = new ZzMemberAdapter(members, circle.getMark(), this);
            rvMem.setAdapter(memberAdapter);
            memberAdapter.setOnItemClickListener((adapter1, view, position) -> {
                // On department pages, members and linked departments get an action sheet, which
                // needs both a uuid and a phone. Everyone else opens the member's personal page
                // when a uuid exists, and a toast covers missing data in both paths.
                if (TextUtils.equals("6", mark)) {
                    if (circle.isJoin() == 1 || isLink == 1) {
                        if (!TextUtils.isEmpty(memberAdapter.getItem(position).getUuid()) && !TextUtils.isEmpty(memberAdapter.getItem(position).getPhone())) {
                            ChatUiUtils.showMemberActionSheet(memberAdapter.getItem(position).getPhone(), memberAdapter.getItem(position).getUuid(), circle.isJoin(), isLink, this);
                        } else {
                            ToastUtils.show(this, "该用户暂未开通服务");
                        }
                    } else {
                        if (!TextUtils.isEmpty(memberAdapter.getItem(position).getUuid())) {
                            startActivity(new Intent(this, FriendCircleV2Activity.class)
                                    .putExtra("isLink", isLink)
                                    .putExtra("uuid", memberAdapter.getItem(position).getUuid()));
                        } else {
                            ToastUtils.show(this, "暂未开通个人主页");
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(memberAdapter.getItem(position).getUuid())) {
                        startActivity(new Intent(this, FriendCircleV2Activity.class)
                                .putExtra("isLink", isLink)
                                .putExtra("uuid", memberAdapter.getItem(position).getUuid()));
                    } else {
                        ToastUtils.show(this, "暂未开通个人主页");
                    }
                }
            });
        } else {
            memberAdapter.setList(members);
        }
    }

    /**
     * Shares the organisation link through UmengShareHelper. Magazines that have a logo use the
     * fixed circle-logo drawable instead of the passed resource, and the bitmap is passed through
     * changeColor first. The description follows the same hospital-name, intro and slogan fallback
     * as type 14.
     */
    public final void shareCircle(SHARE_MEDIA shareMedia, String url, int logo) {
        UmengShareHelper.INSTANCE.setListener(this::showShareToast);
        Bitmap logoBmp;
        if (TextUtils.equals(circle.getMark(), "3") && !TextUtils.isEmpty(circle.getLogo())) {
            logoBmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_circle_logo);
        } else {
            logoBmp = BitmapFactory.decodeResource(getResources(), logo);
        }
        UMImage image = new UMImage(this, UmengShareHelper.changeColor(logoBmp));
        String desc = TextUtils.equals("6", circle.getMark()) ? TextUtils.isEmpty(circle.getHospName()) ? circle.getMani() : circle.getHospName() : circle.getMani();
        desc = TextUtils.isEmpty(desc) ? "拓展医护人脉，助力星医成长" : desc;
        UmengShareHelper.INSTANCE.shareLink(url, circle.getTitle(), desc, image, shareMedia, this);
    }

    /**
     * Result code 4177 comes back to onActivityResult, which sends the batch share through type
     * 14.
     */
    public final void openFriendShare() {
        startActivityForResult(new Intent(this, ShareSelectFriendsActivity.class), 4177);
    }

    /**
     * Result code 4178 comes back to onActivityResult, which posts the share to the picked groups
     * directly.
     */
    public final void openGroupShare() {
        startActivityForResult(new Intent(this, ShareToMyBusinessGroupsActivity.class), 4178);
    }

    @Override
    public void onPause() {
        // Auto-turning stops while the page is not visible. The ad and meeting banners are only
        // touched when shown, since they may never have been set up.
        super.onPause();
        banner_head.stopTurning();
        if (cbCard.getVisibility() == View.VISIBLE) {
            cbBanner.stopTurning();
        }
        if (banner_meeting.getVisibility() == View.VISIBLE) {
            banner_meeting.stopTurning();
        }
    }

    @Override
    public void onResume() {
        // Mirrors onPause, using the same 4000 ms interval as the initial setup.
        super.onResume();
        banner_head.startTurning(4000);
        if (cbCard.getVisibility() == View.VISIBLE) {
            cbBanner.startTurning(4000);
        }
        if (banner_meeting.getVisibility() == View.VISIBLE) {
            banner_meeting.startTurning(4000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below requires RESULT_OK; cancelled pickers and auth screens change
        // nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4177:
                if (data == null) {
                    return;
                }
                // The old list is cleared, then replaced by the picker's list.
                selectedFriendIds.clear();
                // The picked friend ids are kept for the batch share request that handleMessage2(14) builds
                // next.
                selectedFriendIds = data.getStringArrayListExtra("data");
                // Builds the batch share from selectedFriendIds and posts it; the type 14 response
                // clears the picker's static selection.
                handleMessage2(14);
                break;
            case 4178:
                if (data == null) {
                    return;
                }
                // Group shares are sent straight from the picked ids and names, without a
                // handleMessage2 request.
                selectedGroupIds = data.getStringArrayListExtra("data");
                selectedGroupNames = data.getStringArrayListExtra("names");
                String desc = TextUtils.equals("6", circle.getMark()) ? TextUtils.isEmpty(circle.getHospName()) ? circle.getMani() : circle.getHospName() : circle.getMani();
                desc = TextUtils.isEmpty(desc) ? "拓展医护人脉，助力星医成长" : desc;
                String logo = TextUtils.equals("3", circle.getMark()) ? circle.getLogo() : null;
                ShareMessageBuilder.sendOrgShare(selectedGroupIds, selectedGroupNames, circle.getTitle(), desc, circle.getMark(), circle.getCycleId(), logo);
                break;
            // Returning from real-name authentication continues the collaboration-group path
            // opened by authPop.
            case 2:
                startActivityForResult(new Intent(this, UploadAuthXzqActivity.class).putExtra("cycleId", circle.getCycleId()), 1);
                break;
            case 3:
                // Returning from DynamicIssueActivity (request 3) refreshes the article tab and
                // tells other screens through DynaEvent.
                dynamicFragment.refresh();
                EventBus.getDefault().post(new DynaEvent(1));
                break;
            case 4385:
                // Department switch: the new title is shown with the switch icon straight away,
                // the id is replaced and a full reload with channel "1" rebuilds the tabs for the
                // new department.
                String title = data.getStringExtra("title");
                cycleId = data.getStringExtra("cycleId");
                setTitleText(true, title);
                if (TextUtils.equals("6", mark)) {
                    handleMessage2(24, cycleId, "1");
                } else {
                    handleMessage2(7, cycleId, "1");
                }
                break;
        }
    }

    /**
     * With multi, two spaces are appended to the title. The last character becomes the switch
     * icon, and the last two characters form a link to SwitchDeptActivity (request 4385). For
     * example, "ABC" becomes "ABC  " of length 5, with the icon at [4,5) and the link at [3,5).
     * Without multi the plain title is set.
     */
    public final void setTitleText(boolean multi, String title) {
        if (multi) {
            SpannableString text = new SpannableString(title + "  ");
            int len = text.length();
            Drawable drawable = getResources().getDrawable(R.drawable.ic_ksqh);// 得到drawable对象
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());// 为drawable对象设置大小
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            text.setSpan(imageSpan, len - 1, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    startActivityForResult(new Intent(ZzDetailV2Activity.this, SwitchDeptActivity.class).putExtra("cycleId", circle.getCycleId()), 4385);

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Suppresses the underline a ClickableSpan draws by default.
                    ds.setUnderlineText(false);
                }
            }, len - 2, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(text);
            // LinkMovementMethod is required for the ClickableSpan to receive taps.
            tvName.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvName.setText(title);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before teardown so no event handler runs against destroyed views; the group
        // list's auto-scroll is stopped as well.
        EventBus.getDefault().unregister(this);
        rvGroups.stop();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.ib_more, R.id.btn_subscribe, R.id.tv_zlks, R.id.tv_groups_hint, R.id.iv_cloud, R.id.tv_intro, R.id.tv_name, R.id.tv_more_hint, R.id.tv_heat, R.id.tv_rank, R.id.iv_active, R.id.iv_add, R.id.btn_submit, R.id.btn_apply_dept, R.id.ib_copy, R.id.tv_restrict, R.id.tv_ks_location, R.id.iv_manager, R.id.tv_more_mem, R.id.tv_ks_join, R.id.ctrl_review_articles, R.id.iv_new_mem_bubble})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Authentication entry. It only proceeds after ensureRealNameAuth passes, and it
            // routes by mark like authPop, without the collaboration-group branch.
            // circle.getMark() must be non-null here, because a switch on a null String throws.
            case R.id.btn_submit:
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    switch (circle.getMark()) {
                        case "2":
                            Intent intent = new Intent(this, UploadAuthInfoActivity.class);
                            intent.putExtra("compId", circle.getLinkId());
                            intent.putExtra("compName", circle.getTitle());
                            intent.putExtra("authType", "4");
                            startActivityForResult(intent, 1);
                            break;
                        case "6":
                            Intent authIntent = new Intent(this, AuthMedicalUserActivity.class);
                            authIntent.putExtra("cycle", circle);
                            try {
                                authIntent.putExtra("authType", ((Map) circle.getAuthinfo()).get("authType").toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            startActivityForResult(authIntent, 1);
                            break;
                        default:
                            Intent intent2 = new Intent(this, UploadAuthInfoActivity.class);
                            intent2.putExtra("compId", circle.getLinkId());
                            intent2.putExtra("compName", circle.getTitle());
                            intent2.putExtra("authType", "6");
                            startActivityForResult(intent2, 1);
                            break;
                    }
                }
                break;
            // Members open the group list, which needs real-name authentication and at least one
            // group. Non-members get the authentication popup instead.
            case R.id.tv_ks_join:
            case R.id.tv_groups_hint:
                if (circle == null) return;
                if (circle.isJoin() == 1) {
                    if (ChatUiUtils.ensureRealNameAuth(this)) {
                        // Returns silently when the user has joined but no groups exist.
                        if (groups == null || groups.isEmpty()) {
                            return;
                        }
                        startActivity(new Intent(this, JkhGroupActivity.class).putExtra("cycleId", circle.getCycleId()));
                    }
                } else {
                    showAuthPop();
                }
                break;
            case R.id.btn_apply_dept:
                // Asks for confirmation; only the positive action sends the link application (type
                // 21).
                ChatUiUtils.showCommonDialogV2(this, null, null, "确定申请与该科室建立科联体吗？", new DialogOptCallback() {
                    @Override
                    public void onPositiveAction() {
                        handleMessage2(21);
                    }

                    @Override
                    public void onNegtiveAction() {

                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            // The title opens the intro popup only for magazines; other kinds ignore the tap.
            case R.id.tv_name:
                if (circle != null && TextUtils.equals(circle.getMark(), "3")) {
                    showIntroPop();
                }
                break;
            case R.id.tv_heat:
            case R.id.tv_rank:
                // Picks the ranking tab from mark: "3" gives 2, "6" gives 1, "7" gives 3, and "2"
                // or any other value gives 0.
                int index = 0;
                switch (mark) {
                    case "3":
                        index = 2;
                        break;
                    case "2":
                        break;
                    case "6":
                        index = 1;
                        break;
                    case "7":
                        index = 3;
                        break;
                }
                startActivity(new Intent(this, RankActivity.class).putExtra("index", index));
                break;
            // Magazines show the intro popup. Other kinds open the full intro page, but only when
            // the intro is not empty.
            case R.id.tv_intro:
                if (circle != null) {
                    if (TextUtils.equals(circle.getMark(), "3")) {
                        showIntroPop();
                    } else {
                        if (!TextUtils.isEmpty(circle.getMani())) {
                            startActivity(new Intent(this, SimpleIntroActivity.class).putExtra("intro", circle.getMani()));
                        }
                    }
                }
                break;
            case R.id.iv_add:
                // Publishes a new article for this organisation. Departments send their title as
                // the department name and the hospital as the organisation name; others send the
                // title as the organisation name. The result returns as request 3.
                startActivityForResult(new Intent(this, DynamicIssueActivity.class)
                        .putExtra("isType", "3").putExtra("organId", circle.getCycleId())
                        .putExtra("orgDeptName", TextUtils.equals("6", mark) ? circle.getTitle() : null)
                        .putExtra("orgName", TextUtils.equals("6", mark) ? circle.getHospName() : circle.getTitle()), 3);
                break;
            // Departments open KsMemberActivity, which also receives isLink; every other kind
            // opens ZzMemberActivity. Both get the role, ids and names.
            case R.id.tv_more_mem:
            case R.id.iv_new_mem_bubble:
                if (TextUtils.equals("6", circle.getMark())) {
                    startActivity(new Intent(this, KsMemberActivity.class)
                            .putExtra("role", role)
                            .putExtra("cycleId", cycleId)
                            .putExtra("orgId", circle.getLinkId())
                            .putExtra("orgLogo", circle.getLogo())
                            .putExtra("isLink", isLink)
                            .putExtra("isJoin", circle.isJoin())
                            .putExtra("orgName", circle.getTitle())
                            .putExtra("orgDept", circle.getHospName())
                            .putExtra("mark", mark));
                } else {
                    startActivity(new Intent(this, ZzMemberActivity.class)
                            .putExtra("role", role)
                            .putExtra("cycleId", cycleId)
                            .putExtra("orgId", circle.getLinkId())
                            .putExtra("orgLogo", circle.getLogo())
                            .putExtra("isJoin", circle.isJoin())
                            .putExtra("orgName", circle.getTitle())
                            .putExtra("orgDept", circle.getHospName())
                            .putExtra("mark", mark));
                }
                break;
            // Same target and extras as the management entry of the more-menu.
            case R.id.iv_manager:
                Intent intent = new Intent(this, JournalManagerActivity.class).putExtra("entity", circle);
                startActivity(intent.putExtra("groupNum", groups != null ? groups.size() : 0).putExtra("role", role));
                break;
            case R.id.tv_ks_location://科室地址
                // An empty address stops early with a toast. Any exception from the navigation
                // helper is caught and shown as a generic error.
                if (TextUtils.isEmpty(circle.getClinicinfo())) {
                    ToastUtils.show(this, "暂无地址信息");
                    return;
                }
                try {
                    if (!ChatUiUtils.openMapNavigation(this, circle.getTitle(), circle.getClinicinfo())) {
                        ToastUtils.show(this, "未安装百度或高德地图");
                    }
                } catch (Exception e) {
                    ToastUtils.show(this, "系统开小差了，请稍候再试");
                }
                break;
            case R.id.iv_cloud:
                // Needs the cloud group id from the type 8 response.
                if (TextUtils.isEmpty(yunGroupId)) {
                    ToastUtils.show(this, "无云盘信息!");
                    return;
                }
                startActivity(new Intent(this, GroupDiskActivity.class)
                        .putExtra("groupID", yunGroupId)
                        .putExtra("chatName", circle.getTitle()));
                break;
            // Opens the submission rules as HTML in the web view. An empty value only shows a
            // toast.
            case R.id.tv_restrict:
                if (circle != null) {
                    if (TextUtils.isEmpty(circle.getPublishRestrict())) {
                        ToastUtils.show(this, "暂无稿约");
                        return;
                    }
                    startActivity(new Intent(this, MyWebViewActivity.class).putExtra("title", "稿约").putExtra("htmlStr", circle.getPublishRestrict()));
                }
                break;
            // Follow toggle; the type 5 response flips the local state.
            case R.id.btn_subscribe:
                handleMessage2(5);
                break;
            // Copies the magazine homepage URL to the clipboard, refusing an empty one.
            case R.id.ib_copy:
                if (circle != null) {
                    if (TextUtils.isEmpty(circle.getPublishUrl())) {
                        ToastUtils.show(this, "暂无杂志主页");
                        return;
                    }
                    ChatUiUtils.copyToClipboard(this, circle.getPublishUrl());
                }
                break;
            // Opens the first activity's H5 detail page, with the activity number and the current
            // user's uuid in the query.
            case R.id.iv_active:
                if (activities == null || activities.isEmpty()) {
                    return;
                }
                ActivityEntity info = activities.get(0);
                String url = ApiUrls.getH5Host() + "/pages/activity/event_details/eventDetails?no=" + info.getNo() + "&uuid=" + UserInfo.getInstance().getUuid();
                startActivity(new Intent(this, MyWebViewActivity.class).putExtra("title", circle.getTitle() + " " + info.getTitle()).putExtra("url", url));
                break;
            case R.id.ctrl_review_articles:
                startActivityForResult(new Intent(this, ArticleAuditActivity.class).putExtra("cycleId", cycleId), 1237);
                break;
            // The more button goes straight to the share popup, which needs a non-null mark.
            case R.id.ib_more:
                if (circle.getMark() == null) {
                    ToastUtil.toastShortMessage("分享敬请期待!");
                    return;
                }
                showSharePop();
                break;
            case R.id.tv_zlks:
                startActivity(new Intent(this, SearchDeptActivity.class));
                break;
            // Tapping the admin hint dismisses it permanently.
            case R.id.tv_more_hint:
                dismissAdminHint();
                break;
        }
    }

    /**
     * Stores false under the hint key, so showAdminHintIfNeeded never shows the hint again, and
     * restores the normal status-bar colour.
     */
    public final void dismissAdminHint() {
        PrefUtils.putBoolean2(ADMIN_MORE_HINT_KEY, false);
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f5)
                .statusBarDarkFont(true)
                .init();
        view_hint.setVisibility(View.GONE);
        tv_more_hint.setVisibility(View.GONE);
    }

    /**
     * Menu label for the manager entry, chosen by mark. A missing record or mark falls back to the
     * magazine label. The same string is added to and removed from morePop, so it must stay in
     * step with the labels matched in showMoreMenu.
     */
    public final String getRoleLabel() {
        if (circle == null || circle.getMark() == null) {
            return "杂志管理";
        }
        switch (circle.getMark()) {
            case "6"://科室
                return "科室管理";
            case "7"://协作群
                return "协作管理";
            case "2"://协会
                return "协会管理";
            case "3"://杂志
            default:
                return "杂志管理";
        }
    }

    /**
     * Preference key; a stored false marks the admin hint as dismissed.
     */
    private final static String ADMIN_MORE_HINT_KEY = "cycle_admin_more_hint";

    /**
     * Shows the one-time hint overlay for roles 1 and 2 until it has been dismissed. The
     * preference defaults to true when it was never written.
     */
    public final void showAdminHintIfNeeded() {
        if ((role == 1 || role == 2) && PrefUtils.getBoolean2(ADMIN_MORE_HINT_KEY, true)) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.grayf5_alpha_80)
                    .statusBarDarkFont(true)
                    .init();
            view_hint.setVisibility(View.VISIBLE);
            tv_more_hint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Manager role for the current user, where 0 means not a manager. It is set by type 10 and
     * reset to 0 by type 15 and by CircleEvent type 3.
     */
    public int role = 0;
    /**
     * Department link flag from type 22; 1 means linked. Member clicks and the member list screen
     * use it.
     */
    public int isLink = 0;
    /**
     * Count from type 22; a positive value shows the marker on the second tab.
     */
    public int networkNum = 0;

    /**
     * Two titles for the department layout; other kinds load only the first fragment and hide the
     * tab bar.
     */
    public CharSequence[] tabTitles = new CharSequence[]{"文章", "直播"};
    public DynamicFragment dynamicFragment;//动态
    public MeetingLiveListFragment2 cycleFragment;//直播
    public DeptNoticeFragment deptNoticeFragment;//公告

    /**
     * Creates fresh fragments on every main load. Departments get articles plus live meetings, and
     * other kinds get articles only. The first call creates the pager adapter and ties the tab
     * layout to the pager; later calls replace the adapter's fragments.
     */
    public final void setupTabs(String cycleId, String channel) {
        List<BaseFragment2> loader = new ArrayList<>();
        dynamicFragment = DynamicFragment.newInstance(6, cycleId);
        cycleFragment = MeetingLiveListFragment2.Companion.newInstance("0", cycleId, mark);
        deptNoticeFragment = DeptNoticeFragment.newInstance("2", cycleId);
        // The notice fragment is in manager mode when the record's role is non-null and not "0".
        boolean isMng = circle.getRole() != null && !TextUtils.equals("0", circle.getRole());
        deptNoticeFragment.setManager(isMng);
        // This branch decides on circle's mark, whereas the department checks elsewhere use the
        // intent's mark.
        if (TextUtils.equals("6", circle.getMark())) {
            llOne.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            dynamicFragment.setSourceTag("6");
            loader.add(dynamicFragment);
            loader.add(cycleFragment);
        } else {
            llOne.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            dynamicFragment.setSourceTag("");
            loader.add(dynamicFragment);
        }
        if (pagerAdapter == null) {
            pagerAdapter = new HomeTabCaseShareFragment.PartialTabPagerAdapter(getSupportFragmentManager(), tabTitles, loader);
            // Keeps every page alive; the limit is only set when the adapter is first created.
            vpPager.setOffscreenPageLimit(loader.size());
            vpPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(vpPager);
        } else {
            pagerAdapter.updateFragments(loader, tabTitles);
        }
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * After a successful link application, confirming reports RESULT_OK to the caller and closes
     * the page.
     */
    public final void showApplySuccessDialog() {
        ChatUiUtils.showConfirmDialog(this, "提示", "科联体申请发送成功，对方审核通过后会短信通知您", "确定", null, true, new DialogOptCallback() {
            @Override
            public void onPositiveAction() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onNegtiveAction() {
            }
        });
    }
}
