/*
 * Shows a paged, pull-to-refresh list of drugs for one code passed in the launching intent.
 * onRefresh resets to page 1 and calls handleMessage2(1), while scrolling down to the last fully
 * visible row calls handleMessage2(2) for the next page. Both requests go to the same list
 * endpoint and come back through onSuccess2, which replaces or appends to drugList. updateList
 * then switches between the empty-state text and the RecyclerView and sets the shared
 * LoadingFooter. page, totalCount and the footer state together decide whether another page may be
 * requested.
 */
package com.gartero.chat.activity.drug;

import com.gartero.chat.adapter.DrugListAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DrugEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class DrugBrandListActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {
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
    @BindView(R.id.rv_drug)
    RecyclerView rvDrug;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_none_data)
    TextView tvNoneData;

    public String title;
    public String code;
    public List<DrugEntity> drugList;
    public DrugListAdapter adapter;
    /**
     * One-based page number sent to the server. It is raised before a load-more request and
     * lowered again when that request fails or returns nothing.
     */
    public int page = 1;
    public int pageSize = 20;
    public int initialPage = 0;
    public int totalCount = 0;               //最近一次请求返回的条目数
    public LoadingFooter footer;
    public int scrollPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_brand_list;
    }

    /**
     * Builds the body only for codes 1 and 2, with code, page and pageSize. Any other code posts
     * an empty map to whatever URL cachedString already holds.
     */
    @Override
    public void handleMessage2(int what, String... args) {
        dataMap = new HashMap<>();
        if (what == 1 || what == 2) {
            cachedString = ApiUrls.drugListUrl;
            dataMap.put("code", code);
            dataMap.put("page", page);
            dataMap.put("pageSize", pageSize);
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                // A failed next-page request rolls page back, so the same page is asked for again
                // later, and marks the footer as ended.
                if (what == 2) {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
                // The spinner is stopped on both outcomes so a pull-to-refresh does not stay
                // spinning.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(what, response.body());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        titleBottomDivider.setVisibility(View.GONE);
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        code = getIntent().getStringExtra("code");

        rvDrug.setLayoutManager(new CustomLinearLayoutManager(DrugBrandListActivity.this));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        rvDrug.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean isScrollingDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Load-more runs only when the scroll has settled, the last page came back full,
                // no load is in progress, the last row is fully visible and the last movement was
                // downward. Example: with pageSize 20, a reply of 20 rows allows page 2, while a
                // reply of 7 sets totalCount to 7 and stops further loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动到底部并且是下拉操作时，才会触发加载
                    if (pageSize != totalCount) {
                        return;
                    }
                    if (footer.getState() == LoadingFooter.State.Loading) {
                        return;
                    }
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        if (isScrollingDown) {
                            //加载更多
                            page++;
                            footer.setState(LoadingFooter.State.Loading);
                            handleMessage2(2);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any upward or zero movement clears the flag, so only the direction of the latest
                // scroll counts.
                if (dy > 0) {
                    isScrollingDown = true;
                } else {
                    isScrollingDown = false;
                }
            }
        });
        // The refresh spinner is started by hand and onRefresh is called directly, so the first
        // page loads with the spinner visible and no user gesture.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {
        // Code 1 replaces the list with the first page and code 2 appends the next page;
        // totalCount records the size of whichever reply arrived.
        if (what == 1) {
            drugList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), DrugEntity.class);
            totalCount = drugList.size();
            updateList();
        } else if (what == 2) {
            List<DrugEntity> temp = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), DrugEntity.class);
            totalCount = temp.size();
            if (temp.size() > 0) {
                drugList.addAll(temp);
                updateList();
            } else {
                // An empty next page means no more data. page returns to the last page that had
                // rows, and a totalCount of 0 keeps the scroll listener from asking again.
                page--;
                footer.setState(LoadingFooter.State.TheEnd);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        handleMessage2(1);
    }

    /**
     * A null or empty list shows the no-data text and hides the list, returning before the adapter
     * or footer is touched.
     */
    public final void updateList() {
        if (drugList == null || drugList.size() < 1) {
            tvNoneData.setVisibility(View.VISIBLE);
            rvDrug.setVisibility(View.GONE);
            return;
        }
        tvNoneData.setVisibility(View.GONE);
        rvDrug.setVisibility(View.VISIBLE);
        // The adapter and footer are created once, on the first non-empty list; later calls just
        // pass the updated list to the existing adapter.
        if (adapter == null) {
            adapter = new DrugListAdapter(drugList, 1, this);
            // 初始化页脚
            footer = new LoadingFooter(this);
            // 添加到末尾
            adapter.addFooterView(footer.getView());
            rvDrug.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("drugId", String.valueOf(drugList.get(position).getDrugId()));
                    openActivity(DrugDetailV2Activity.class, bundle);
                }
            });
        } else {
            adapter.setList(drugList);
        }
        // The footer is set to the ended state after every update, which also clears the Loading
        // state that blocks a new load-more.
        footer.setState(LoadingFooter.State.TheEnd);
    }
}
