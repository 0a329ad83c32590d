/*
 * Searches help entries by title and shows the results in a paged list with pull-to-refresh and
 * load-more. Typing in the search field, pulling to refresh and reaching the list end each set
 * page and call handleMessage2(0), which posts the search text and page number. The raw response
 * is passed to handleResponseString, and onSuccess2 handles the parsed data for type 0 by either
 * replacing or extending results and the adapter's list. The shared page counter is reset to 1 for
 * a new search or refresh, raised for load-more, and lowered again when a later page fails.
 */
package com.gartero.chat.activity.my;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.my.entity.CustomerEntity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.gartero.chat.adapter.CustomerAdapter;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

/**
 * The imported R is com.gartero.chat.R. App layouts are therefore named through
 * com.gartero.chat.R in full.
 */
public class CustomerSearchActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.rv_recycle)
    RecyclerView rv_recycle;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    public CustomerAdapter adapter;
    /**
     * Holds the rows of every loaded page. The item click handler indexes it by adapter position,
     * so it must mirror what the adapter shows.
     */
    public List<CustomerEntity> results;
    public String url;
    public Map<String, Object> params;
    /**
     * 1-based page number sent as pageNum; it matches the adapter's start page of 1.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {

        return com.gartero.chat.R.layout.activity_search_customer;
    }


    @Override
    public void handleMessage2(final int type, String... params) {
        // A new map is built for every request. For any type other than 0, url keeps its previous
        // value and the map stays empty.
        this.params = new HashMap<>();
        if (type == 0) {
            url = ApiUrls.helpListUrl;
            // Reads the current text of the search field, not the keyword passed in params.
            this.params.put("title", et_search.getText().toString().trim());
            this.params.put("pageNum", String.valueOf(page));
            this.params.put("totalPage", 20);
        }
        showLoading();

        HttpClient.postRaw(this, url, this.params, new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                swipeRefreshLayout.setRefreshing(false);
                // A failed load-more undoes the page++ from onLoadMore, so the next attempt asks
                // for the same page. For example, a failed page 3 leaves page at 2 and marks
                // load-more as failed.
                if (page > 1) {
                    page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {

                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(type, response.body(), params);
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onSuccess2(int type, JSONObject dataObj, String msg, String... params) throws JSONException {
        if (type == 0) {
            String data = dataObj.getJSONObject("data").getString("helpList");
            List<CustomerEntity> results = JsonUtils.fromJsonList(data, CustomerEntity.class);
            // For a non-empty page, page 1 replaces results. A later page is appended to results,
            // and the whole list is given to the adapter.
            if (results != null && results.size() > 0) {

                swipeRefreshLayout.setRefreshing(false);
                if (page == 1) {
                    CustomerSearchActivity.this.results = results;
                    adapter.setList(results);
                } else {
                    CustomerSearchActivity.this.results.addAll(results);
                    adapter.setList(CustomerSearchActivity.this.results);
                }
                // Keeps load-more off while the list does not fill the screen, turns it back on,
                // and ends the current load-more so the next scroll to the end can fire again.
                adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // An empty page 1 shows the empty view. An empty later page only stops load-more
                // and leaves the rows already shown.
                if (page == 1) {
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.setList(null);
                    adapter.setEmptyView(createEmptyView());
                }
                // Runs on every empty response and stops further load-more until a later non-empty
                // response turns it back on.
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page, which onSuccess2 treats as a replacement of
        // the list.
        page = 1;
        handleMessage2(0);
    }



    public final View createEmptyView() {
        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter shows it as its empty view.
        View emptyView = this.getLayoutInflater().inflate(com.gartero.chat.R.layout.layout_empty, (ViewGroup) rv_recycle.getParent(), false);
        TextView errorMessage = emptyView.findViewById(com.gartero.chat.R.id.errorMessage);

        return emptyView;
    }

    public void initView() {
        swipeRefreshLayout.setColorSchemeResources(com.gartero.chat.R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        rv_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerAdapter(null, this);
        adapter.setStartPage(1);
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        // Each scroll to the list end asks for the next page with the same search text.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                handleMessage2(0);
            }
        });
        rv_recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Builds the same details URL as the customer list fragment: the host without
                // "/#", then a data query with the tapped entry's id and the stored API token.
                String path = ApiUrls.getH5Host().replace("/#", "") +
                        "/help/particulars.html?data={\"id\":\"" + results.get(position).getId() + "\",\"token\":\"" + PrefUtils.getString2("API_TOKEN", null) + "\"}";
                Intent intent = new Intent(CustomerSearchActivity.this, MyWebViewActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("hasMore", false);
                intent.putExtra("url", path);
                startActivity(intent);
            }
        });
        // Each edit event from ClearEditText starts a new search from page 1.
        et_search.setEditEvent(CustomerSearchActivity.this::searchKeyword);
    }

    private void searchKeyword(String keyword) {
        page = 1;
        if (adapter != null) {
            // adapter is null only before initView has run.
            adapter.setKeyword(keyword);
        }
        handleMessage2(0, keyword);
    }
}
