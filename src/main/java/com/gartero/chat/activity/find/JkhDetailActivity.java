/*
 * Loads one CircleEntity by the cycleId in the launch intent and shows it as a page: a collapsing
 * header with title, intro, type icon and counts, a follow button, and a tab strip over a
 * ViewPager of NewsListFragment3 lists. initView2 posts request 7, then builds the two default
 * tabs and the app bar; request 7's result stores circle, binds it and posts request 8, whose
 * labels append more tabs. handleMessage2 turns a request code into a URL and body, and onSuccess2
 * handles the parsed result for the same code. The more menu opens a share popup that either
 * shares a link through Umeng or opens a friend or group picker, whose result returns through
 * onActivityResult.
 */
package com.gartero.chat.activity.find;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.adapter.LabelTabAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.JkhLabelEntity;
import com.gartero.chat.fragment.NewsListFragment3;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.ScreenUtils;
import com.gartero.chat.widget.pop.PopFileShare;
import com.gartero.chat.widget.pop.PopMoreSelect;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.AppConstants;
import json.JsonUtils;
import network.HttpClient;
import app.main.ShareMessageBuilder;

/**
 * 健康号
 */
public class JkhDetailActivity extends BaseCommonActivity {

    @BindView(R.id.tb_mytitle)
    Toolbar tbMytitle;
    @BindView(R.id.view_title_bg)
    View viewTitleBg;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.iv_background)
    ImageView ivBackground;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back_black)
    ImageView ivBackBlack;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_more_black)
    ImageView ivMoreBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_logo_type)
    ImageView ivLogoType;
    @BindView(R.id.tv_attent)
    Button tvAttent;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    /**
     * True once the offset listener has applied the fully collapsed look, so later offsets past
     * 450 skip redoing it; reset to false whenever the offset falls back below 450.
     */
    public boolean titleDark = false;
    /**
     * Null until request 7 returns a non-empty cycleList. Click handlers check for null; requests
     * 5, 8 and 14 and the friend and group share paths read it without a check.
     */
    public CircleEntity circle;
    public List<String> tabTitles;
    public LabelTabAdapter tabAdapter;
    public List<Fragment> fragments;
    public PopMoreSelect moreSelectPop;
    public PopFileShare sharePop;

    /**
     * Group ids and names returned by the group picker (request code 4178), passed to
     * ShareMessageBuilder.sendOrgShare.
     */
    public List<String> selectedIds;
    public List<String> selectedNames;
    /**
     * User ids returned by the friend picker (request code 4177), read by request 14 as the
     * recipients.
     */
    public List<String> selectedUserIds = new ArrayList<>();

    @Override
    public boolean isBackEnabled() {
        // Returning false leaves the base class back handling off; iv_back and iv_back_black call
        // finish() in onViewClicked instead.
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_jkh_detail;
    }

    /**
     * Request codes: 5 toggles follow, 7 loads the circle, 8 loads the label list, 14 batch-sends
     * a share message. Each call replaces the shared dataMap and cachedString and posts at once,
     * so a nested call (7's result firing 8) cannot disturb a request already sent.
     */
    @Override
    public void handleMessage2(int what, String... args) {
        Map<String, Object> dataMap = new ArrayMap<>();
        this.dataMap = dataMap;
        if (what == 5) {
            cachedString = ApiUrls.likeHealthnoUrl;
            dataMap.put("cycleId", circle.getCycleId());
        } else if (what == 7) {
            cachedString = ApiUrls.listHealthnoUrl;
            // args[0] is the cycleId from the launch intent; request 7 is the only code that reads
            // args.
            dataMap.put("cycleId", args[0]);
        } else if (what == 8) {
            cachedString = ApiUrls.cycleLabelListUrl;
            dataMap.put("cycleId", circle.getCycleId());
            // Only the first page of five labels is requested, so at most five label tabs are
            // added after the two defaults.
            this.dataMap.put("page", 1);
            this.dataMap.put("pageSize", 5);
        } else if (what == 14) {
            cachedString = ApiUrls.batchSendMsgUrl;
            try {
                String des;
                // Description rule: for mark "6" the hospital name wins when present, otherwise
                // the intro (mani); an empty result falls back to the fixed slogan.
                // onActivityResult repeats this rule for group sharing, so change both together.
                if (TextUtils.equals("6", circle.getMark())) {
                    if (TextUtils.isEmpty(circle.getHospName())) {
                        des = circle.getMani();
                    } else {
                        des = circle.getHospName();
                    }
                } else {
                    des = circle.getMani();
                }
                if (TextUtils.isEmpty(des)) {
                    des = "拓展医护人脉，助力星医成长";
                }
                // The builder's map replaces dataMap entirely, so the cycleId-style body built
                // above is not used for this request.
                this.dataMap = ShareMessageBuilder.buildOrgShare(selectedUserIds, circle.getTitle(), des, "-602", circle.getCycleId(), ApiUrls.getFullUrl(circle.getLogo()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        showLoading();
        HttpClient.postRaw(this, cachedString, this.dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                // Without request 7 there is no circle to show, so the page closes; other failures
                // only report the error.
                if (what == 7) {//获取圈信息请求失败
                    finish();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The request code and the original args go with the body, so the result can be
                // matched to the request that produced it.
                handleResponseString(what, response.body(), args);
            }
        });
    }

    @Override
    public void onSuccess2(int what, JSONObject resultJson, String msg, String... args) throws JSONException {
        // The follow flag and count flip locally from the cached state; the response body itself
        // is not read, so the shown count is the previous count plus or minus one (e.g. 120
        // followers and not followed becomes 121, "已关注").
        if (what == 5) {
            if (circle.isLike() == 1) {
                circle.setLike(0);
                circle.setLikeCount(circle.getLikeCount() - 1);
                ToastUtil.toastShortMessage("已取消关注");
            } else {
                circle.setLike(1);
                circle.setLikeCount(circle.getLikeCount() + 1);
                ToastUtil.toastShortMessage("关注成功");
            }
            updateFollowState();
        } else if (what == 7) {
            JSONObject data = resultJson.getJSONObject("data");
            // Only the first element of cycleList is used; an empty list is treated as bad data
            // and closes the page.
            List<CircleEntity> circleEntities = JsonUtils.fromJsonList(data.getString("cycleList"), CircleEntity.class);
            if (circleEntities.isEmpty()) {
                ToastUtil.toastShortMessage("数据错误!");
                finish();
            } else {
                circle = circleEntities.get(0);
                // Request 8 needs circle's cycleId, so it is sent only after circle is assigned.
                handleMessage2(8);
                bindCircleData();
            }
        } else if (what == 8) {
            JSONObject data = resultJson.getJSONObject("data");
            List<JkhLabelEntity> labelEntities = JsonUtils.fromJsonList(data.getString("helpList"), JkhLabelEntity.class);
            if (!labelEntities.isEmpty()) {
                for (JkhLabelEntity label : labelEntities) {
                    // tabTitles and fragments must stay the same length and order, since a tab's
                    // position is also its ViewPager page index.
                    tabTitles.add(label.getLabel());
                    fragments.add(NewsListFragment3.newInstanceWithLabel(3, AppConstants.newsListArg, circle.getCycleId(), label.getId()));
                }
                // Insertion starts at 2 because positions 0 and 1 hold the default tabs; e.g.
                // three labels become tabs 2, 3 and 4 and the pager grows to five pages.
                tabAdapter.notifyItemRangeInserted(2, labelEntities.size());
                vpPager.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Both parameters are ignored; the status bar always gets dark text.
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 设置黑色状态栏文字
                .init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or a null result intent do nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 4177) {
            if (data == null) {
                return;
            }
            // 选择转发好友成功回调
            selectedUserIds.clear();
            // The returned list replaces selectedUserIds before request 14 reads it.
            selectedUserIds = data.getStringArrayListExtra("data");
            handleMessage2(14);
        } else if (requestCode == 4178) {
            if (data == null) {
                return;
            }
            selectedIds = data.getStringArrayListExtra("data");
            selectedNames = data.getStringArrayListExtra("names");
            String des;
            if (TextUtils.equals("6", circle.getMark())) {
                if (TextUtils.isEmpty(circle.getHospName())) {
                    des = circle.getMani();
                } else {
                    des = circle.getHospName();
                }
            } else {
                des = circle.getMani();
            }
            if (TextUtils.isEmpty(des)) {
                des = "拓展医护人脉，助力星医成长";
            }
            // Group sharing goes through ShareMessageBuilder directly, with no request through
            // handleMessage2, unlike friend sharing.
            ShareMessageBuilder.sendOrgShare(selectedIds, selectedNames, circle.getTitle(), des, "-602", circle.getCycleId(), ApiUrls.getFullUrl(circle.getLogo()));
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        String cycleId = getIntent().getStringExtra("cycleId");
        // The request is only posted here; initTabs and initAppBar run before its result is
        // handled, and request 8's result appends to the lists initTabs creates.
        handleMessage2(7, cycleId);
        initTabs(cycleId);
        initAppBar();
    }

    public final void initTabs(String cycleId) {
        tabTitles = new ArrayList<>();
        //默认 最新,最热
        tabTitles.add("最新");
        tabTitles.add("最热");
        rvTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new LabelTabAdapter(this, tabTitles);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the selected tab again is ignored; otherwise the tab highlight and the pager
            // move together.
            if (position == tabAdapter.getSelectedPosition()) {
                return;
            }
            tabAdapter.setSelection(position);
            vpPager.setCurrentItem(position);
        });
        rvTab.setAdapter(tabAdapter);
        fragments = new ArrayList<>();
        fragments.add(NewsListFragment3.newInstance(2, AppConstants.newsListArg, cycleId));
        fragments.add(NewsListFragment3.newInstance(0, AppConstants.newsListArg, cycleId));
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; getCount
        // reads fragments live, so notifyDataSetChanged after request 8 exposes the new pages.
        vpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes the pager instead of
                // tapping a tab.
                tabAdapter.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void updateFollowState() {
        // Counts pass through StringUtils.formatCount before the fixed labels are appended.
        tvNum.setText(StringUtils.formatCount(circle.getNewsCount()) + "篇文章  " + StringUtils.formatCount(circle.getLikeCount()) + "人关注");
        // isLike() == 1 means followed (gray "已关注"); any other value shows the blue "+ 关注" button.
        if (circle.isLike() == 1) {
            tvAttent.setBackgroundResource(R.drawable.shape_gray_frame_8dp);
            tvAttent.setTextColor(ContextCompat.getColor(activity, R.color.gray_c));
            tvAttent.setText("已关注");
        } else {
            tvAttent.setBackgroundResource(R.drawable.shape_blue_7671f8_8);
            tvAttent.setTextColor(Color.WHITE);
            tvAttent.setText("+ 关注");
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_back_black, R.id.iv_more, R.id.iv_more_black, R.id.tv_attent, R.id.iv_logo_type, R.id.tv_intro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_black:
                finish();
                break;
            case R.id.iv_more:
            case R.id.iv_more_black:
                showMoreMenu();
                break;
            case R.id.tv_attent:
                // circle is still null until request 7 succeeds, so these clicks are ignored until
                // then.
                if (circle != null) {
                    handleMessage2(5);
                }
                break;
            case R.id.iv_logo_type:
                if (circle != null) {
                    startActivity(new Intent(this, ZzDetailV2Activity.class)
                            .putExtra("cycleId", circle.getCycleId())
                            .putExtra("mark", circle.getMark()));
                }
                break;
            case R.id.tv_intro:
                if (circle != null) {
                    // The intro page opens only when the circle has a non-empty mani.
                    if (!TextUtils.isEmpty(circle.getMani())) {
                        startActivity(new Intent(this, SimpleIntroActivity.class)
                                .putExtra("intro", circle.getMani()));
                    }
                }
                break;
        }
    }

    public final void bindCircleData() {
        tvTitle.setText(circle.getTitle());
        tvIntro.setText(TextUtils.isEmpty(circle.getMani()) ? "暂无简介" : circle.getMani());
        //设置顶部标志
        tvTitle.setText(circle.getTitle());
        // Only marks "2", "3" and "6" set a type icon; any other or null mark leaves the layout's
        // default image.
        if (circle.getMark() != null) {
            switch (circle.getMark()) {
                case "2":
                    ivLogoType.setImageResource(R.drawable.ic_jkh_xh);
                    break;
                case "3":
                    ivLogoType.setImageResource(R.drawable.ic_jkh_zz);
                    break;
                case "6":
                    ivLogoType.setImageResource(R.drawable.ic_jkh_ks);
                    break;
            }
        }
        Glide.with(this)
                .load(ApiUrls.getFullUrl(circle.getLogo()))
                .placeholder(R.drawable.img_bg_beacon)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(3, 50)))
                .into(ivBackground);
        updateFollowState();
    }

    public final void showMoreMenu() {
        // The popup is built once and reused; its only item is "分享", which opens the share popup.
        if (moreSelectPop == null) {
            List<String> items = new ArrayList<>();
            items.add("分享");
            moreSelectPop = new PopMoreSelect(this, (eventType, data, selects) -> {
                switch (selects[0]) {
                    case "分享":
                        showShareMenu();
                        break;
                    case "退出组织":
                        ToastUtil.toastShortMessage("退出组织敬请期待!");
                        break;
                }
            });
            moreSelectPop.setData(items);
        }
        moreSelectPop.showAsDropDown(ivMoreBlack, 0, 0);
    }

    public final void showShareMenu() {
        if (sharePop == null) {
            sharePop = new PopFileShare(this, (eventType, data, selects) -> {
                // Popup event types: 0 friends picker, 1 groups picker, 10 WeChat, 11 WeChat
                // Moments, 12 QQ; other types do nothing.
                switch (eventType) {
                    case 10:
                        shareToPlatform(SHARE_MEDIA.WEIXIN);
                        break;
                    case 12:
                        shareToPlatform(SHARE_MEDIA.QQ);
                        break;
                    case 1:
                        openShareGroups();
                        break;
                    case 11:
                        shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 0:
                        openShareFriends();
                        break;
                }
            });
            sharePop.hideYyq();
        }
        sharePop.show();
    }

    public final void shareToPlatform(SHARE_MEDIA share_media) {
        if (circle == null) {
            return;
        }
        // 跳转链接
        String shareUrl = ApiUrls.getH5Host() + "/pages/healthDetails/healthDetails?cycleId=" + circle.getCycleId();
        String summary = TextUtils.isEmpty(circle.getMani()) ? "拓展医护人脉，助力星医成长" : circle.getMani();
        // The listener is set on the shared helper before every share, so the result toast shows
        // in this activity.
        UmengShareHelper.INSTANCE.setListener(this::onShareResult);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The thumbnail is the launcher icon run through UmengShareHelper.changeColor.
        UMImage thumb = new UMImage(this, UmengShareHelper.changeColor(bitmap));
        UmengShareHelper.INSTANCE.shareLink(shareUrl, circle.getTitle(), summary, thumb, share_media, this);
    }

    private void onShareResult(boolean success, String message) {
        ToastUtils.show(this, message);
    }

    // 跳转到选择好友
    public final void openShareFriends() {
        Intent intent = new Intent(this, ShareSelectFriendsActivity.class);
        startActivityForResult(intent, 4177);
    }

    // 跳转到选择群组
    public final void openShareGroups() {
        Intent intent = new Intent(this, ShareToMyBusinessGroupsActivity.class);
        startActivityForResult(intent, 4178);
    }

    public final void initAppBar() {
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) tbMytitle.getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The toolbar grows by the status bar height so its content sits below the status bar when
        // the header is collapsed.
        layoutParams.height += statusBarHeight;
        tbMytitle.setLayoutParams(layoutParams);
        app_bar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (AppBarLayout appBarLayout, int verticalOffset) -> {
            // verticalOffset is zero or negative while collapsing, so its absolute value is the
            // distance scrolled.
            int absOffset = Math.abs(verticalOffset);
            if (absOffset < 450) {
                viewLine.setVisibility(View.GONE);
                // Title background alpha grows linearly over the first 450 px, e.g. offset -225
                // gives 0.5.
                float rate = absOffset / 450f;
                viewTitleBg.setAlpha(rate);
                titleDark = false;
                // Under 150 px the light icons show over the image; from 150 to 449 px the dark
                // icons show, fading in with the same rate (e.g. 300 px gives about 0.67).
                if (absOffset < 150) {
                    ivBack.setVisibility(View.VISIBLE);
                    ivMore.setVisibility(View.VISIBLE);
                    ivBackBlack.setVisibility(View.INVISIBLE);
                    ivMoreBlack.setVisibility(View.INVISIBLE);
                } else {
                    ivBack.setVisibility(View.GONE);
                    ivMore.setVisibility(View.GONE);
                    ivBackBlack.setVisibility(View.VISIBLE);
                    ivMoreBlack.setVisibility(View.VISIBLE);
                    ivBackBlack.setAlpha(rate);
                    ivMoreBlack.setAlpha(rate);
                }
            } else if (!titleDark) {
                viewTitleBg.setAlpha(1);
                ivBackBlack.setAlpha(1);
                ivMoreBlack.setAlpha(1);
                titleDark = true;

                ivBack.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
                ivBackBlack.setVisibility(View.VISIBLE);
                ivMoreBlack.setVisibility(View.VISIBLE);

                viewLine.setVisibility(View.VISIBLE);
            }
        });
    }

}
