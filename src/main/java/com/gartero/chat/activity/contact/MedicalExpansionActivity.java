/*
 * Shows a three-tab screen whose tabs are built only after a label request returns. initView2 sets
 * the title and calls handleMessage2(requestCode), which posts to the user-label URL. A success
 * hands the body to handleResponseString. onSuccess2 reads workType from the response, stores it
 * in preferences and builds the tabs. On a network error the tabs are still built through
 * refreshTabs with whatever workType holds, which is null on the first load. setupTabs can run
 * more than once, and each run installs a new adapter with new fragment instances.
 */
package com.gartero.chat.activity.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.SearchFriendsActivity;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthDefaultEntity;
import com.gartero.chat.fragment.ExpandClassmateFragment;
import com.gartero.chat.fragment.ExpansionInterestFragment;
import com.gartero.chat.fragment.ExpansionSameVillageFragment;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

public class MedicalExpansionActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Replaced on every setupTabs call. Its order must match the fragment list, because the pager
     * adapter pairs titles and fragments by index.
     */
    public CharSequence[] tabTitles = {"同校", "同乡", "同趣"};
    /**
     * A compile-time constant (10), so it can be a switch case label. The same value tags the
     * request and is checked again in onSuccess2.
     */
    public final int requestCode = 10;

    /**
     * Null until a label response is parsed. setupTabs compares it against "1".
     */
    public String workType;

    /**
     * Gives the anonymous network callback a direct way to rebuild the tabs on this activity.
     */
    public static void refreshTabs(MedicalExpansionActivity activity) {
        activity.setupTabs();
    }

    @Override
    public void handleMessage2(int which, String... udInfo) {
        // The loader is dismissed only in onSuccess. The error path shows the network error
        // instead.
        showLoading();
        // A new empty map on every call, so the request carries no parameters.
        dataMap = new HashMap<>();
        switch (which) {
            // Only requestCode selects a URL. Any other value leaves cachedString with whatever it
            // held before.
            case requestCode:
                cachedString = ApiUrls.userLabelUrl;
                break;
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // Forwards which and udInfo, so the response can be matched to the request that
                // produced it.
                handleResponseString(which, response.body(), udInfo);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                // Builds the tabs even after a failure, so the screen is not left without pages.
                refreshTabs(MedicalExpansionActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_expansion;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("医脉拓展");
        titleBottomDivider.setVisibility(View.GONE);
        handleMessage2(requestCode);
    }

    @Override
    public void onSuccess2(int which, JSONObject jsonObject, String errorCode, String... udInfo) throws JSONException {
        if (which == requestCode) {
            // Expects data.userLabelList to be an object. Either key missing makes getJSONObject
            // throw the declared JSONException.
            JSONObject data = jsonObject.getJSONObject("data").getJSONObject("userLabelList");
            AuthDefaultEntity response = JsonUtils.fromJson(data.toString(), AuthDefaultEntity.class);
            // A null parse result leaves workType unchanged and the tabs unbuilt.
            if (response != null) {
                workType = response.getWorkType();
                // Persists the value under the key "workType" before the tabs are built.
                PrefUtils.putString2("workType", workType);
                setupTabs();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                openActivity(SearchFriendsActivity.class, null);
                break;
        }
    }

    public final void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // A workType of "1" and every other value, null included, produce the same three titles
        // and fragments in the same order.
        if (TextUtils.equals("1", workType)) {
            tabTitles = new CharSequence[]{"同校", "同乡", "同趣"};
            ExpandClassmateFragment expandTeaFragment = ExpandClassmateFragment.newInstance("2", null);
            ExpansionSameVillageFragment sameVillageFragment = new ExpansionSameVillageFragment();
            ExpansionInterestFragment expandDoctorFragment = ExpansionInterestFragment.newInstance("4", null);
            fragments.add(expandTeaFragment);
            fragments.add(sameVillageFragment);
            fragments.add(expandDoctorFragment);
        } else {
            tabTitles = new CharSequence[]{"同校", "同乡", "同趣"};
            ExpandClassmateFragment expandTeaFragment = ExpandClassmateFragment.newInstance("2", null);
            ExpansionSameVillageFragment sameVillageFragment = new ExpansionSameVillageFragment();
            ExpansionInterestFragment expandDoctorFragment = ExpansionInterestFragment.newInstance("4", null);
            fragments.add(expandTeaFragment);
            fragments.add(sameVillageFragment);
            fragments.add(expandDoctorFragment);
        }
        // The adapter pairs tabTitles[i] with fragments.get(i). Here that gives three pages.
        ContactPagerAdapter pagerAdapter = new ContactPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        // Setting the limit to the fragment count (3) keeps every page alive while tabs are
        // switched.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }
}
