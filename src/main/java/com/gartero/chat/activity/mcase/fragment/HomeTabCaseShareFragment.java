/*
 * Builds a home tab with a horizontal strip of competition events above a tabbed pager of case
 * lists. initData prepares the strip and then sends two independent POST requests. One request
 * fills compEvents and the strip through updateCompList. The other fills subscribes, puts a "推荐"
 * entry with an empty id at index 0, and has setupTabs build one HomeCaseListFragment page per
 * entry. Returning from SubscribeDisActivity with code 4214 and flag "1" rebuilds the pages from
 * the returned list. refresh reloads the strip and the visible page.
 */
package com.gartero.chat.activity.mcase.fragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.R;
import com.gartero.chat.activity.mcase.AllCompListActivity;
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity;
import com.gartero.chat.activity.mcase.SubscribeDisActivity;
import com.gartero.chat.activity.mcase.entity.SubscribeEntity;
import com.gartero.chat.app.partial.BaseRefreshFragment;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.entity.CompEventEntity;

import api.ApiUrls;

import app.medical.adapter.CompEventAdapter;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonUtils;

import network.HttpClient;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTabCaseShareFragment extends BaseRefreshFragment {

    /**
     * ARG_PARAM1 holds sourceType as an int and ARG_PARAM2 holds sourceKey as a string.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    @BindView(R.id.ctrl_top)
    ConstraintLayout ctrlTop;
    @BindView(R.id.rv_case)
    RecyclerView rvCase;
    @BindView(R.id.tv_gone_hint)
    TextView tvGoneHint;
    @BindView(R.id.tv_check_all_compt)
    TextView tvCheckAllCompt;
    @BindView(R.id.ic_more_fun)
    ImageView icMoreFun;
    public int sourceType;
    public String sourceKey;

    public HomeTabCaseShareFragment() {
    }

    public int pageNo = 1;
    public int pageSize = 20;
    public int totalCount = 0;
    public int loadedCount = 0;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    public static HomeTabCaseShareFragment newInstance(int sourceType, String sourceKey) {
        HomeTabCaseShareFragment fragment = new HomeTabCaseShareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, sourceType);
        args.putString(ARG_PARAM2, sourceKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_tab_case_share;
    }

    @Override
    public void initData() {
        // The layout manager and divider are set before either request starts, so they are in
        // place before a response can reach updateCompList; the two responses may arrive in either
        // order.
        setupCaseList();
        loadCompEvents();
        loadSubscribes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sourceType = getArguments().getInt(ARG_PARAM1);
            sourceKey = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the subscription screen started with 4214 in onClick counts, and only
        // when it reports OK with flag "1".
        if (requestCode == 4214 && resultCode == Activity.RESULT_OK && data.getStringExtra("flag").equals("1")) {
            // The "list" extra is cast unchecked to a list of SubscribeEntity and used as-is,
            // without the recommend entry that loadSubscribes adds.
            subscribes = (List<SubscribeEntity>) data.getSerializableExtra("list");
            setupTabs();
        }
    }

    /**
     * Reloads the event strip and only the visible tab. Before setupTabs has filled tabFragments,
     * only the event strip reloads.
     */
    @Override
    public void refresh() {
        loadCompEvents();
        if (tabFragments != null) {
            // getCurrentItem indexes tabFragments, whose order matches the pager's pages because
            // both come from the same loop in setupTabs.
            tabFragments.get(vpPager.getCurrentItem()).refresh();
        }
    }

    public final void loadSubscribes() {
        // Failures are ignored: subscribes keeps its old value and no tabs are built or rebuilt.
        HttpClient.post(this, ApiUrls.bookSubjectUrl, new HashMap<>(), new HttpClient.Listener() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String errorMsg, Map<String, Object> tag) throws JSONException {
                subscribes = JsonUtils.fromJsonList(response.getString("data"), SubscribeEntity.class);
                //添加推荐
                SubscribeEntity recommend = new SubscribeEntity();
                recommend.setId("");
                recommend.setName("推荐");
                // Index 0 makes the recommend entry the first tab and shifts every subject by one;
                // three subjects from the server give four tabs.
                subscribes.add(0, recommend);
                setupTabs();

            }
        });
    }

    public List<SubscribeEntity> subscribes;

    public final void loadCompEvents() {
        HttpClient.post(this, ApiUrls.caseListNewsMatchUrl, new HashMap<>(), new HttpClient.Listener() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String errorMsg, Map<String, Object> tag) throws JSONException {
                // The list sits under data.list, and the array is turned back into a string for
                // JsonUtils; a missing key makes org.json throw a JSONException out of onSuccess
                // before the strip updates.
                compEvents = JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("list").toString(), CompEventEntity.class);

                updateCompList();
            }
        });
    }

    public List<CompEventEntity> compEvents;
    public CompEventAdapter compAdapter;

    public final void setupCaseList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // Horizontal orientation makes the events scroll sideways as a single strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCase.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_white_divider_h16));
        rvCase.addItemDecoration(dividerItemDecoration);
    }

    public CaseTabPagerAdapter tabAdapter;
    public List<BaseRefreshFragment> tabFragments;
    public CharSequence[] tabTitles;

    public final void setupTabs() {
        // Titles and pages are filled at the same index i, so tab i's title belongs to page i.
        tabTitles = new CharSequence[subscribes.size()];
        tabFragments = new ArrayList<>();
        for (int i = 0; i < subscribes.size(); i++) {
            tabTitles[i] = subscribes.get(i).getName();
            // Each page gets 0 and that subscription's id; the recommend page gets the empty id.
            HomeCaseListFragment caseListFragment = HomeCaseListFragment.newInstance(0, subscribes.get(i).getId());
            tabFragments.add(caseListFragment);
        }
        // The first call creates the adapter and links the tab layout to the pager. Later calls
        // swap the pages through updateFragments and only tell the tab layout to redraw its
        // titles.
        if (tabAdapter == null) {
            tabAdapter = new CaseTabPagerAdapter(getChildFragmentManager(), tabTitles, tabFragments);
            // An offscreen limit equal to the page count keeps every page alive once created; it
            // is set from the first build's count only.
            vpPager.setOffscreenPageLimit(tabFragments.size());
            vpPager.setAdapter(tabAdapter);
            tabLayout.setViewPager(vpPager);
        } else {
            tabAdapter.updateFragments(tabFragments, tabTitles);
            tabLayout.notifyDataSetChanged();
        }
        try {
            // Disables the view that getSrlList returns on every new page. An exception stops the
            // loop for the remaining pages, and it is only printed.
            for (BaseRefreshFragment v : tabFragments) {
                v.getSrlList().setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateCompList() {
        // A null or empty list hides the whole top block and leaves any existing adapter and its
        // items untouched.
        if (compEvents == null || compEvents.size() < 1) {
            ctrlTop.setVisibility(View.GONE);
            return;
        }
        if (ctrlTop.getVisibility() != View.VISIBLE) {
            ctrlTop.setVisibility(View.VISIBLE);
        }
        // The adapter and its click listener are created once; later loads only swap the list in.
        if (compAdapter == null) {
            compAdapter = new CompEventAdapter(compEvents, mActivity);
            rvCase.setAdapter(compAdapter);
            compAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The listener reads the compEvents field at click time, so positions match
                    // the list most recently passed to setList; the id is sent as a string extra
                    // "matchId".
                    startActivity(new Intent(mActivity, FenraLiaCompDetailActivity.class).putExtra("matchId", String.valueOf(compEvents.get(position).getId())));
                }
            });
        } else {
            compAdapter.setList(compEvents);
        }
    }

    @OnClick({R.id.tv_gone_hint, R.id.ic_more_fun, R.id.tv_check_all_compt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gone_hint:
                // Tapping the hint reloads the events strip.
                loadCompEvents();
                break;
            case R.id.tv_check_all_compt:
                startActivity(new Intent(mActivity, AllCompListActivity.class));
                break;
            case R.id.ic_more_fun:
                // 4214 is the request code that onActivityResult checks.
                startActivityForResult(new Intent(mActivity, SubscribeDisActivity.class), 4214);
                break;
        }
    }

    /**
     * ViewPager adapter whose page list can be replaced as a whole.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
     */
    public static class CaseTabPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fm;

        public CharSequence[] titles;
        public List<? extends Fragment> mFragments;

        public CaseTabPagerAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fm = fm;
        }

        public CaseTabPagerAdapter(FragmentManager fm, CharSequence[] titles, List<BaseRefreshFragment> fragments) {
            this(fm);
            this.titles = titles;
            mFragments = fragments;
        }

        /**
         * The old pages are removed in one transaction, and executePendingTransactions runs it at
         * once. Without that, FragmentPagerAdapter would find the old fragments by their position
         * tag and reattach them instead of calling getItem for the new ones.
         */
        public final void replaceFragments(ArrayList<Fragment> fragments) {

            if (mFragments != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                for (Fragment f : mFragments) {
                    transaction.remove(f);
                }
                transaction.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }

            mFragments = fragments;
            notifyDataSetChanged();
        }

        /**
         * The typed list is copied into an ArrayList<Fragment> because replaceFragments takes that
         * type.
         */
        public void updateFragments(List<BaseRefreshFragment> fragments, CharSequence[] titles) {
            this.titles = titles;
            ArrayList<Fragment> newFragments = new ArrayList<>();
            for (int i = 0, size = fragments.size(); i < size; i++) {
                newFragments.add(fragments.get(i));
            }
            replaceFragments(newFragments);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * POSITION_NONE tells the pager that no existing page keeps its place, so on
         * notifyDataSetChanged every page is destroyed and rebuilt from mFragments.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles must have at least as many entries as mFragments, because the same position
            // indexes both.
            return titles[position];
        }
    }

    /**
     * Same replaceable pager, for BaseFragment2 pages.
     */
    public static class PartialTabPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fm;

        public CharSequence[] titles;
        public List<? extends Fragment> mFragments;

        public PartialTabPagerAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fm = fm;
        }

        public PartialTabPagerAdapter(FragmentManager fm, CharSequence[] titles, List<BaseFragment2> fragments) {
            this(fm);
            this.titles = titles;
            mFragments = fragments;
        }

        /**
         * Removes and replaces the pages in the same way as CaseTabPagerAdapter.replaceFragments.
         */
        public final void replaceFragments(ArrayList<Fragment> fragments) {

            if (mFragments != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                for (Fragment f : mFragments) {
                    transaction.remove(f);
                }
                transaction.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }

            mFragments = fragments;
            notifyDataSetChanged();
        }

        /**
         * The pages are copied into an ArrayList<Fragment> because a List<BaseFragment2>
         * cannot be passed as one.
         */
        public void updateFragments(List<BaseFragment2> fragments, CharSequence[] titles) {
            this.titles = titles;
            ArrayList<Fragment> newFragments = new ArrayList<>();
            for (int i = 0, size = fragments.size(); i < size; i++) {
                newFragments.add(fragments.get(i));
            }
            replaceFragments(newFragments);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Forces all pages to be recreated after a replace, as in CaseTabPagerAdapter.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
