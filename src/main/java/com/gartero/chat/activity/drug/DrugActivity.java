/*
 * Shows drug categories as swipeable tabs. initView2 registers a page listener and triggers
 * handleMessage2, which posts to the drug-code endpoint and forwards the reply to
 * handleResponseString. onSuccess2 then parses the category list and builds one
 * DrugTypeListFragment per category behind a shared ViewPager and SlidingTabLayout. The toolbar
 * buttons close the screen or open the search and personal drug screens.
 */
package com.gartero.chat.activity.drug;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.R;
import com.gartero.chat.activity.drug.fragment.DrugTypeListFragment;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DrugTypeEntity;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class DrugActivity extends BaseCommonActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.ctrl_tab)
    ConstraintLayout ctrlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Filled only by onSuccess2, so it stays null until the first successful reply; its order
     * fixes the tab order.
     */
    public List<DrugTypeEntity> drugTypes;
    /**
     * Zero-based index of the selected page, updated by the page listener; starts at the first
     * tab.
     */
    public int currentTabIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug;
    }

    /**
     * Ignores args and sends the same request with an empty body map for any what code. what is
     * only carried through to handleResponseString so the reply is handled under the same code,
     * and onSuccess2 below receives it. The URL is stored in the inherited cachedString before
     * posting.
     */
    @Override
    public void handleMessage2(int what, String... args) {
        showLoading();
        cachedString = ApiUrls.getDrugCodeUrl;
        HttpClient.postRaw(this, cachedString, new HashMap<>(), new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // On failure the error is logged and reported through showNetworkError, and no
                // tabs are built.
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(what, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        handleMessage2(0);
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {
        // Reads data.list from the reply; a missing key throws JSONException out of this method.
        drugTypes = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), DrugTypeEntity.class);
        CharSequence[] titles = new CharSequence[drugTypes.size()];
        List<Fragment> fragments = new ArrayList<>();

        // Example: three categories give titles[0..2] from their names, and fragments are created
        // with indexes 0, 1 and 2 plus each category's code.
        for (int i = 0; i < drugTypes.size(); i++) {
            titles[i] = drugTypes.get(i).getName();
            fragments.add(DrugTypeListFragment.newInstance(i, drugTypes.get(i).getCode()));
        }
        ContactPagerAdapter pagerAdapter = new ContactPagerAdapter(getSupportFragmentManager(), titles, fragments);
        // The limit equals the page count, so every category fragment is kept alive once created
        // instead of being destroyed when swiped away; with three categories the limit is 3.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // The tab layout reads its pages from the pager's adapter, so the adapter is set first.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_mine})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                openActivity(DrugSearchActivity.class, null);
                break;
            case R.id.tv_mine:
                openActivity(MyDrugActivity.class, null);
                break;
        }
    }
}
