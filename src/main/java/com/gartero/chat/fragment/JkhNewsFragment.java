/*
 * Shows a header screen with a vertical list of hot news, a horizontal list of circles and a
 * two-page tab pager of NewsListFragment3 pages. initView attaches empty adapters and builds the
 * pager, and initData then loads the current page and refills both lists. Each loader posts page 1
 * to the server and, on success, replaces the list of the adapter already attached to its
 * RecyclerView. Switching tabs toggles between the circle group and the tvAllShow link, and the
 * two links open separate activities.
 */
package com.gartero.chat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.find.JkhActivity;
import com.gartero.chat.activity.find.JkhListActivity;
import com.gartero.chat.adapter.CircleListAdapter2;
import com.gartero.chat.adapter.NewsListAdapter;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.app.partial.BaseRefreshFragment;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.NewsEntity;
import com.gartero.chat.utils.TabPagerHelper;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.ApiUrls;
import api.AppConstants;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

public class JkhNewsFragment extends BaseRefreshFragment {

	@BindView(R.id.rv_hot)
	RecyclerView rvHot;
	@BindView(R.id.tv_all)
	TextView tvAll;
	@BindView(R.id.tv_all_show)
	TextView tvAllShow;
	@BindView(R.id.rv_common)
	RecyclerView rvCommon;
	@BindView(R.id.group_common)
	Group groupCommon;
	@BindView(R.id.view_tab_one)
	View viewTabOne;
	@BindView(R.id.view_tab_two)
	View viewTabTwo;
	@BindView(R.id.tv_tab_one)
	TextView tvTabOne;
	@BindView(R.id.tv_tab_two)
	TextView tvTabTwo;
	@BindView(R.id.vp_pager)
	ViewPager vpPager;

	/**
	 * Created in initTabs, so initData's call to loadCurrentFragment needs initView to have run
	 * first.
	 */
	public TabPagerHelper<BaseFragment2> tabHelper;


	@Override
	public int getLayoutId() {
		return R.layout.view_header_jkh;
	}

	@Override
	public void initView() {
		initRecyclerViews();
		initTabs();
	}


	@Override
	public void initData() {
		tabHelper.loadCurrentFragment();
		loadNewsList();
		loadCircleList();
	}


	/**
	 * Requests the first page with a size of 10. On success, each circle in data.cycleList gets
	 * item type 100 and the adapter's list is replaced.
	 */
	public final void loadCircleList() {
		ArrayMap<String, Object> params = new ArrayMap<>();
		params.put("page", 1);
		params.put("pageSize", 10);
		HttpClient.post(this, ApiUrls.listLikesHealthnoUrl, params, new HttpClient.Listener() {
			@Override
			public void onSuccess(@NotNull JSONObject object, @NotNull String msg, Map<String, Object> resHeader) throws JSONException {
				JSONObject data = object.getJSONObject("data");
				// A missing data object or cycleList key makes getJSONObject or getString throw
				// JSONException out of onSuccess.
				List<CircleEntity> circleList = JsonUtils.fromJsonList(data.getString("cycleList"), CircleEntity.class);
				for (CircleEntity circleEntity : circleList) {
					circleEntity.setItemType(100);
				}
				((CircleListAdapter2) rvCommon.getAdapter()).setList(circleList);
			}

			@Override
			public void onFailure(String msg) {
			}
		});
	}


	public final void initRecyclerViews() {
		loadNewsList();
		//hot
		rvHot.setLayoutManager(new CustomLinearLayoutManager(mActivity));
		// The adapter starts with no data, and loadNewsList's success callback later fills it
		// through setList.
		NewsListAdapter newsListAdapter = new NewsListAdapter(mActivity, null, null);
		rvHot.setAdapter(newsListAdapter);

		loadCircleList();
		//common
		rvCommon.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
		CircleListAdapter2 circleListAdapter = new CircleListAdapter2(mActivity, null, false);
		rvCommon.setAdapter(circleListAdapter);
	}


	/**
	 * Same request shape as loadCircleList but with a page size of 5, reading data.newsList and
	 * marking every item with view type 100.
	 */
	public final void loadNewsList() {
		ArrayMap<String, Object> params = new ArrayMap<>();
		params.put("page", 1);
		params.put("pageSize", 5);
		HttpClient.post(this, ApiUrls.listHotNewsUrl, params, new HttpClient.Listener() {
			@Override
			public void onSuccess(@NotNull JSONObject object, @NotNull String msg, Map<String, Object> resHeader) throws JSONException {
				JSONObject data = object.getJSONObject("data");
				List<NewsEntity> newsList = JsonUtils.fromJsonList(data.getString("newsList"), NewsEntity.class);
				for (NewsEntity news : newsList) {
					news.setViewType(100);
				}
				((NewsListAdapter) rvHot.getAdapter()).setList(newsList);
			}

			@Override
			public void onFailure(String msg) {
			}
		});
	}

	/**
	 * Builds two pages, for index 0 and 1. Indicators and tab labels are passed in the same order,
	 * so view_tab_one and tv_tab_one pair with page 0. The child fragment manager keeps the pages
	 * nested inside this fragment.
	 */
	public final void initTabs() {
		List<BaseFragment2> fragments = new ArrayList<>();
		fragments.add(NewsListFragment3.newInstance(0, AppConstants.nullPlaceholder, null));
		fragments.add(NewsListFragment3.newInstance(1, AppConstants.nullPlaceholder, null));
		tabHelper = new TabPagerHelper<BaseFragment2>(vpPager, fragments, true);
		tabHelper.addIndicators(viewTabOne, viewTabTwo);
		tabHelper.addTabs(tvTabOne, tvTabTwo);
		tabHelper.setup(getChildFragmentManager());
		// Selecting page 0 hides groupCommon and shows tvAllShow, while selecting page 1 does the
		// opposite (groupCommon VISIBLE, tvAllShow GONE).
		tabHelper.setListener((i) -> {
			groupCommon.setVisibility(0 == i ? View.GONE : View.VISIBLE);
			tvAllShow.setVisibility(0 == i ? View.VISIBLE : View.GONE);
		});
	}

	/**
	 * tv_all_show opens JkhActivity and tv_all opens JkhListActivity, and any other id falls
	 * through with no effect.
	 */
	@OnClick({R.id.tv_all, R.id.tv_all_show})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_all_show:
				startActivity(new Intent(mActivity, JkhActivity.class));
				break;
			case R.id.tv_all:
				startActivity(new Intent(mActivity, JkhListActivity.class));
				break;
		}
	}
}
