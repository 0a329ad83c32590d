/*
 * Searches medical guides by keyword and shows them in a paged list with pull-to-refresh and
 * load-more on scroll. A search from the edit box or a swipe calls onRefresh. That resets page to
 * 1, bumps refreshGeneration and posts request 1, while reaching the bottom while scrolling down
 * posts request 2 for the next page. handleMessage2 posts to the list endpoint, and successful
 * bodies go through handleResponseString into onSuccess2. That replaces or appends to guideList
 * and calls updateList. The generation counter lets late load-more replies from an older search be
 * dropped.
 */
package com.gartero.chat.activity.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.MedicalGuideAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.MedicalGuideEntity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;
import api.ApiUrls;
import json.JsonUtils;

/**
 * 医疗指南搜索
 */
public class SearchMedicalGuideActivity extends BaseCommonActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_guide)
    RecyclerView rvGuide;
    @BindView(R.id.tv_default_desc)
    TextView tvDefaultDesc;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    
    public MedicalGuideAdapter adapter;
    public List<MedicalGuideEntity> guideList;
    public String keyword;
    
    /**
     * 1-based page number: onRefresh resets it, load-more increments it before sending, and a
     * failed load-more rolls it back.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Size of the most recent page received, not a grand total; load-more is tried only when it is
     * at least pageSize, e.g. 20 items back means another page may exist, 7 means the end was
     * reached.
     */
    public int total = 0;
    //每次刷新递增，用于识别旧查询的加载更多回复
    private int refreshGeneration = 0;
    @BindView(R.id.tv_none_guide)
    TextView tv_none_guide;
    
    /**
     * Created together with the adapter in updateList, so it stays null until the first non-empty
     * result arrives; the scroll listener reads its state.
     */
    public LoadingFooter footer;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_medical_guide;
    }
    
    @Override
    public void initView2(Bundle savedInstanceState) {
        rvGuide.setLayoutManager(new CustomLinearLayoutManager(this));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        
        rvGuide.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // True when the last scroll delta moved the list down, so a load fires only from a
            // drag toward the end, not when an idle list already shows its last row.
            private boolean scrolledDown = false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Load more only when scrolling has stopped, the last fully visible row is the
                // final adapter item (the footer counts as one), the previous page was full and no
                // load is in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当前露出的最后一个Item的position
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    //可见列表的最后一个Item的position == item的总数-1
                    if (pageSize <= total && footer.getState() != LoadingFooter.State.Loading && lastVisibleItem == layoutManager.getItemCount() -1 && scrolledDown) {
                        // Incremented first so handleMessage2 sends the next page number; onError
                        // decrements it back if that page fails.
                        page++;
                        // Loading blocks repeat triggers until a reply or error moves the footer
                        // out of that state.
                        footer.setState(LoadingFooter.State.Loading);
                        handleMessage2(2);
                    }
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });
        // Submitting from the edit box runs search, which ignores empty text.
        etSearch.setEditEvent(keyword -> search(keyword));
    }
    
    private void search(String keyword) {
        // Empty or null keywords are ignored, so the current list stays as it is.
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            // onRefresh is called directly rather than by a swipe, so the spinner is started by
            // hand; both callbacks stop it.
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
    
    @OnClick({R.id.iv_back, R.id.tv_none_guide})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }else if (view.getId() == R.id.tv_none_guide) {
            ChatUiUtils.openFeedback(this);
        }
    }
    
    @Override
    public void onRefresh() {
        page = 1;
        // Any reply carrying an older generation now belongs to a superseded search.
        refreshGeneration++;
        handleMessage2(1);
    }
    
    @Override
    public void handleMessage2(int msgWhat, String... args) {
        // dataMap and cachedString are base-class fields, so each call starts a fresh map and
        // overwrites the URL.
        dataMap = new HashMap<>();
        // Captured at send time; the callbacks compare it with the field to tell whether a newer
        // refresh started meanwhile.
        final int requestGeneration = refreshGeneration;
        if (msgWhat == 1 || msgWhat == 2) {
            cachedString = ApiUrls.cgpfListUrl;
            if (msgWhat == 1) {
                // Request 1 rereads the box, so a swipe refresh uses the current text; request 2
                // reuses the stored keyword so every page matches one query.
                keyword = etSearch.getText().toString().trim();
            }
            dataMap.put("searchValue", keyword);
            dataMap.put("page", page);
            dataMap.put("pageSize", pageSize);
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                // A failed load-more of the current search undoes the page increment and moves the
                // footer out of Loading, so a later scroll can retry the same page.
                if (msgWhat == 2 && requestGeneration == refreshGeneration) {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // A load-more reply whose search has been superseded is dropped so its items
                // aren't appended to the new list; refresh replies are not filtered.
                if (msgWhat == 2 && requestGeneration != refreshGeneration) {
                    return;
                }
                handleResponseString(msgWhat, response.body());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
    
    @Override
    public void onSuccess2(int msgWhat, JSONObject json, String message, String... args) throws JSONException {
        if (msgWhat == 1) {
            // Request 1 replaces the whole list with the first page.
            guideList = JsonUtils.fromJsonList(json.getJSONObject("data").getJSONArray("list").toString(), MedicalGuideEntity.class);
            total = guideList.size();
            updateList();
        } else if (msgWhat == 2) {
            List<MedicalGuideEntity> tempList = JsonUtils.fromJsonList(json.getJSONObject("data")
                    .getJSONArray("list").toString(), MedicalGuideEntity.class);
            // This page's count gates the next load-more.
            total = tempList.size();
            if (tempList.size() > 0) {
                guideList.addAll(tempList);
                updateList();
            } else {
                // An empty page means there is nothing more to load.
                footer.setState(LoadingFooter.State.TheEnd);
            }
        }
    }
    
    /**
     * Switches between the empty-state views and the list, creating adapter and footer only on the
     * first non-empty result; later calls hand the existing adapter the new list and the current
     * trimmed text.
     */
    public final void updateList() {
        if (guideList.size() < 1) {
            tvDefaultDesc.setVisibility(View.VISIBLE);
            tv_none_guide.setVisibility(View.VISIBLE);
            rvGuide.setVisibility(View.GONE);
        } else {
            tvDefaultDesc.setVisibility(View.GONE);
            tv_none_guide.setVisibility(View.GONE);
            rvGuide.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new MedicalGuideAdapter(guideList, etSearch.getText().toString().trim(), this);
                footer = new LoadingFooter(this);
                adapter.addFooterView(footer.getView());
                rvGuide.setAdapter(adapter);
                // Clicks read guideList at click time, so they follow the latest list after a
                // refresh or append.
                adapter.setOnItemClickListener((adapter, view, position) -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", guideList.get(position));
                    openActivity(GuideSummaryActivity.class, bundle);
                });
            } else {
                adapter.setKeyword(etSearch.getText().toString().trim());
                adapter.setList(guideList);
            }
            // Each update resets the footer to TheEnd, which also clears a Loading state set by
            // load-more.
            footer.setState(LoadingFooter.State.TheEnd);
        }
    }
}
