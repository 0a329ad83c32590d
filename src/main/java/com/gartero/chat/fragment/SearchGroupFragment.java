/*
 * Searches public groups by keyword with a paged POST request and shows them in a RecyclerView
 * with pull-to-refresh and load-more. search and onRefresh reset page to 1, increment requestSeq
 * and call onExtraData with tag 1. The scroll listener increments page and calls onExtraData with
 * tag 2. Reply bodies go to handleJsonResponse, and onResponseSuccess either replaces groups (tag
 * 1) or appends newGroups (tag 2); updateList and updateEmptyView then sync the views. requestSeq
 * lets a load-more reply that arrives after a newer refresh be dropped.
 */
package com.gartero.chat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gartero.chat.R;
import com.gartero.chat.adapter.SearchGroupAdapter;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.SearchGroupEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import api.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

import json.JsonUtils;

/**
 * 用于请求搜索 群数据
 */
public class SearchGroupFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_groups)
    RecyclerView rvGroups;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_none_data)
    TextView tvNoneData;

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public String keyword;
    public String searchType;

    /**
     * Page number of the most recent request, starting at 1. Load-more raises it before sending,
     * and a failed or empty load-more lowers it again so the same page is asked for next time.
     */
    public int page = 1;
    public int pageSize = 20;
    public int pageTotal;
    public LoadingFooter footer;
    public SearchGroupAdapter adapter;
    public List<SearchGroupEntity> groups;
    public List<SearchGroupEntity> newGroups;
    /**
     * Incremented on every refresh. Load-more callbacks compare it with the value they captured to
     * tell whether a refresh has started since.
     */
    private int requestSeq;

    public SearchGroupFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes keyword and param2 becomes searchType; both are read back in initViews, which
     * needs these arguments to exist.
     */
    public static SearchGroupFragment newInstance(String param1, String param2) {
        SearchGroupFragment fragment = new SearchGroupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void onExtraData(int tag, String... args) {
        // params is rebuilt on every call. When searchType is not "1", params stays empty and
        // requestTag keeps whatever value it already had.
        params = new HashMap<>();

        if (tag == 1 || tag == 2) {
            if (TextUtils.equals("1", searchType)) {
                requestTag = ApiUrls.imGroupUrl;
                params.put("name", args[0]);
                params.put("type", "Public");
                params.put("page", page);
                params.put("pageSize", pageSize);
                params.put("label", "ea,eb,ec,en");
            }
        }
        // Captured before sending so the callbacks can later tell whether onRefresh ran while this
        // request was in flight.
        final int seq = requestSeq;
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                // Only load-more (tag 2) replies are discarded when stale; refresh replies always
                // apply. Example: a page-2 request captures seq 3, the user pulls to refresh
                // (requestSeq becomes 4), and the page-2 reply sees 3 != 4 and returns without
                // touching page or the footer.
                if (tag == 2 && seq != requestSeq) {
                    return;
                }
                hideLoading();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Undoing the increment means the next bottom scroll asks for the same page again.
                // For example, a failed page 2 puts page back to 1, so the next scroll reaches
                // page 2 and takes the page == 2 branch.
                if (tag == 2) {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                if (tag == 2 && seq != requestSeq) {
                    return;
                }

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                hideLoading();
                // args is passed on so onResponseSuccess receives the keyword that was searched.
                handleJsonResponse(tag, response.body(), args);
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was created with arguments, as newInstance
        // does.
        searchType = getArguments().getString(ARG_PARAM2);
        keyword = getArguments().getString(ARG_PARAM1);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        //滑动事件监听
        rvGroups.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //等于true说明是向下滑。
            public boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //到达底部，并且是向下滑动，才能触发加载更多
                    if (getFooter(SearchGroupFragment.this).getState() != LoadingFooter.State.Loading && linearLayoutManager.findLastCompletelyVisibleItemPosition()
                            == linearLayoutManager.getItemCount() - 1 && scrolledDown) {
                        page++;
                        // 首次进入第二页 （首次加载第1页）
                        if (page == 2) {
                            getFooter(SearchGroupFragment.this).setState(LoadingFooter.State.Loading);
                            onExtraData(2, getKeyword(SearchGroupFragment.this));
                        }
                        else if (getNewGroups(SearchGroupFragment.this) != null && getNewGroups(SearchGroupFragment.this).size() > 0) {
                            getFooter(SearchGroupFragment.this).setState(LoadingFooter.State.Loading);
                            onExtraData(2, getKeyword(SearchGroupFragment.this));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //根据dy>0是否成立判断是向下还是向上滑
                if (dy > 0) {
                    //表明是向下滑动。
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });

        // An empty or null keyword leaves the list untouched until search is called.
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_group;
    }

    @Override
    public void onResponseSuccess(int tag, JSONObject jo, String msg, String... args) throws JSONException {
        if (tag == 1) {// 初始化加载第一页
            // A first-page reply replaces groups with a new list. If GroupList is missing, the
            // existing list is cleared instead, which makes updateEmptyView show the no-data text.
            if (jo.getJSONObject("data").has("GroupList")) {
                groups = JsonUtils.fromJsonList(jo.getJSONObject("data").getJSONArray("GroupList").toString(),
                        SearchGroupEntity.class);
                updateList();
            } else {
                if (groups != null) groups.clear();
            }
            updateEmptyView();
        } else if (tag == 2) {
            // A load-more reply appends to groups, so a first-page reply must already have set
            // groups. An empty or missing GroupList undoes the page increment and marks the footer
            // as the end.
            if (jo.getJSONObject("data").has("GroupList")) {
                newGroups = JsonUtils.fromJsonList(jo.getJSONObject("data").getJSONArray("GroupList").toString(),
                        SearchGroupEntity.class);
                if (!newGroups.isEmpty()) {
                    groups.addAll(newGroups);
                    updateList();
                } else {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
            } else {
                page--;
                footer.setState(LoadingFooter.State.TheEnd);
            }
            updateEmptyView();
        }
    }

    /**
     * A null or empty groups list shows the no-data text and hides the list.
     */
    public final void updateEmptyView() {
        if (groups != null && groups.size() > 0) {// 有数据
            tvNoneData.setVisibility(View.GONE);
            rvGroups.setVisibility(View.VISIBLE);
        } else {
            tvNoneData.setVisibility(View.VISIBLE);
            rvGroups.setVisibility(View.GONE);
        }
    }

    /**
     * groups must not be null here, because size() is called before any check.
     */
    public final void updateList() {
        if (groups.size() > 0) {
            tvNoneData.setVisibility(View.GONE);
            rvGroups.setVisibility(View.VISIBLE);
            // The adapter, footer and layout manager are created once, on the first non-empty
            // result. Until then footer is null. Later results go through setList.
            if (adapter == null) {
                adapter = new SearchGroupAdapter(getActivity(), groups, true);
                footer = new LoadingFooter(getActivity());
                adapter.addFooterView(footer.getView());
                rvGroups.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
                rvGroups.setAdapter(adapter);
            } else {
                adapter.setList(groups);
            }
            // 表示没有更多数据了
            footer.setState(LoadingFooter.State.TheEnd);
        } else {
            tvNoneData.setVisibility(View.VISIBLE);
            rvGroups.setVisibility(View.GONE);
        }
    }

    /**
     * swipeRefreshLayout is checked for null so search can be called before the views are bound.
     * The spinner is turned on only when it is not already showing.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // The sequence number is raised before the request is sent, so every load-more reply still
        // pending becomes stale.
        page = 1;
        requestSeq++;
        onExtraData(1, keyword);
    }

    /**
     * These static accessors let the scroll listener read fragment state through an explicit
     * fragment reference.
     */
    public static LoadingFooter getFooter(SearchGroupFragment fragment) {
        return fragment.footer;
    }

    public static int getPage(SearchGroupFragment fragment) {
        return fragment.page;
    }

    /**
     * Returns the page number before incrementing it. For example, with page at 3 it returns 3 and
     * leaves page at 4.
     */
    public static int nextPage(SearchGroupFragment fragment) {
        return fragment.page++;
    }

    public static List<SearchGroupEntity> getNewGroups(SearchGroupFragment fragment) {
        return fragment.newGroups;
    }

    public static String getKeyword(SearchGroupFragment fragment) {
        return fragment.keyword;
    }

}
