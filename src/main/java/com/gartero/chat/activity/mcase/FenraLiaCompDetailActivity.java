/*
 * Shows a competition's detail page: a banner, the competition's header, a collapsing title bar
 * and three tabs with the entries list, the rules and the schedule/results. initView2 reads the
 * match id and starts onRefresh, which sends four requests through handleMessage2, each tagged
 * with an integer type code; onSuccess2 branches on the same codes to fill the views. Signing up
 * is a chain: the sign button opens a picker for a result, onActivityResult sends the sign-up
 * request, and its success asks for form status, which then opens the form or a share prompt. The
 * fields signed, formNo, hasForm and compEntity are shared across these steps. EventBus posts
 * collect and sign events and receives vote events that reload the ranking.
 */
package com.gartero.chat.activity.mcase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.find.NewsDetailActivity;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.activity.mcase.fragment.CaseEntriesListFragment;
import com.gartero.chat.activity.mcase.fragment.FenraLiaCompDetailFragment;
import com.gartero.chat.activity.mdt.DiscussDetailActivity;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.ActivityStack;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.ActivityUserEntity;
import com.gartero.chat.entity.MatchNoEntity;
import com.gartero.chat.entity.FenraLiaCompEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.event.CompCollectEvent;
import com.gartero.chat.event.CompSignEvent;
import com.gartero.chat.event.VoteEvent;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.ScreenUtils;
import com.gartero.chat.utils.SoftKeyboardHelper;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.widget.VerticalImageSpanV2;
import com.gartero.chat.widget.pop.PopLinkShare;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.medical.adapter.AvatarListAdapter;
import api.ApiUrls;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.main.ShareMessageBuilder;
import json.JsonUtils;
import network.HttpClient;
import androidx.annotation.NonNull;

/**
 * 病例大赛详情页
 */
public class FenraLiaCompDetailActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.v1)
    View v1;

    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @BindView(R.id.banner_mask)
    View bannerMask;

    @BindView(R.id.v_title_bg)
    View vTitleBg;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Gets focus back whenever the soft keyboard hides, so the search box loses focus.
     */
    @BindView(R.id.ctrl_parent)
    ConstraintLayout mainContent; //主内容

    @BindView(R.id.ctrl_work_title)
    ConstraintLayout ctrl_work_title;

    @BindView(R.id.ctrl_bottom)
    ConstraintLayout ctrl_bottom;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * 搜索框
     */
    @BindView(R.id.et_search)
    ClearEditText etSearch;

    @BindView(R.id.tv_default)
    TextView tvDefault;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_ticket)
    TextView tvTicket;

    /**
     * viewPager适配器
     */
    public ContactPagerAdapter pagerAdapter;

    //顶部区域背景色深色标记
    public boolean titleCollapsed;

    //状态栏深色标记
    public boolean statusBarDark;

    //目前选中的tab
    public int currentTab = 0;

    /**
     * Built lazily on the first tap of the share icon and reused afterwards, so its hidden and
     * enabled options are set only once.
     */
    public PopLinkShare sharePopup;

    //后端比赛id
    public String matchId;

    /**
     * 是否显示报名按钮
     */
    public boolean showSignButton = true;

    //详情
    public FenraLiaCompEntity compEntity;

    /**
     * Request type codes for handleMessage2 and onSuccess2; the detail request uses 1 and sign-up
     * uses 2 as literals, so new codes must not reuse 1 or 2.
     */
    public final int collectCode = 8;
    public final int uncollectCode = 9;
    public final int rankCode = 10;
    public final int countCode = 11;
    public final int formCode = 12;

    @BindView(R.id.iv_collect)
    ImageView iv_collect;

    @BindView(R.id.tv_comp_name)
    TextView tvCompName;

    @BindView(R.id.iv_location_tag)
    ImageView ivLocationTag;

    @BindView(R.id.tv_org_name)
    TextView tvOrgName;

    @BindView(R.id.iv_org)
    CircleImageView ivOrg;

    @BindView(R.id.tv_org_intro)
    TextView tvOrgIntro;

    @BindView(R.id.tv_work_title_tag)
    TextView tv_work_title_tag;

    // 报名
    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.v_collect)
    View v_collect;

    @BindView(R.id.tv_people_num)
    TextView tv_people_num;

    @BindView(R.id.tv_num_tag_1)
    TextView tv_num_tag_1;

    @BindView(R.id.tv_num_tag_2)
    TextView tv_num_tag_2;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.v_bottom_divider)
    View v_bottom_divider;

    @BindView(R.id.rv_avatar)
    RecyclerView rv_avatar;

    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * The three fragments are created only on the first detail response; until then they are null,
     * so every caller checks for null first.
     */
    public FenraLiaCompDetailFragment infoFragment;

    public FenraLiaCompDetailFragment resultFragment;

    public CaseEntriesListFragment entriesFragment;

    /**
     * Index of the selected ViewPager page, not of the sort buttons; it picks what
     * refreshCurrentTab reloads and is sent in the shared link.
     */
    public int tabIndex = 0;

    /**
     * Resolved once in initView2 and used by updateTabStyle to mark the selected sort button dark
     * and the others gray.
     */
    public int textDarkColor;
    public int grayColor;

    /**
     * 赛事列表
     */
    public List<MatchNoEntity> matchNos;

    //分享给好友的id
    public List<String> shareFriendIds = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_case_comp_detail;
    }

    /**
     * Builds the body for one request type, posts it and hands the reply back with the same type
     * and params. dataMap and cachedString are rebuilt on every call, and the callback captures
     * type and params, so several calls can be in flight at once, as onRefresh does. Only the
     * detail, collect and uncollect types show the loading indicator.
     */
    @Override
    public void handleMessage2(int type, String... params) {
        dataMap = new HashMap<>();
        if (type == 1) {
            showLoading();
            // Detail request (type 1), sent by onRefresh; its response creates compEntity, which
            // most other handlers and click paths need.
            cachedString = ApiUrls.matchDetailUrl;

            dataMap.put("id", matchId);
        } else if (type == 2) {
            //报名参赛
            cachedString = ApiUrls.matchSignUpUrl;
            // params[0] is the newsIds string returned by one of the pickers in onActivityResult;
            // calling type 2 without params would fail here on the array access.
            dataMap.put("matchId", matchId);
            dataMap.put("newsIds", params[0]);
        } else if (type == collectCode) {
            //收藏
            showLoading();
            cachedString = ApiUrls.matchCollectUrl;
            dataMap.put("matchId", matchId);
        } else if (type == uncollectCode) {
            //取消收藏
            showLoading();
            cachedString = ApiUrls.matchCancelCollectUrl;
            // Un-collect sends a list of ids under "matchIds", while collect sends a single
            // "matchId".
            List<String> matchIds = new ArrayList<>();
            matchIds.add(matchId);
            dataMap.put("matchIds", matchIds);
        } else if (type == rankCode) {
            //我的排名信息
            cachedString = ApiUrls.matchMyRankUrl;
            dataMap.put("id", matchId);

        } else if (type == countCode) {
            //参赛人数
            cachedString = ApiUrls.matchSignCountUrl;
            dataMap.put("id", matchId);

        } else if (type == formCode) {
            //判断用户是否有提交赛事表单
            cachedString = ApiUrls.matchFormUrl;
            dataMap.put("matchId", matchId);

        }

        // The request goes out as a raw body. On success the body is parsed by
        // handleResponseString with the original type and params, and onSuccess2 below branches on
        // those same codes.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // On failure only the error view is shown and the refresh spinner stopped; no
                // fields change, so the page keeps whatever it last bound.
                showNetworkError();
                // Stops the spinner only if it is running, because the several responses from one
                // refresh arrive independently and each may try to stop it.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                handleResponseString(type, response.body(), params);
                // The loading indicator is dismissed after the response is handled, so it stays
                // visible while handlers such as the detail binding run.
                dismissLoading();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores both arguments and always starts with light status bar icons to suit the
        // expanded banner; the offset listener in initListeners switches them as the bar
        // collapses.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // Registered first so a VoteEvent that arrives during setup can already reload the
        // ranking; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        matchId = getIntent().getStringExtra("matchId");
        // Defaults to true when the extra is missing; checkSingleInstance may still turn it off
        // before the detail response reads it in bindCompView.
        showSignButton = getIntent().getBooleanExtra("SHOW_SIGN_BTN", true);

        textDarkColor = ContextCompat.getColor(this, R.color.text_dark);
        grayColor = ContextCompat.getColor(this, R.color.gray_8);


        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        swipeRefreshLayout.setOnRefreshListener(this); //下拉刷新

        //判断是否从多个赛事详情打开
        checkSingleInstance();

        // The avatar list gets its layout manager here, before the count response can set an
        // adapter on it.
        initAvatarList();
        initListeners();

        // Starts the spinner by hand, since calling onRefresh directly does not trigger the
        // refresh listener's spinner.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onSuccess2(int type, JSONObject response, String msg, String... params) throws JSONException {
        // Detail response: parses compEntity, turns its imgUrl JSON text into the list the banner
        // and share thumbnail use, binds the header and then builds or refreshes the tabs.
        if (type == 1) {
            compEntity = JsonUtils.fromJson(response.getJSONObject("data").toString(), FenraLiaCompEntity.class);

            // Without a parsed entity nothing on the page can be bound, so the screen shows a
            // generic error toast and closes.
            if (compEntity == null) {
                ToastUtils.show(this, "系统开小差了，请稍候再试");
                finish();
                return;
            }

            List<String> urls = JsonUtils.fromJsonList(compEntity.getImgUrl(), String.class);
            compEntity.setImgUrlFormat(urls);

            bindCompView();

            initViewPager();
        } else if (type == 2) {
            //报名成功
            if (entriesFragment != null) {
                entriesFragment.refresh();
            }
            handleMessage2(countCode);
            EventBus.getDefault().post(new CompSignEvent(1));
            signed = true;
            // The match numbers returned by sign-up are kept for the share prompt, which lists
            // them.
            matchNos = JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("list").toString(), MatchNoEntity.class);
            handleMessage2(formCode);
        }else if (type ==formCode){
            if (response.getJSONObject("data").has("no")){
                formNo =  response.getJSONObject("data").getString("no");
            }
            hasForm = response.getJSONObject("data").getInt("hasForm");

            if (signed) {
                if (hasForm == 0){
                    //打开报名 原链接
                    ChatUiUtils.openActivityEnlist(this, formNo);
                }else {
                    showShareTip();
                }
            }else {
                if (!TextUtils.isEmpty(formNo)){
                    if (hasForm == 0){
                        showFillFormTip();
                    }
                }
            }

        }else if (type == collectCode) {
            // Updates the cached cookie flag so the next tap on the collect button sends the
            // opposite request.
            compEntity.setCookie(1);
            ToastUtils.show(this, "已收藏");
            iv_collect.setImageResource(R.drawable.ic_link_collected);
            iv_collect.setImageTintList(getResources().getColorStateList(R.color.colorAccent));

            EventBus.getDefault().post(new CompCollectEvent(1));
        } else if (type == uncollectCode) {
            compEntity.setCookie(0);
            ToastUtils.show(this, "已取消");
            iv_collect.setImageResource(R.drawable.ic_drug_collect);
            iv_collect.setImageTintList(getResources().getColorStateList(R.color.black));

            EventBus.getDefault().post(new CompCollectEvent(0));
        }else if (type == rankCode) {
            int order = response.getJSONObject("data").getInt("order");
            int total = response.getJSONObject("data").getInt("total");
            if (total > 1) {
                tv_work_title_tag.setText("我的排名：" + total + "参赛作品，最高为" + order);
            } else if (total == 1) {
                tv_work_title_tag.setText("我的排名：" + order);
            } else {
                tv_work_title_tag.setText("我的排名：未参赛");
            }
            JSONArray list = response.getJSONObject("data").getJSONArray("list");
            // With no entries in the list no click listener is attached, so the label stays plain
            // text.
            if (list == null || list.length() < 1) {
                return;
            }
            // Only the first entry is read; its linkId opens a discussion and its newsId opens an
            // article or case.
            String orderId = list.getJSONObject(0).getString(
                    "linkId");
            String newsId = list.getJSONObject(0).getString(
                    "newsId");
            tv_work_title_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rank response can arrive before the detail response in the same refresh,
                    // so the click checks that compEntity exists.
                    if (compEntity == null) {
                        return;
                    } else {
                        // Several entries open the user's full entry list; exactly one opens that
                        // entry, with type "3" routed to the discussion page and other types to
                        // the news detail page.
                        if (total > 1) {// 查看全部我的作品
                            startActivity(new Intent(FenraLiaCompDetailActivity.this, MyCompWorkListActivity.class).putExtra("matchId", compEntity.getId() + "").putExtra("matchType", compEntity.getType()));
                        } else if (total == 1) {// 查看作品详情
                            if ("3".equals(compEntity.getType())) {
                                // 话题的跳转
                                startActivity(new Intent(FenraLiaCompDetailActivity.this, DiscussDetailActivity.class).putExtra("orderId", orderId));

                            } else {
                                // 文章的以及病例的跳转
                                startActivity(new Intent(FenraLiaCompDetailActivity.this, NewsDetailActivity.class).putExtra("newsId", newsId).putExtra("source", "case"));

                            }
                        }

                    }

                }
            });

        } else if (type == countCode) {
            // A positive total shows the "already" prefix, the count and the unit label; otherwise
            // only the first label is shown with an invite to sign up, and the count and unit are
            // hidden.
            if (response.getJSONObject("data").getInt("totalNum") > 0) {
                tv_num_tag_1.setVisibility(View.VISIBLE);
                tv_people_num.setVisibility(View.VISIBLE);
                tv_num_tag_2.setVisibility(View.VISIBLE);

                tv_num_tag_1.setText("已有");
                tv_people_num.setText(response.getJSONObject("data").getInt("totalNum") + "");

                List<ActivityUserEntity> list = JsonUtils.fromJsonList(response.getJSONObject("data").getString("list"), ActivityUserEntity.class);
                // At most five avatars are shown; for example, 8 returned users are cut to the
                // first 5 with subList.
                if (list.size() > 5) {
                    list = list.subList(0, 5);
                }
                AvatarListAdapter avatarListAdapter = new AvatarListAdapter(this, list);
                rv_avatar.setAdapter(avatarListAdapter);

            } else {
                tv_num_tag_1.setVisibility(View.VISIBLE);
                tv_people_num.setVisibility(View.GONE);
                tv_num_tag_2.setVisibility(View.GONE);
                tv_num_tag_1.setText("还没有人报名，快来参赛吧");
            }
        }
    }

    //赛事表单单号
    public String formNo;
    //是否有参赛表单标志
    public int hasForm;
    //报名已成功
    public boolean signed = false;

    /**
     * 绑定赛事信息至View
     */
    public final void bindCompView() {
        //banner
        initBanner();

        //标题 模拟上下居中效果，居中后添加标签
        String nameText = "  " + compEntity.getName();
        // The name is prefixed with two spaces. The span below replaces the first space with the
        // status icon, and the second space keeps a gap between the icon and the name.
        SpannableString tagSpannable = new SpannableString(nameText);
        Drawable tagDrawable;
        // Status "1" or "2" both count as in progress; any other value, including null, gets the
        // ended icon.
        if (TextUtils.equals("1", compEntity.getStatus()) || TextUtils.equals("2", compEntity.getStatus())) {
            //进行中
            tagDrawable = ContextCompat.getDrawable(this, R.drawable.ic_comp_ing);
        } else {
            tagDrawable = ContextCompat.getDrawable(this, R.drawable.ic_comp_end);
        }
        // An ImageSpan needs explicit bounds; without them the drawable would have zero size and
        // the icon would not show.
        tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
        VerticalImageSpanV2 imageSpan = new VerticalImageSpanV2(tagDrawable, 0, 0x08);

        // Covers only character 0, the first padding space, so the name text itself is not
        // replaced.
        tagSpannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCompName.setText(tagSpannable);

        //地址
        if (TextUtils.isEmpty(compEntity.getAddr())) {
            tvAddress.setVisibility(View.GONE);
            ivLocationTag.setVisibility(View.GONE);
        } else {
            tvAddress.setText(compEntity.getAddr());
            tvAddress.setVisibility(View.VISIBLE);
            ivLocationTag.setVisibility(View.VISIBLE);
        }

        //赛事组织
        tvOrgName.setText(compEntity.getHost());
        tvOrgIntro.setText(compEntity.getSubscri());

        //日期
        tvDate.setText(DateUtils2.formatIsoDate(compEntity.getStartDay() * 1000L) + "-" + DateUtils2.formatIsoDate(compEntity.getEndDay() * 1000L));

        //底部按钮

        if (TextUtils.equals("1", compEntity.getIsallow()) && !"3".equals(compEntity.getStatus()) && showSignButton) {
            ctrl_bottom.setVisibility(View.VISIBLE);
        } else {
            ctrl_bottom.setVisibility(View.GONE);
        }

        //收藏
        if (compEntity.getCookie() == 1) {
            iv_collect.setImageResource(R.drawable.ic_link_collected);
            iv_collect.setImageTintList(getResources().getColorStateList(R.color.colorAccent));
        } else {
            iv_collect.setImageResource(R.drawable.ic_drug_collect);
            iv_collect.setImageTintList(getResources().getColorStateList(R.color.black));
        }

        //加载logo
        Glide.with(this).load(ApiUrls.getFullUrl(compEntity.getLogo()))
                .apply(ImageOptions.avatarOptions())
                .into(ivOrg);

        // Type "3" competitions count teams rather than people, so the unit after the participant
        // number changes.
        if ("3".equals(compEntity.getType())) {
            tv_num_tag_2.setText("个团队参加");

        } else {
            tv_num_tag_2.setText("人参加");
        }
    }

    /**
     * Maps share panel action codes to targets: 1 friends, 2 groups, 10 to 12 the three external
     * share platforms; other codes do nothing.
     */
    private void onPopItemClick(int action, Object extra, String payload[]) {
        switch (action) {
            case 1://分享给朋友
                openShareFriends();
                break;
            case 2:
                openShareToGroups();
                break;
            case 10:
                shareCase(SHARE_MEDIA.WEIXIN);
                break;
            case 11:
                shareCase(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 12:
                shareCase(SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    /**
     * banner图
     */
    public static class BannerImageHolder implements Holder<String> {
        /**
         * 显示图片的ImageView
         */
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            // Creates the ImageView that UpdateUI later loads into, so createView must run first
            // for each holder.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // An empty URL in the list loads the local default image instead of requesting the
            // server.
            if (TextUtils.isEmpty(data)) {
                //占位图
                Glide.with(context).load(R.drawable.ic_comp_event_default).into(imageView);
            } else {
                Glide.with(context).load(ApiUrls.getFullUrl(data)).into(imageView);
            }

        }
    }

    /**
     * 初始化banner
     */
    public final void initBanner() {
        // A new holder is created for each page and fed with compEntity's parsed image list; each
        // refresh replaces the pages.
        convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, compEntity.getImgUrlFormat());

        //是否有多张图片，是否轮播
        if (compEntity.getImgUrlFormat().size() > 1) {
            convenientBanner.startTurning(3000); //ms
            convenientBanner.setCanLoop(true);
        } else {
            convenientBanner.setCanLoop(false);
        }

        //遮罩
        bannerMask.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化监听器
     */
    public final void initListeners() {
        //AppBar
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (expanded) down to negative pixel values. Above -380
                // the title fades in linearly: at -190 the ratio is -0.5, so both alphas are 0.5.
                // Past -220 the icons and title switch from white to black.
                if (verticalOffset > -380) {
                    //折叠中
                    float ratio = verticalOffset / 380f;
                    vTitleBg.setAlpha(Math.abs(ratio));
                    tvTitle.setAlpha(Math.abs(ratio));
                    titleCollapsed = false;

                    if (verticalOffset > -220) {
                        ivBack.getDrawable().mutate().setTint(Color.WHITE);
                        ivShare.getDrawable().mutate().setTint(Color.WHITE);
                        tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    } else {
                        ivBack.getDrawable().mutate().setTint(Color.BLACK);
                        ivShare.getDrawable().mutate().setTint(Color.BLACK);
                        tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.black));
                    }
                    // Returns the status bar to light icons once when moving back out of the
                    // collapsed state; the flag keeps ImmersionBar from being re-initialised on
                    // every offset change.
                    if (statusBarDark) {
                        statusBarDark = false;
                        ImmersionBar.with(activity)
                                .statusBarDarkFont(false)
                                .init();
                    }
                } else if (!titleCollapsed) {
                    //已折叠
                    titleCollapsed = true;
                    statusBarDark = true;

                    vTitleBg.setAlpha(1f);
                    tvTitle.setAlpha(1f);
                    ivBack.getDrawable().mutate().setTint(Color.BLACK);
                    ivShare.getDrawable().mutate().setTint(Color.BLACK);
                    tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.black));

                    ImmersionBar.with(activity)
                            .statusBarDarkFont(true)
                            .init();
                }

                // Pull-to-refresh is allowed only when the bar is fully expanded, so dragging the
                // collapsed content does not start a refresh.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        //tab「默认」
        tvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button index and the sort code differ: default is 0→0, time is 1→2, ticket
                // is 2→1. refreshCurrentTab repeats this mapping, so both places must change
                // together.
                updateTabStyle(0);

                if (entriesFragment != null) {
                    entriesFragment.sortBy(0);
                }
            }
        });

        //tab「时间」
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyle(1);

                if (entriesFragment != null) {
                    entriesFragment.sortBy(2);
                }
            }
        });

        //tab「票证」
        tvTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyle(2);

                if (entriesFragment != null) {
                    entriesFragment.sortBy(1);
                }
            }
        });

        //editText
        etSearch.setEditEvent(new ClearEditText.EditEvent() {
            @Override
            public void onEdit(String inputText) {
                if (entriesFragment == null) {
                    return;
                }
                // Each edit goes straight to the entries fragment; edits made before the detail
                // response has created it are dropped.
                entriesFragment.search(inputText);

            }
        });
        //获取焦点时折叠AppBar
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Collapsing the app bar on focus keeps the search box and list visible above
                    // the keyboard.
                    setAppBarExpanded(false);
                }
            }
        });

        //软键盘监听
        SoftKeyboardHelper.attach(this, new SoftKeyboardHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                mainContent.requestFocus();
            }
        });


    }

    /**
     * 更新tab样式
     */
    public final void updateTabStyle(int index) {
        // currentTab is stored so refreshCurrentTab can reapply the same sort after a
        // pull-to-refresh; indexes other than 0 to 2 are stored but change no styling.
        currentTab = index;
        if (index == 0) {
            tvDefault.setTextColor(textDarkColor);
            tvTime.setTextColor(grayColor);
            tvTicket.setTextColor(grayColor);
            tvDefault.setBackgroundResource(R.drawable.shape_white_radius_3);
            tvTime.setBackgroundResource(0);
            tvTicket.setBackgroundResource(0);
        } else if (index == 1) {
            tvDefault.setTextColor(grayColor);
            tvTime.setTextColor(textDarkColor);
            tvTicket.setTextColor(grayColor);
            tvDefault.setBackgroundResource(0);
            tvTime.setBackgroundResource(R.drawable.shape_white_radius_3);
            tvTicket.setBackgroundResource(0);
        } else if (index == 2) {
            tvDefault.setTextColor(grayColor);
            tvTime.setTextColor(grayColor);
            tvTicket.setTextColor(textDarkColor);
            tvDefault.setBackgroundResource(0);
            tvTime.setBackgroundResource(0);
            tvTicket.setBackgroundResource(R.drawable.shape_white_radius_3);
        }
    }

    /**
     * 初始化头像列表
     */
    public final void initAvatarList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_avatar.setLayoutManager(linearLayoutManager);
    }

    /**
     * 初始化viewPager
     */
    public final void initViewPager() {
        // Only the first detail response builds the pager; later refreshes keep the existing
        // fragments and reload only the visible page.
        if (pagerAdapter == null) {
            final CharSequence[] TITLES = {"参赛作品", "规则", "赛程结果"};

            List<Fragment> fragments = new ArrayList<>();

            entriesFragment = CaseEntriesListFragment.newInstance(String.valueOf(compEntity.getId()), compEntity.getType(), 0);
            infoFragment = FenraLiaCompDetailFragment.newInstance(compEntity.getInfo(), 0);
            resultFragment = FenraLiaCompDetailFragment.newInstance(compEntity.getResult(), 1);

            fragments.add(entriesFragment);
            fragments.add(infoFragment);
            fragments.add(resultFragment);
            pagerAdapter = new ContactPagerAdapter(getSupportFragmentManager(), TITLES, fragments);
            // Keeps all three fragments alive, so the stored fragment references stay usable for
            // search, sorting and reloading.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    tabIndex = position;

                    // The search and sort header applies only to the entries page, so it is hidden
                    // on the rules and results pages.
                    if (position == 0) {
                        //展示搜索管理
                        ctrl_work_title.setVisibility(View.VISIBLE);
                    } else {
                        ctrl_work_title.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            //刷新
            refreshCurrentTab();
        }
    }

    public void setAppBarExpanded(boolean expanded) {
        // Moves the bar by setting the behavior's offset directly, with no animation: 0 expands it
        // fully and the negative full height collapses it. Nothing happens if the bar has no
        // AppBarLayout.Behavior.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            if (expanded) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
            } else {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-appBar.getHeight());
            }
        }
    }

    /**
     * 分享给好友
     */
    public final void submitShareFriends() throws JSONException {
        showLoading();
        // Sends the competition card to the friends chosen in onActivityResult. On success the id
        // list and FriendSelectActivity's stored selection are both cleared, so the next share
        // starts empty; on failure both are kept and the server's message is shown.
        HttpClient.post(this, ApiUrls.shareToFriendsUrl, ShareMessageBuilder.buildFenraLiaCompShare(shareFriendIds, compEntity), new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                ToastUtils.show(FenraLiaCompDetailActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String resultType, Map<String, Object> extra) throws JSONException {
                dismissLoading();
                shareFriendIds.clear();
                FriendSelectActivity.clearSelectedContacts();
            }
        });

    }

    /**
     * 分享赛事链接
     *
     * @param platform 平台：SHARE_MEDIA.WEIXIN_CIRCLE
     */
    public final void shareCase(SHARE_MEDIA platform) {
        if (compEntity == null) {
            return;
        }

        UmengShareHelper umengShareHelper = UmengShareHelper.INSTANCE;
        // The share helper is a shared instance, so the listener is set again on every share to
        // route the result toast to this screen.
        umengShareHelper.setListener((success, message) -> showShareMessage(success, message));

        //缩略图
        UMImage thumb;
        // Thumbnail order: the share logo if set, otherwise the first banner image, otherwise a
        // fixed default image.
        if (!TextUtils.isEmpty(compEntity.getShareLogo())){
            thumb =new UMImage(this, compEntity.getShareLogo());
        }else {
            if (compEntity.getImgUrlFormat() == null || compEntity.getImgUrlFormat().size() < 1) {
                thumb = new UMImage(this, "https://static.example/imlogo/wx_blds.png");
            } else {
                String imgUrl = compEntity.getImgUrlFormat().get(0);
                thumb = new UMImage(this, ApiUrls.getFullUrl(imgUrl));
            }
        }

        String title = "";
        if (!TextUtils.isEmpty(compEntity.getShareTitle())){
            title = compEntity.getShareTitle();
        }else {
            title = compEntity.getName();
        }
        String desc = "";
        if (!TextUtils.isEmpty(compEntity.getShareDesc())){
            desc = compEntity.getShareDesc();
        }else {
            desc = StringUtils.toPlainText(compEntity.getInfo());
        }

        // The link carries the competition id and the current tabIndex, so the shared web page can
        // open on the same tab the user was viewing.
        umengShareHelper.shareLink(ApiUrls.getH5Host() + "/pages/caseSharing/caseSharing?id=" + compEntity.getId() + "&tabIndex=" + tabIndex,
                title,
                desc,
                thumb,
                platform, this);
    }

    public final void openShareFriends() {
        Intent intent = new Intent(this, ShareSelectFriendsActivity.class);
        // 4177 and 4178 are matched in onActivityResult to the friend and group share handlers.
        startActivityForResult(intent, 4177);
    }

    public final void openShareToGroups() {
        Intent intent = new Intent(this, ShareToMyBusinessGroupsActivity.class);
        startActivityForResult(intent, 4178);
    }
    /**
     * 显示分享面板
     */
    public final void showSharePopup() {
        if (sharePopup == null) {
            // Collect and copy are hidden in the panel, and friend and group targets are enabled,
            // so the panel offers only the actions onPopItemClick handles.
            sharePopup = new PopLinkShare(this,
                    (action, extra, payload) -> onPopItemClick(action, extra, payload));

            sharePopup.hideCollect();
            sharePopup.hideCopy();
            sharePopup.toFriendEnable(true);
            sharePopup.toGroupEnable(true);
        }
        sharePopup.show();
    }

    /**
     * 分享回调
     *
     * @param success
     * @param message
     */
    private void showShareMessage(boolean success, String message) {
        ToastUtils.show(getApplication(), message);
    }

    /**
     * 打开该赛事报名链接
     */
    public final void openEventDetails() {
        Intent intent = new Intent(this, MyWebViewActivity.class);
        // The page URL combines formNo with the current user's uuid; formNo is filled by the
        // formCode response and is null before that.
        intent.putExtra("url", ApiUrls.getH5Host() + "/pages/activity/event_details/eventDetails?no=" + formNo + "&uuid=" + UserInfo.getInstance().getUuid());
        startActivity(intent);
    }
    /**
     * 打开第三方地图引导
     */
    public final void openMapNavigation() {
        if (TextUtils.isEmpty(compEntity.getAddr())) {
            ToastUtils.show(this, "暂无地址信息");
            return;
        }
        try {
            // A false return means no supported map app was found; any exception during launch is
            // shown as a generic error.
            boolean map = ChatUiUtils.openMapNavigation(this, "", compEntity.getAddr());
            if (!map) {
                ToastUtils.show(this, "未安装百度或高德地图");
            }
        } catch (Exception e) {
            ToastUtils.show(this, "系统开小差了，请稍候再试");
        }
    }

    /**
     * 确定去分享朋友圈
     */
    private void confirmShareCircle(AlertDialog dialog, View v) {
        // The dialog closes before sharing starts, so the share screen does not open on top of it.
        dialog.dismiss();

        shareCase(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * 取消去分享朋友圈
     */
    public static void dismissShareTip(AlertDialog dialog, View v) {
        dialog.dismiss();

    }

    /**
     * 提示去分享朋友圈
     */
    public final void showShareTip() {
        // Shown after a sign-up when the form-status reply has a hasForm value other than 0; it
        // lists the match numbers from the sign-up reply and offers a share to the moments-style
        // platform.
        View v = LayoutInflater.from(this).inflate(R.layout.view_comp_share_tip, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialog)
                .setView(v)
                .create();

        // 显示赛事
        TextView tv_nums = v.findViewById(R.id.tv_nums);
        TextView tv_my_tag = v.findViewById(R.id.tv_my_tag);


        //确定去分享
        Button btnConfirm = v.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v1 -> confirmShareCircle(dialog, v1));

        //取消去分享
        View tvCancel = v.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v1 -> dismissShareTip(dialog, v1));

        // 赋值
        if (matchNos == null || matchNos.size() < 1) {
            tv_nums.setVisibility(View.GONE);
            tv_my_tag.setVisibility(View.GONE);
        } else {
            if (matchNos.size() == 1) {
                tv_nums.setText(matchNos.get(0).getMatchNo());
            } else {
                tv_nums.setText(matchNos.get(0).getMatchNo() + "、" + matchNos.get(1).getMatchNo() + "等" + matchNos.size() + "个");
            }
        }
        // The user must pick a button; back and outside taps cannot close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The width is set after show(), because the window layout is applied only once the dialog
        // is showing. With a 1080-pixel screen, 1080 / 5 × 4 gives 864 pixels, using integer
        // division.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 5 * 4,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 确定报名
     */
    private void confirmFillForm(AlertDialog dialog, View v) {
        dialog.dismiss();

        // Opens the sign-up form for the current formNo, as the post-sign-up branch in onSuccess2
        // does when hasForm is 0.
        ChatUiUtils.openActivityEnlist(this, formNo);
    }
    /**
     * 取消报名
     */
    public static void dismissFillFormTip(AlertDialog dialog, View v) {
        dialog.dismiss();

    }

    /**
     * 提示报名
     */
    public final void showFillFormTip() {
        // Shown on a refresh when a form number exists but hasForm is 0, asking the user to fill
        // in the form; it is sized and locked like the share prompt.
        View v = LayoutInflater.from(this).inflate(R.layout.view_comp_fill_form_tip, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialog)
                .setView(v)
                .create();

        //确定报名
        Button btnConfirm = v.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v1 -> confirmFillForm(dialog, v1));

        //取消
        View tvCancel = v.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v1 -> dismissFillFormTip(dialog, v1));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 5 * 4,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({
            R.id.iv_back,
            R.id.iv_share,
            R.id.tv_address,
            R.id.tv_sign,
            R.id.v_collect,
            R.id.v_org_intro_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share: //分享
                showSharePopup();
                break;
            case R.id.tv_address://地址
                //地图引导
                if (compEntity == null) return;
                openMapNavigation();
                break;
            case R.id.v_collect://收藏
                if (compEntity == null) return;
                // Chooses the request from the cached cookie flag: 1 sends un-collect, anything
                // else sends collect.
                handleMessage2(compEntity.getCookie() == 1 ? uncollectCode : collectCode);
                break;
            case R.id.v_org_intro_bg://机构
                //打开机构详情或网页
                if (compEntity == null) return;
                // The organisation page needs both cycleId and mark; otherwise a non-empty website
                // opens in the web view, and with neither the tap does nothing.
                if (!TextUtils.isEmpty(compEntity.getCycleId()) && !TextUtils.isEmpty(compEntity.getMark())) {
                    Intent intent = new Intent(this, ZzDetailV2Activity.class);
                    intent.putExtra("cycleId", compEntity.getCycleId());
                    intent.putExtra("mark", compEntity.getMark());
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(compEntity.getWebsite())) {
                    startActivity(new Intent(this, MyWebViewActivity.class).putExtra("url", compEntity.getWebsite()));
                }
                break;
            case R.id.tv_sign://报名
                if (compEntity == null) {
                    return;
                }

                // Continues only if the real-name check passes. Types "3", "4" and "6" open their
                // own picker with distinct request codes; any other type does nothing.
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    if (TextUtils.equals("3", compEntity.getType())) {
                        //话题
                        startActivityForResult(new Intent(this, DiscussSelectActivity.class).putExtra("matchId", matchId), 4211);
                    } else if (TextUtils.equals("4", compEntity.getType())) {
                        startActivityForResult(new Intent(this, NoteSelectActivity.class).putExtra("matchId", matchId), 4212);
                    } else if (TextUtils.equals("6", compEntity.getType())) {
                        startActivityForResult(new Intent(this, SelectCaseActivity.class).putExtra("matchId", matchId), 4216);
                    }
                }

                break;
        }
    }

    public final void checkSingleInstance() {
        // Counts instances of this class in the app's activity stack by simple name; once a second
        // one is found the sign bar is turned off and the loop stops early.
        int samePageNum = 0;
        List<Activity> sessionList = ActivityStack.getInstance().getActivities();
        for (Activity session : sessionList) {
            String clsName = session.getClass().getSimpleName();
            String otherClass = getClass().getSimpleName();
            if (clsName.equals(otherClass)) {
                samePageNum++;
                if (samePageNum > 1) {
                    showSignButton = false;
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The banner's autoplay is stopped before teardown; EventBus is unregistered after
        // super.onDestroy().
        convenientBanner.stopTurning();
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onRefresh() {
        //刷新数据
        signed = false;
        // The four requests are sent together without waiting for each other, so their handlers
        // must not assume any order of replies.
        handleMessage2(1);
        handleMessage2(rankCode);
        handleMessage2(countCode);
        handleMessage2(formCode);
    }

    public final void refreshCurrentTab() {
        // Reloads only the visible page: the entries page reapplies the current sort with the same
        // mapping as the sort buttons, and the rules and results pages reload their HTML from the
        // new compEntity.
        if (tabIndex == 0) {
            if (entriesFragment != null) {
                if (currentTab == 0) {
                    entriesFragment.sortBy(0);
                } else if (currentTab == 1) {
                    entriesFragment.sortBy(2);
                } else if (currentTab == 2) {
                    entriesFragment.sortBy(1);
                }
            }
        } else if (tabIndex == 1) {
            if (infoFragment != null) {
                infoFragment.loadHtml(compEntity.getInfo());
            }
        } else if (tabIndex == 2) {
            if (resultFragment != null) {
                resultFragment.loadHtml(compEntity.getResult());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vote(VoteEvent event) {
        // Every vote anywhere in the app reloads the ranking label, since votes can change this
        // user's order.
        if (event == null)
            return;
        //投票触发刷新排名
        handleMessage2(rankCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; every handled request code also ignores a null
        // data Intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4177) {
                if (data == null) {
                    return;
                }
                shareFriendIds.clear();
                // The selected friend ids replace the list before submitting, and
                // submitShareFriends sends them in its request body.
                shareFriendIds = data.getStringArrayListExtra("data");

                try {
                    submitShareFriends();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 4178) {
                if (data == null) return;
                ArrayList<String> ids = data.getStringArrayListExtra("data");
                ArrayList<String> names = data.getStringArrayListExtra("names");
                // Group shares are sent by ShareMessageBuilder directly from the returned ids and
                // names, with no loading indicator or response handling here.
                ShareMessageBuilder.sendFenraLiaCompShare(ids, names, compEntity);
            } else if (requestCode == 4211) {
                if (data == null) {
                    return;
                }
                // All three pickers return the chosen items as a "newsIds" string, which is sent
                // as the sign-up request's params[0].
                handleMessage2(2, data.getStringExtra("newsIds"));
            } else if (requestCode == 4212) {
                if (data == null) {
                    return;
                }
                handleMessage2(2, data.getStringExtra("newsIds"));
            } else if (requestCode == 4216) {
                if (data == null) {
                    return;
                }
                handleMessage2(2, data.getStringExtra("newsIds"));
            }

        }
    }
}
