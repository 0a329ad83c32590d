/*
 * Shows the detail page of one organization (association, magazine, department or cooperation
 * group) picked by the "cycleId" and "mark" intent extras, and handles following it, joining it,
 * sharing it and quitting it. Loading starts with request 7, whose success stores cycleEntity,
 * fires requests 8, 9, 11, 13 and 16 and fills the header, which in turn fires request 10 for
 * members. Every request is built in handleMessage2 into the inherited cachedString and dataMap
 * fields, and onSuccess2 handles each result under the same request code. Most click handlers and
 * follow-up requests read cycleEntity, which stays null until request 7 succeeds. The role field
 * and the lazily built more-menu popup are kept in step by the role, quit and CircleEvent paths,
 * and EventBus registration made in initView2 is undone in onDestroy.
 */
package com.gartero.chat.activity.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.auth.AuthAssociationUserActivity;
import com.gartero.chat.activity.auth.AuthMagazineActivity;
import com.gartero.chat.activity.auth.AuthMedicalUserActivity;
import com.gartero.chat.activity.auth.AuthRealnameActivity;
import com.gartero.chat.activity.auth.UploadAuthXzqActivity;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.contact.GroupDiskActivity;
import com.gartero.chat.activity.contact.GroupNoticeActivity;
import com.gartero.chat.activity.contact.GroupNoticeDetailActivity;
import com.gartero.chat.adapter.JournalTopAdapter;
import com.gartero.chat.adapter.GroupLoopAdapter;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.app.partial.BaseRefreshActivity;
import com.gartero.chat.entity.ActivityEntity;
import com.gartero.chat.entity.AdEntity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.JkhGroupEntity;
import com.gartero.chat.entity.JkhNoticeEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.CircleEvent;
import com.gartero.chat.fragment.DynamicFragment;
import com.gartero.chat.fragment.NewsListFragment3;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.TabPagerHelper;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.AutoPollRecyclerView;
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
import app.bannerholder.AdBannerHolder;
import app.main.AdJumper;
import app.main.ShareMessageBuilder;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import json.JsonUtils;
import network.HttpClient;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZzDetailActivity extends BaseRefreshActivity {

    @BindView(com.gartero.chat.R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_subscribe)
    Button btnSubscribe;
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.group_restrict)
    Group groupRestrict;
    @BindView(R.id.ib_more)
    ImageView ibMore;
    @BindView(R.id.iv_active)
    ImageView ivActive;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_cloud)
    ImageView ivCloud;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_logo_zz)
    ImageView ivLogoZz;
    @BindView(R.id.lv_label)
    LabelsView lvLabel;
    @BindView(R.id.rv_groups)
    AutoPollRecyclerView rvGroups;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.tv_groups_hint)
    TextView tvGroupsHint;
    @BindView(R.id.tv_heat)
    TextView tvHeat;
    @BindView(R.id.tv_hosp)
    TextView tvHosp;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_ks_location)
    TextView tvKsLocation;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(com.gartero.chat.R.id.tv_name)
    TextView tvName;
    @BindView(com.gartero.chat.R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;
    @BindView(R.id.tv_tab_two)
    TextView tvTabTwo;
    @BindView(R.id.tv_more_hint)
    TextView tv_more_hint;
    @BindView(R.id.view_tab_one)
    View viewTabOne;
    @BindView(R.id.view_tab_two)
    View viewTabTwo;
    @BindView(R.id.view_hint)
    View view_hint;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    /**
     * Created on the first non-empty notice load in setupNoticeList and reused afterwards, with
     * only its list replaced.
     */
    public JournalTopAdapter noticeAdapter;

    public final int codeOne = 1;
    public final int codeTwo = 2;
    /**
     * cycleId and mark come from the launching intent and are used before cycleEntity exists;
     * yunGroupId is set only when the group response carries a "groupYun" object.
     */
    public String cycleId, mark, yunGroupId;
    public List<JkhNoticeEntity> noticeList;
    public List<JkhGroupEntity> groupList;
    public List<ActivityEntity> activityList;
    /**
     * Filled from the friend picker's result under request code 4177 and sent to the server by
     * request 14.
     */
    public List<String> selectedFriends = new ArrayList<>();
    public PopZzIntro introPopup;
    public PopZzAuth authPopup;
    public PopMoreSelect moreMenuPopup;
    public PopFileShare fileSharePopup;
    /**
     * 0 is the plain-member value; any other value adds the management entry to the more menu, and
     * 1 or 2 also shows the admin hint.
     */
    public int role = 0;
    /**
     * Null until request 7 returns a non-empty list; replaced on every refresh and updated in
     * place by follow, quit and CircleEvent handling.
     */
    public CircleEntity cycleEntity;
    public TabPagerHelper<BaseFragment2> tabPager;
    /**
     * Ids and names of business groups chosen in the picker launched with request code 4178, read
     * in the same order when the share is sent.
     */
    public List<String> selectedGroupIds;
    public List<String> selectedGroupNames;

    @Override
    public int getLayoutId() {
        return R.layout.activity_journal_detail;
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores the passed colour and font flag, so this page always gets the gray status bar
        // with dark icons.
        super.initStatusBar(R.color.gray_10, true);
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // The tabs and the first request use the intent extras rather than cycleEntity, so both
        // can start before any data has arrived.
        cycleId = getIntent().getStringExtra("cycleId");
        mark = getIntent().getStringExtra("mark");
        // Request 7 fetches the organization itself; every other request depends on its result.
        handleMessage2(7, cycleId);
        setupTabs(cycleId);
        // Registered here and unregistered in onDestroy, so circleEvent only runs while the page
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a two-page pager, a dynamic feed and a news list, both keyed by the given id; the
     * news list also gets mark, and the helper links each page to its tab text and indicator view.
     */
    public final void setupTabs(String id) {
        List<BaseFragment2> fragments = new ArrayList<>();
        fragments.add(DynamicFragment.newInstance(6, id));
        fragments.add(NewsListFragment3.newInstance(2, mark, id));
        tabPager = new TabPagerHelper<>(vpPager, fragments, true);
        tabPager.addIndicators(viewTabOne, viewTabTwo);
        tabPager.addTabs(tvTabOne, tvTabTwo);
        tabPager.setup(getSupportFragmentManager());
    }

    @OnClick({R.id.iv_back, R.id.ib_more, R.id.btn_subscribe, R.id.tv_groups_hint, R.id.iv_cloud, R.id.tv_intro, R.id.tv_name, R.id.tv_more_hint,
            R.id.tv_heat, R.id.tv_rank, R.id.iv_active, R.id.iv_add, R.id.btn_submit, R.id.ib_copy, R.id.tv_restrict, R.id.tv_ks_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_hint:
                dismissAdminHint();
                break;
            case R.id.ib_copy:
                // The copy button does nothing before data loads and shows a toast instead of
                // copying when there is no publish URL.
                if (cycleEntity != null) {
                    if (TextUtils.isEmpty(cycleEntity.getPublishUrl())) {
                        ToastUtils.show(this, "暂无杂志主页");
                    } else {
                        ChatUiUtils.copyToClipboard(this, cycleEntity.getPublishUrl());
                    }
                }
                break;
            case R.id.tv_ks_location:
                if (TextUtils.isEmpty(cycleEntity.getClinicinfo())) {
                    ToastUtils.show(this, "暂无地址信息");
                    return;
                }
                // openMapNavigation returning false means no supported map app was found; any
                // exception thrown while opening navigation is turned into a generic toast.
                try {
                    if (!ChatUiUtils.openMapNavigation(this, cycleEntity.getTitle(), cycleEntity.getClinicinfo()))
                        ToastUtils.show(this, "未安装百度或高德地图");
                } catch (Exception e) {
                    ToastUtils.show(this, "系统开小差了，请稍候再试");
                }
                break;
            case com.gartero.chat.R.id.btn_submit:
                // 申请加入
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    // Associations and departments get their own auth screens; every other mark,
                    // magazines included, takes the magazine screen, and all three start with
                    // request code 1.
                    switch (cycleEntity.getMark()) {
                        default://杂志
                            Intent intentMagazine = new Intent(this, AuthMagazineActivity.class);
                            intentMagazine.putExtra("cycle", cycleEntity);
                            startActivityForResult(intentMagazine, 1);
                            break;
                        case "2"://协会
                            Intent intentAssociate = new Intent(this, AuthAssociationUserActivity.class);
                            intentAssociate.putExtra("cycle", cycleEntity);
                            startActivityForResult(intentAssociate, 1);
                            break;
                        case "6"://科室
                            Intent intentKeshi = new Intent(this, AuthMedicalUserActivity.class);
                            intentKeshi.putExtra("cycle", cycleEntity);
                            try {
                                // authType is read from authinfo treated as a Map; if authinfo is
                                // not a map or lacks the key, the exception is logged and the
                                // screen opens without that extra.
                                intentKeshi.putExtra("authType", ((Map) cycleEntity.getAuthinfo()).get("authType").toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            startActivityForResult(intentKeshi, 1);
                            break;
                    }
                }
                break;
            case R.id.btn_subscribe:
                handleMessage2(5);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_more:
                // While the admin hint is showing, the first tap on the more button only dismisses
                // the hint instead of opening the menu.
                if (tv_more_hint.getVisibility() == View.VISIBLE) {
                    dismissAdminHint();
                } else {
                    showMoreMenu();
                }
                break;
            case R.id.iv_active:
                // Only the first activity is used, matching request 13 asking for a page size of
                // 1; the page URL carries the activity number and the current user's uuid.
                if (activityList != null && !activityList.isEmpty()) {
                    ActivityEntity activityEntity = activityList.get(0);
                    String urlStr = ApiUrls.getH5Host() + "/pages/activity/event_details/eventDetails?no=" + activityEntity.getNo() + "&uuid=" + UserInfo.getInstance().getUuid();
                    startActivity(new Intent(this, MyWebViewActivity.class).putExtra("title", cycleEntity.getTitle() + " " + activityEntity.getTitle()).putExtra("url", urlStr));
                }
                break;
            case R.id.iv_add:
                openActivity(JournalSubmissionsActivity.class, null);
                break;
            case R.id.iv_cloud:
                if (TextUtils.isEmpty(yunGroupId)) {
                    ToastUtils.show(this, "无云盘信息!");
                } else {
                    startActivity(new Intent(this, GroupDiskActivity.class).putExtra("groupID", yunGroupId).putExtra("chatName", cycleEntity.getTitle()));
                }
                break;
            case R.id.tv_groups_hint:
                // Members go to the group list only if real-name auth passes and at least one
                // group was loaded; non-members get the auth popup instead.
                if (cycleEntity == null) return;
                if (cycleEntity.isJoin() == 1) {
                    if (ChatUiUtils.ensureRealNameAuth(this) && groupList != null && !groupList.isEmpty()) {
                        startActivity(new Intent(this, JkhGroupActivity.class).putExtra("cycleId", cycleEntity.getCycleId()));
                    }
                } else {
                    showAuthPopup();
                }
                break;
            case R.id.tv_heat:
            case R.id.tv_rank:
                // Maps the intent mark to a rank-screen tab: department 1, magazine 2, cooperation
                // 3, and association or any other mark stays 0. Both the heat and the rank labels
                // open the same screen.
                int tabType = 0;
                switch (mark) {
                    case "6"://科室
                        tabType = 1;
                        break;
                    case "3"://杂志
                        tabType = 2;
                        break;
                    case "7"://协作体
                        tabType = 3;
                        break;
                    case "2"://协会
                        tabType = 0;
                        break;
                }
                startActivity(new Intent(this, RankActivity.class).putExtra("index", tabType));
                break;
            case com.gartero.chat.R.id.tv_name:
                // Only magazines react to a tap on the name, by opening the intro popup.
                if (cycleEntity != null && TextUtils.equals(cycleEntity.getMark(), "3"))
                    showIntroPopup();
                break;
            case R.id.tv_intro:
                if (cycleEntity != null) {
                    // Magazines show the intro popup; other kinds open a separate page with the
                    // intro text, and nothing happens when that text is empty.
                    if (TextUtils.equals(cycleEntity.getMark(), "3")) {
                        showIntroPopup();
                    } else if (!TextUtils.isEmpty(cycleEntity.getMani())) {
                        startActivity(new Intent(this, SimpleIntroActivity.class).putExtra("intro", cycleEntity.getMani()));
                    }
                }
                break;
            case R.id.tv_restrict:
                if (cycleEntity != null) {
                    // The submission-terms HTML is handed to the web view as a raw string rather
                    // than a URL.
                    if (TextUtils.isEmpty(cycleEntity.getPublishRestrict())) {
                        ToastUtils.show(this, "暂无稿约");
                    } else {
                        startActivity(new Intent(this, MyWebViewActivity.class).putExtra("title", "稿约").putExtra("htmlStr", cycleEntity.getPublishRestrict()));
                    }
                }
                break;
        }
    }

    /**
     * Storing false under this key stops showAdminHintIfNeeded from ever showing the hint again;
     * the status bar colour is reset from the dimmed shade used while the hint covers the page.
     */
    public final void dismissAdminHint() {
        PrefUtils.putBoolean2("cycle_admin_more_hint", false);
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5).statusBarDarkFont(true).init();
        view_hint.setVisibility(View.GONE);
        tv_more_hint.setVisibility(View.GONE);
    }

    /**
     * The popup is created once but refilled on each show, so it reflects the latest cycleEntity
     * after a refresh or CircleEvent.
     */
    public final void showIntroPopup() {
        if (introPopup == null)
            introPopup = new PopZzIntro(this, null);
        introPopup.fillData(cycleEntity);
        introPopup.show();
    }

    /**
     * The callback ignores which item was picked and routes only by the organization's mark in
     * onAuthSelected.
     */
    public final void showAuthPopup() {
        if (authPopup == null) {
            authPopup = new PopZzAuth(this, (poi, item, names) -> onAuthSelected(poi, item, names));
        }
        authPopup.show();
    }

    /**
     * Builds the entry list once, from role and join state at that moment: a joined plain member
     * gets share and quit; an admin of a magazine gets magazine management and share. Later role
     * changes patch the existing popup through addWord and removeWord instead of rebuilding it.
     */
    public final void showMoreMenu() {
        if (moreMenuPopup == null) {
            List<String> titles = new ArrayList<>();
            if (role != 0)
                titles.add(getRoleMenuLabel());
            titles.add("分享");
            if (cycleEntity.isJoin() == 1 && role == 0)
                titles.add("退出组织");
            moreMenuPopup = new PopMoreSelect(this, (poi, item, names) -> onMoreItemSelected(poi, item, names));
            moreMenuPopup.setData(titles);
        }
        moreMenuPopup.showAsDropDown(ibMore, 0, 0);
    }

    /**
     * The label text doubles as the menu key matched in onMoreItemSelected, so both places must
     * use the same strings; a null entity or null mark falls back to the magazine label.
     */
    public final String getRoleMenuLabel() {
        if (cycleEntity == null || cycleEntity.getMark() == null) {
            return "杂志管理";
        }
        switch (cycleEntity.getMark()) {
            case "6":
                return "科室管理";
            case "2":
                return "协会管理";
            case "7":
                return "协作管理";
            default:
                return "杂志管理";
        }
    }

    /**
     * The pref defaults to true, so admins (role 1 or 2) see the hint until dismissAdminHint
     * stores false.
     */
    public final void showAdminHintIfNeeded() {
        if ((role == 1 || role == 2) && PrefUtils.getBoolean2("cycle_admin_more_hint", true)) {
            ImmersionBar.with(this).statusBarColor(R.color.grayf5_alpha_80).statusBarDarkFont(true).init();
            view_hint.setVisibility(View.VISIBLE);
            tv_more_hint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built once with hideYyq applied at creation, then reused for every later share.
     */
    public final void showFileShareMenu() {
        if (fileSharePopup == null) {
            fileSharePopup = new PopFileShare(this, (poi, item, names) -> onShareSelected(poi, item, names));
            fileSharePopup.hideYyq();
        }
        fileSharePopup.show();
    }

    /**
     * Positions 10, 11 and 12 pick WeChat, WeChat Moments and QQ; any other value of 10 or more
     * throws. Position 0 shares to friends and 1 to business groups. For example 11 on a
     * department shares the department page URL with the department default image.
     */
    private void onShareSelected(int poi, Object item, String[] names) {
        if (poi >= 10) {
            SHARE_MEDIA platform;
            switch (poi) {
                case 10:
                    platform = SHARE_MEDIA.WEIXIN;
                    break;
                case 11:
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case 12:
                    platform = SHARE_MEDIA.QQ;
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + poi);
            }
            // Each kind gets its own H5 detail page and fallback image; a mark outside 2, 3, 6 and
            // 7 shares nothing.
            switch (cycleEntity.getMark()) {
                case "2":
                    shareToPlatform(platform, ApiUrls.getH5Host() + "/pages/associationDetails/associationDetails?cycleId=" + cycleEntity.getCycleId(), R.drawable.img_xh_default_c);
                    break;
                case "3":
                    shareToPlatform(platform, ApiUrls.getH5Host() + "/pages/magazineDetails/magazineDetails?cycleId=" + cycleEntity.getCycleId(), R.mipmap.ic_launcher);
                    break;
                case "6":
                    shareToPlatform(platform, ApiUrls.getH5Host() + "/pages/departmentDetails/departmentDetails?cycleId=" + cycleEntity.getCycleId(), R.drawable.img_ks_default_c);
                    break;
                case "7":
                    shareToPlatform(platform, ApiUrls.getH5Host() + "/pages/cooperationDetails/cooperationDetails?cycleId=" + cycleEntity.getCycleId(), R.drawable.img_xzq_default_c);
                    break;
            }
        } else if (poi == 0) {
            shareToFriends();
        } else if (poi == 1) {
            shareToBusinessGroups();
        }
    }

    public final void shareToFriends() {
        // The friend list comes back in onActivityResult under this code and is then sent by
        // request 14.
        startActivityForResult(new Intent(this, ShareSelectFriendsActivity.class), 4177);
    }

    public final void shareToBusinessGroups() {
        // The chosen group ids and names come back in onActivityResult under this code and are
        // sent from there.
        startActivityForResult(new Intent(this, ShareToMyBusinessGroupsActivity.class), 4178);
    }

    /**
     * The result listener is set again on each share, so the latest call decides where the result
     * toast goes.
     */
    public final void shareToPlatform(SHARE_MEDIA platform, String url, int defaultImage) {
        UmengShareHelper.INSTANCE.setListener((b, s) -> onShareResult(b, s));
        Bitmap bitmap;
        // A magazine with a logo reuses the bitmap Glide already put into the magazine logo view,
        // falling back to the generic circle logo when that bitmap is null; all other cases decode
        // the given default image.
        if (TextUtils.equals(cycleEntity.getMark(), "3") && !TextUtils.isEmpty(cycleEntity.getLogo())) {
            bitmap = ((BitmapDrawable) ivLogoZz.getDrawable()).getBitmap();
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_circle_logo);
            }
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), defaultImage);
        }
        UMImage image = new UMImage(this, UmengShareHelper.changeColor(bitmap));
        String description;
        // Departments describe themselves by hospital name when one is set, otherwise everyone
        // uses the intro text; if that is empty too, the fixed slogan is used. The same rule is
        // repeated for request 14 and for group sharing.
        if (TextUtils.equals("6", cycleEntity.getMark())) {
            if (TextUtils.isEmpty(cycleEntity.getHospName()))
                description = cycleEntity.getMani();
            else
                description = cycleEntity.getHospName();
        } else {
            description = cycleEntity.getMani();
        }
        if (TextUtils.isEmpty(description))
            description = "拓展医护人脉，助力星医成长";
        UmengShareHelper.INSTANCE.shareLink(url, cycleEntity.getTitle(), description, image, platform, this);
    }

    /**
     * The success flag is not checked; the share helper's message is shown either way.
     */
    private void onShareResult(boolean success, String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * A null mark leaves the popup without effect; other kinds open the same screens as the join
     * button, with cooperation groups handled separately.
     */
    private void onAuthSelected(int poi, Object item, String[] names) {
        if (cycleEntity.getMark() == null)
            return;
        switch (cycleEntity.getMark()) {
            default:
                Intent intentMagazine = new Intent(this, AuthMagazineActivity.class);
                intentMagazine.putExtra("cycle", cycleEntity);
                startActivityForResult(intentMagazine, 1);
                break;
            case "2":
                Intent intentAssociate = new Intent(this, AuthAssociationUserActivity.class);
                intentAssociate.putExtra("cycle", cycleEntity);
                startActivityForResult(intentAssociate, 1);
                break;
            case "7":
                // Cooperation users without an id card number first do real-name auth under
                // request code 2; onActivityResult then opens the upload screen under code 1.
                if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                    startActivityForResult(new Intent(this, AuthRealnameActivity.class).putExtra("come_from", "xiezuo"), 2);
                } else {
                    startActivityForResult(new Intent(this, UploadAuthXzqActivity.class).putExtra("cycleId", cycleEntity.getCycleId()), 1);
                }
                break;
            case "6":
                Intent intentKeshi = new Intent(this, AuthMedicalUserActivity.class);
                intentKeshi.putExtra("cycle", cycleEntity);
                try {
                    intentKeshi.putExtra("authType", ((Map) cycleEntity.getAuthinfo()).get("authType").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intentKeshi, 1);
                break;
        }
    }

    private void onQuitConfirmed(int poi, Object item, String[] names) {
        // The confirmation callback ignores its arguments and sends the quit request, handled as
        // code 15 in onSuccess2.
        handleMessage2(15);
    }

    /**
     * Matches on the tapped entry's text rather than its position, because the list changes with
     * role and join state; any exception, such as an empty names array, is only logged.
     */
    private void onMoreItemSelected(int poi, Object item, String[] names) {
        try {
            int action = -1;
            switch (names[0]) {
                case "杂志管理":
                    action = 0;
                    break;
                case "协会管理":
                    action = 1;
                    break;
                case "科室管理":
                    action = 2;
                    break;
                case "协作管理":
                    action = 3;
                    break;
                case "分享":
                    action = 4;
                    break;
                case "退出组织":
                    action = 5;
                    break;
            }
            switch (action) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // All four management labels open the same manager screen, passing the entity,
                    // the loaded group count (0 before groups load) and the role.
                    startActivity(new Intent(this, JournalManagerActivity.class).putExtra("entity", cycleEntity).putExtra("groupNum", groupList != null ? groupList.size() : 0).putExtra("role", role));
                    break;
                case 4://分享
                    if (cycleEntity.getMark() == null) {
                        ToastUtil.toastShortMessage("分享敬请期待!");
                    } else {
                        showFileShareMenu();
                    }
                    break;
                case 5://退出组织
                    // A new confirmation popup is built on every quit attempt.
                    PopPublicCheck popCheck = new PopPublicCheck(this, (poi2, item2, names2) -> onQuitConfirmed(poi2, item2, names2));
                    popCheck.setTitle("是否退出该组织");
                    popCheck.show();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshData() {
        // Pull-to-refresh repeats request 7, whose success re-fires all follow-up requests and
        // redraws the header.
        handleMessage2(7, cycleId);
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject jRes, String simpleName, String... showMsg) throws JSONException {
        // The follow toggle is applied locally and the response body is not read; liked with a
        // count of 10 becomes not liked with 9, and the reverse adds 1.
        if (requestCode == 5) {//关注和取消关注
            if (cycleEntity.isLike() == 1) {
                cycleEntity.setLike(0);
                cycleEntity.setLikeCount(cycleEntity.getLikeCount() - 1);
            } else {
                cycleEntity.setLike(1);
                cycleEntity.setLikeCount(cycleEntity.getLikeCount() + 1);
            }
            refreshLikeState();
        } else if (requestCode == 7) {
            JSONObject jsonObject = jRes.getJSONObject("data");
            // An empty list means the organization could not be found, so the page closes after a
            // toast.
            List<CircleEntity> list = JsonUtils.fromJsonList(jsonObject.getString("cycleList"), CircleEntity.class);
            if (list.isEmpty()) {
                ToastUtil.toastShortMessage("数据错误!");
                finish();
            } else {
                // cycleEntity must be set before the follow-up requests below, because
                // handleMessage2 reads its id and mark while building each one.
                cycleEntity = list.get(0);
                handleMessage2(8); // 组织内包括的群组
                handleMessage2(9);
                handleMessage2(11);
                handleMessage2(13);
                handleMessage2(16);
                refreshDetail();
            }
        } else if (requestCode == 8) {// 组织内包括的群组
            JSONObject jsonObject = jRes.getJSONObject("data");
            groupList = JsonUtils.fromJsonList(jsonObject.getString("groupInfo"), JkhGroupEntity.class);
            // With no groups the hint shows an arrow and a kind-specific group name; with groups
            // the arrow is removed and the auto-scrolling list is shown instead.
            if (groupList.isEmpty()) {
                tvGroupsHint.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.icon_arrow_right_gray), null);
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
                tvGroupsHint.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                rvGroups.setVisibility(View.VISIBLE);
                setupGroupList();
            }
            // The cloud-disk group id is optional; without it the cloud button shows a "no cloud
            // disk" toast.
            if (jsonObject.has("groupYun")) {    // 群组云盘信息
                yunGroupId = jsonObject.getJSONObject("groupYun").getString("groupid");
            }
        } else if (requestCode == 9) {// 置顶公告
            JSONObject jsonObject = jRes.getJSONObject("data");
            // Request 9 asks for at most two pinned notices on the first page.
            noticeList = JsonUtils.fromJsonList(jsonObject.getString("publicList"), JkhNoticeEntity.class);
            setupNoticeList();
        } else if (requestCode == 10) {// 我的角色
            JSONObject jsonObject = jRes.getJSONObject("data");
            // If the menu already exists its entries are swapped: non-zero roles gain the
            // management entry and lose quit, and role 0 loses the management entry and gains
            // quit.
            role = jsonObject.getInt("role");
            showAdminHintIfNeeded();
            if (moreMenuPopup != null) {
                if (role != 0) {
                    moreMenuPopup.addWord(getRoleMenuLabel());
                    moreMenuPopup.removeWord("退出组织");
                } else {
                    moreMenuPopup.removeWord(getRoleMenuLabel());
                    moreMenuPopup.addWord("退出组织");
                }
            }
        } else if (requestCode == 11) {//查询圈排名
            JSONObject jsonObject = jRes.getJSONObject("data");
            // Scans the ranking for this organization's id and shows its position as "NO.<orderNo>
            // "; with no match the rank text is left unchanged.
            JSONArray arr = jsonObject.getJSONArray("cycleList");
            if (arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject json = arr.getJSONObject(i);
                    if (json.has("cycleId") && TextUtils.equals(cycleEntity.getCycleId(), json.getString("cycleId"))) {
                        if (tvRank != null) {
                            tvRank.setText("NO." + json.getString("orderNo") + " ");
                        }
                    }
                }
            }
        } else if (requestCode == 13) {// 查询是否有活动通知
            JSONObject jsonObject = jRes.getJSONObject("data");
            // The activity icon is only ever made visible here, never hidden, so a refresh that
            // returns an empty list keeps it visible if a previous load had shown it.
            activityList = JsonUtils.fromJsonList(jsonObject.getString("list"), ActivityEntity.class);
            if (!activityList.isEmpty())
                ivActive.setVisibility(View.VISIBLE);
        } else if (requestCode == 14) {//分享组织
            // After a friend share succeeds, the selection kept by FriendSelectActivity is
            // cleared.
            FriendSelectActivity.clearSelectedContacts();
        } else if (requestCode == 15) {//退出组织
            // Shows the simpleName argument as the toast text, then returns the page to the
            // non-member state: join 0, no cloud button, role 0, and neither the management nor
            // the quit entry in the menu.
            ToastUtils.show(this, simpleName);
            cycleEntity.setJoin(0);
            ivCloud.setVisibility(View.GONE);
            role = 0;
            if (moreMenuPopup != null) {
                moreMenuPopup.removeWord(getRoleMenuLabel());
                moreMenuPopup.removeWord("退出组织");
            }
        } else if (requestCode == 16) {
            JSONObject jsonObject = jRes.getJSONObject("data");
            // Ads arrive as a JSON array converted back to a string for parsing; an empty result
            // leaves the banner hidden.
            List<AdEntity> list = JsonUtils.fromJsonList(jsonObject.getJSONArray("list").toString(), AdEntity.class);
            setupBanner(list);
        }
    }

    /**
     * Nothing is created until the first non-empty notice list arrives; once the adapter exists,
     * every later result replaces its list, even an empty one.
     */
    public final void setupNoticeList() {
        if (noticeAdapter == null) {
            if (noticeList == null || noticeList.isEmpty())
                return;
        }
        if (noticeAdapter == null) {
            rvTop.setLayoutManager(new CustomLinearLayoutManager(this));
            noticeAdapter = new JournalTopAdapter(noticeList, this);
            noticeAdapter.setOnItemClickListener((adapter, view, position) -> onNoticeClick(adapter, view, position));
            noticeAdapter.addChildClickViewIds(R.id.tv_more_item);
            noticeAdapter.setOnItemChildClickListener((adapter, view, position) -> onNoticeMoreClick(adapter, view, position));
            rvTop.setAdapter(noticeAdapter);
        } else {
            noticeAdapter.setList(noticeList);
        }
    }

    private void onNoticeMoreClick(BaseQuickAdapter adapter, View view, int position) {
        // The notice list screen receives the organization id under the "groupID" key and a
        // manager flag that is true for any non-zero role.
        startActivity(new Intent(this, GroupNoticeActivity.class).putExtra("groupID", cycleEntity.getCycleId()).putExtra("manager", role != 0).putExtra("mark", cycleEntity.getMark()));
    }

    private void onNoticeClick(BaseQuickAdapter adapter, View view, int position) {
        // Reuses the extras of this activity's own intent, adding the tapped notice under "info"
        // before opening its detail page.
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("info", noticeList.get(position));
        openActivity(GroupNoticeDetailActivity.class, bundle);
    }

    /**
     * The first call sets up the auto-polling list and starts it; later calls only swap the data.
     * onDestroy stops the polling.
     */
    public final void setupGroupList() {
        if (rvGroups.getAdapter() == null) {
            ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(this);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            rvGroups.setLayoutManager(layoutManager);
            rvGroups.setHasFixedSize(true);
            rvGroups.setItemAnimator(new DefaultItemAnimator());
            GroupLoopAdapter adapter = new GroupLoopAdapter(this, groupList);
            rvGroups.setAdapter(adapter);
            rvGroups.start();
        } else {
            ((GroupLoopAdapter) rvGroups.getAdapter()).setList(groupList);
        }
    }

    /**
     * The role request is sent only for members, so non-members keep role 0 and never see the
     * management entry.
     */
    public final void refreshDetail() {
        StringUtils.setNumberFont(tvRank, this, true);
        tvHeat.setText(StringUtils.formatCount(cycleEntity.getHotValue()) + "热力值");
        refreshHeader();
        refreshRestrictViews();
        if (cycleEntity.isJoin() == 1) {
            ivCloud.setVisibility(View.VISIBLE);
            handleMessage2(10);
        } else {
            ivCloud.setVisibility(View.GONE);
        }
        refreshLikeState();
    }

    public final void refreshHeader() {
        tvName.setText(cycleEntity.getTitle());
        tvIntro.setText(TextUtils.isEmpty(cycleEntity.getMani()) ? "暂无简介" : cycleEntity.getMani());
        // Magazines load their remote logo with a rounded border into a separate view; the other
        // logo view is made INVISIBLE rather than GONE, so it keeps its layout space.
        if (TextUtils.equals(cycleEntity.getMark(), "3")) {
            ivLogoZz.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.INVISIBLE);
            Glide.with(this).load(ApiUrls.getFullUrl(cycleEntity.getLogo())).apply(ImageOptions.roundedBorder(6, 1f, Color.parseColor("#E5E5E5"), R.drawable.img_zz_default)).into(ivLogoZz);
        } else {
            ivLogoZz.setVisibility(View.INVISIBLE);
            ivLogo.setVisibility(View.VISIBLE);
            // Cooperation groups get the cooperation image, departments get the department image
            // and their hospital name shown, and associations or any other mark get the
            // association image.
            int logoResId = TextUtils.equals(cycleEntity.getMark(), "7") ? R.drawable.img_xzq_default_c : R.drawable.img_xh_default_c;
            if (TextUtils.equals(cycleEntity.getMark(), "6")) {
                tvHosp.setVisibility(View.VISIBLE);
                tvHosp.setText(cycleEntity.getHospName());
                logoResId = R.drawable.img_ks_default_c;
            }
            Glide.with(this).load(logoResId).into(ivLogo);
        }
    }

    /**
     * A null mark returns early, and marks other than 2, 3, 6 and 7 leave these views as they are.
     */
    public final void refreshRestrictViews() {
        if (cycleEntity.getMark() == null)
            return;
        switch (cycleEntity.getMark()) {
            case "6"://科室
                groupRestrict.setVisibility(View.INVISIBLE);
                tvKsLocation.setVisibility(View.VISIBLE);
                tvKsLocation.setText(TextUtils.isEmpty(cycleEntity.getClinicinfo()) ? "未填写地址" : cycleEntity.getClinicinfo());
                break;
            case "3"://杂志
                groupRestrict.setVisibility(View.VISIBLE);
                tvLink.setText(TextUtils.isEmpty(cycleEntity.getPublishUrl()) ? "暂无" : cycleEntity.getPublishUrl());
                refreshPublishLabels();
                break;
            case "2"://协会
            case "7"://协作体
                groupRestrict.setVisibility(View.GONE);
                break;
        }
    }

    public final void refreshLikeState() {
        tvNum.setText(StringUtils.formatCount(cycleEntity.getLikeCount()) + "人关注");
        // The last argument is true when the user does not follow yet, so the button offers
        // following.
        ChatUiUtils.setFollowButton(this, btnSubscribe, cycleEntity.isLike() != 1);
    }

    /**
     * Builds magazine labels from publish levels split on single spaces, then cycle and address;
     * "A  B" splits into "A", "" and "B", the empty piece is dropped, and with no labels at all
     * the view is hidden.
     */
    public final void refreshPublishLabels() {
        List<String> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(cycleEntity.getPublishLevel())) {
            String[] levels = cycleEntity.getPublishLevel().split(" ");
            for (String s : levels) {
                if (s != null && s.length() > 0)
                    labels.add(s);
            }
        }
        if (!TextUtils.isEmpty(cycleEntity.getPublishCycle()))
            labels.add(cycleEntity.getPublishCycle());
        if (!TextUtils.isEmpty(cycleEntity.getPublishAddr()))
            labels.add(cycleEntity.getPublishAddr());
        if (!labels.isEmpty()) {
            lvLabel.setVisibility(View.VISIBLE);
            lvLabel.setLabels(labels);
        } else {
            lvLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleMessage2(int requestCode, String... params) {
        // Every call starts a fresh map and sets the inherited cachedString; all codes except 7
        // and 16 read cycleEntity and so need request 7 to have succeeded.
        dataMap = new ArrayMap<>();
        if (requestCode == 5) { // 关注圈子
            cachedString = ApiUrls.likeCycleUrl;
            dataMap.put("cycleId", cycleEntity.getCycleId());
        } else if (requestCode == 7) {//获取圈子信息
            cachedString = ApiUrls.cycleInfoUrl;
            dataMap.put("cycleId", params[0]);
        } else if (requestCode == 8) {//获取圈子群组信息
            cachedString = ApiUrls.cycleGroupsUrl;
            dataMap.put("cycleId", cycleEntity.getCycleId());
        } else if (requestCode == 9) {//获取圈子置顶公告列表
            cachedString = ApiUrls.cycleTopNoticesUrl;
            dataMap.put("cycleId", cycleEntity.getCycleId());
            dataMap.put("pageSize", 2);
            dataMap.put("page", 1);
        } else if (requestCode == 10) {//查询我的角色
            cachedString = ApiUrls.cycleRoleUrl;
            dataMap.put("cycleId", cycleEntity.getCycleId());
        } else if (requestCode == 11) {
            cachedString = ApiUrls.cycleRankUrl;
            dataMap.put("mark", cycleEntity.getMark());
        } else if (requestCode == 13) {//查询活动列表
            cachedString = ApiUrls.activityListUrl;
            dataMap.put("linkType", cycleEntity.getMark());
            dataMap.put("linkId", cycleEntity.getCycleId());
            dataMap.put("page", 1);
            dataMap.put("pageSize", 1);
        } else if (requestCode == 14) {//分享组织
            cachedString = ApiUrls.shareToFriendsUrl;
            try {
                String description;
                if (TextUtils.equals("6", cycleEntity.getMark())) {
                    if (TextUtils.isEmpty(cycleEntity.getHospName()))
                        description = cycleEntity.getMani();
                    else
                        description = cycleEntity.getHospName();
                } else {
                    description = cycleEntity.getMani();
                }
                if (TextUtils.isEmpty(description))
                    description = "拓展医护人脉，助力星医成长";
                String imgUrl = null;
                if (TextUtils.equals("3", cycleEntity.getMark()))
                    imgUrl = cycleEntity.getLogo();
                // The share payload replaces the map built above; if building it throws
                // JSONException, the trace is printed and the request is sent with the empty map.
                dataMap = ShareMessageBuilder.buildOrgShare(selectedFriends, cycleEntity.getTitle(), description, cycleEntity.getMark(), cycleEntity.getCycleId(), imgUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 15) {//退出圈子
            cachedString = ApiUrls.cycleQuitUrl;
            dataMap.put("cycleId", cycleEntity.getCycleId());
        } else if (requestCode == 16) {
            cachedString = ApiUrls.adListUrl;
            dataMap.put("type", 6);
            // The ad request uses the intent's cycleId rather than the loaded entity.
            dataMap.put("cycleId", cycleId);
        }
        showLoading();
        // The request code is copied into a final local so the anonymous callback can pass it on
        // with the original params.
        int finalRequestCode = requestCode;
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, finalRequestCode + ">>>>>" + cachedString + "--onSuccess:" + response.body());
                dismissLoading();
                // The raw body is handed to handleResponseString with the same code and params,
                // and results reach onSuccess2 under that code.
                handleResponseString(finalRequestCode, response.body(), params);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, cachedString + "--onError:" + response.body());
                showNetworkError();
                // A failed load of the organization itself closes the page, since nothing else can
                // be shown without it; other failures only show the network error.
                if (finalRequestCode == 7)
                    finish();
            }
        });
    }

    public final void setupBanner(List<AdEntity> list) {
        // An empty or missing list leaves the banner hidden; a single ad is shown without
        // indicator, looping or auto-turning.
        if (list == null || list.isEmpty()) return;
        cbBanner.setPages(AdBannerHolder::new, list);
        cbBanner.setVisibility(View.VISIBLE);
        cbBanner.setOnItemClickListener(poi -> onBannerItemClick(list, poi));
        if (list.size() > 1) {
            cbBanner.setPageIndicator(new int[]{R.drawable.indicator_point_nomal, R.drawable.indicator_point_select});
            cbBanner.setManualPageable(true);
            cbBanner.setCanLoop(true);
            // Several ads turn every 4000 ms, each page change animating over 800 ms, and can also
            // be swiped by hand.
            cbBanner.setScrollDuration(800);
            cbBanner.startTurning(4000L);
        }
    }

    private void onBannerItemClick(List<AdEntity> list, int poi) {
        // poi is the index of the tapped ad in the same list passed to setPages.
        AdJumper.openAd(this, list.get(poi));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 2:
                // Code 2 is the real-name step started for cooperation groups; on success the
                // upload screen opens under code 1.
                startActivityForResult(new Intent(this, UploadAuthXzqActivity.class).putExtra("cycleId", cycleEntity.getCycleId()), 1);
                break;
            case 4177:
                if (data == null) return;
                selectedFriends.clear();
                // The picker's "data" list replaces the selection, which request 14 then sends to
                // the server.
                selectedFriends = data.getStringArrayListExtra("data");
                handleMessage2(14);
                break;
            case 4178:
                if (data == null)
                    return;
                selectedGroupIds = data.getStringArrayListExtra("data");
                selectedGroupNames = data.getStringArrayListExtra("names");
                String description;
                if (TextUtils.equals("6", cycleEntity.getMark())) {
                    if (TextUtils.isEmpty(cycleEntity.getHospName()))
                        description = cycleEntity.getMani();
                    else
                        description = cycleEntity.getHospName();
                } else {
                    description = cycleEntity.getMani();
                }
                if (TextUtils.isEmpty(description))
                    description = "拓展医护人脉，助力星医成长";
                String imgUrl = null;
                if (TextUtils.equals("3", cycleEntity.getMark()))
                    imgUrl = cycleEntity.getLogo();
                // Group shares are sent directly through ShareMessageBuilder instead of through
                // handleMessage2, so no loading dialog or onSuccess2 result follows.
                ShareMessageBuilder.sendOrgShare(selectedGroupIds, selectedGroupNames, cycleEntity.getTitle(), description, cycleEntity.getMark(), cycleEntity.getCycleId(), imgUrl);
                break;

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleEvent(CircleEvent event) {
        // Runs on the main thread and ignores events for other organizations. Type 4 copies the
        // edited info and redraws the header; type 3 resets role to 0 and gives the menu the quit
        // entry in place of the management one.
        if (!TextUtils.equals(cycleEntity.getCycleId(), event.getEntity().getCycleId()))
            return;
        switch (event.getType()) {
            case 4:
                cycleEntity.copyInfo(event.getEntity());
                refreshHeader();
                break;
            case 3:
                role = 0;
                if (moreMenuPopup != null) {
                    moreMenuPopup.removeWord(getRoleMenuLabel());
                    moreMenuPopup.addWord("退出组织");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters and stops the group list's auto-scroll before the base class tears the
        // activity down.
        EventBus.getDefault().unregister(this);
        rvGroups.stop();
        super.onDestroy();
    }
}
