/*
 * Shows a screen titled 我的病例 with an ad banner on top, three tabbed case lists below, a search
 * button in the title bar and buttons to add a case or open labels. initView2 sets the title,
 * builds the tabs from three FenraLiaListFragment instances and starts the ad request, whose
 * response decides whether the banner card is shown. The fragment fields are shared between
 * setupTabs and refreshFragments, which runs when the add-case screen returns RESULT_OK. The view
 * fields are filled by the ButterKnife binding and must be bound before initView2 runs.
 */
package com.gartero.chat.activity.mcase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.main.AdJumper;
import api.ApiUrls;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gartero.chat.R;
import com.gartero.chat.activity.idea.IdeaLabelsActivity;
import com.gartero.chat.activity.mcase.fragment.FenraLiaListFragment;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AdEntity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.StringUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的病例
 */
public class MyFenraLiaActivity extends BaseCommonActivity {
    /**
     * The fields below are assigned by MyFenraLiaActivity_ViewBinding and set to null again by its
     * unbind(), so they are valid only between those two calls.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.card_head)
    CardView cardHead;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Holds the last parsed ad list; showBanner passes it to the banner and the click handler
     * indexes it, so both read the same list.
     */
    public List<AdEntity> adEntities;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_medical_case;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("我的病例");
        //加一个 搜索icon
        ivRight.setImageResource(R.drawable.ic_search_title);
        ivRight.setVisibility(View.VISIBLE);
        // This replaces any click listener already on ivRight; onClick has no ivRight case, so the
        // search screen is opened only from here.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyFenraLiaActivity.this, MedicalSearchActivity.class);
                startActivity(intent);
            }
        });

        setupTabs();
        loadAds();
    }

    /**
     * Assigned in setupTabs; refreshFragments dereferences them, so they must be set before any
     * activity result arrives.
     */
    public List<FenraLiaListFragment> allFragments;
    public FenraLiaListFragment allCasesFragment;
    public FenraLiaListFragment shareCasesFragment;
    public FenraLiaListFragment contestCasesFragment;

    public final void setupTabs() {
        // Titles and fragments are matched by position: index 0 is type 1, index 1 is type 2 and
        // index 2 is type 3, so both lists must change together.
        CharSequence[] titles = new CharSequence[]{"全部", "分享", "参赛"};
        allFragments = new ArrayList<>();
        allCasesFragment = FenraLiaListFragment.newInstance(1, null);
        shareCasesFragment = FenraLiaListFragment.newInstance(2, null);
        contestCasesFragment = FenraLiaListFragment.newInstance(3, null);
        allFragments.add(allCasesFragment);
        allFragments.add(shareCasesFragment);
        allFragments.add(contestCasesFragment);

        final ContactPagerAdapter contactPagerAdapter = new ContactPagerAdapter(getSupportFragmentManager(), titles, allFragments);
        //ViewPager
        viewPager.setAdapter(contactPagerAdapter);
        // With three pages the limit is 3, so all three tabs stay loaded once created instead of
        // being dropped when scrolled away.
        viewPager.setOffscreenPageLimit(allFragments.size());
        //tab
        tabLayout.setViewPager(viewPager);
    }

    public final void loadAds() {
        String adviceListUrl = ApiUrls.adviceListUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("type", 8);
        HttpClient.post(this, adviceListUrl, params, new HttpClient.Listener() {
            // A failed request is ignored, so the banner card keeps whatever visibility it had.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> params) throws JSONException {
                // getJSONObject and getJSONArray throw JSONException when data or data.list is
                // absent, and the exception leaves onSuccess before the card is touched.
                JSONObject datas = jsonObject.getJSONObject("data");
                adEntities = JsonUtils.fromJsonList(datas.getJSONArray("list").toString(), AdEntity.class);
                // Null or an empty list hides the whole card; one or more entries go to
                // showBanner.
                if (adEntities == null || adEntities.size() < 1) {
                    cardHead.setVisibility(View.GONE);
                } else {
                    showBanner();
                }
            }
        });
    }

    public final void showBanner() {
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, adEntities);
        // Only with two or more ads does the banner turn every 3000 ms and loop; a single ad is
        // shown without looping.
        if (adEntities.size() > 1) {
            convenientBanner.startTurning(3000L);
            convenientBanner.setCanLoop(true);
        } else {
            convenientBanner.setCanLoop(false);
        }
        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // i is the page position and indexes adEntities directly, which works because the
                // same list was passed to setPages.
                AdJumper.openAd(MyFenraLiaActivity.this, adEntities.get(i));
            }
        });
    }

    /**
     * banner
     */
    public static class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<AdEntity> {
        /**
         * Created in createView and reused by UpdateUI, so createView must run first for each
         * holder.
         */
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdEntity data) {
            // The stored image path is expanded to a full URL by ApiUrls.getFullUrl before Glide
            // loads it into this holder's view.
            com.bumptech.glide.Glide.with(context).load(ApiUrls.getFullUrl(data.getImgUrl())).into(imageView);
        }
    }

    @Override
    public void handleMessage2(int what, String... obj) {
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... obj) throws JSONException {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the add-case screen started from btnAdd, with RESULT_OK reloads the
        // lists; other results, including the labels screen's 99, change nothing here.
        if (resultCode == RESULT_OK && requestCode == 1) {
            refreshFragments();
        }
    }

    public void refreshFragments() {
        // Calls refresh on each tab's fragment, whether or not it is the visible one.
        allCasesFragment.refresh();
        shareCasesFragment.refresh();
        contestCasesFragment.refresh();
    }

    /**
     * ivRight is listed here but has no case below, so a tap routed through this method does
     * nothing.
     */
    @OnClick({R.id.ivBack, R.id.ivRight, R.id.btnAdd, R.id.btnLabel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnAdd:
                // When ensureRealNameAuth returns false, the add screen is not started and no
                // result with code 1 will come back.
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    startActivityForResult(new Intent(MyFenraLiaActivity.this, AddFenraLiaActivity.class), 1);
                }
                break;
            case R.id.btnLabel:
                Intent intent = new Intent(this, IdeaLabelsActivity.class);
                // type is passed as a String extra, not an int.
                intent.putExtra("type", "1");
                startActivityForResult(intent, 99);
                break;
        }
    }
}
