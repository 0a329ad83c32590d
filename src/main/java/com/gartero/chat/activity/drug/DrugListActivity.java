/*
 * Shows one level of drug categories as a paged list that is filled from a POST request and opens
 * the next screen when an item is tapped. initView2 reads the title and parent code from the
 * launching intent, sets up pull-to-refresh and a scroll listener, and then starts a first-page
 * load. handleMessage2 posts the request with code 1 (refresh) or 2 (next page). onSuccess2 then
 * replaces or extends drugList before refreshList redraws it. The fields page, totalCount,
 * drugList, adapter and footer are shared by all of these, and the scroll listener asks for
 * another page only after a full page has arrived and the footer is not already loading.
 */
package com.gartero.chat.activity.drug;

import com.gartero.chat.adapter.DrugTypeAdapter;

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
import com.gartero.chat.entity.DrugTypeEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import json.JsonUtils;

import java.util.HashMap;
import java.util.List;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugListActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;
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
    @BindView(R.id.rv_drug)
    RecyclerView rvDrug;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    // 分页
    public int page = 1;
    /**
     * Page size sent with every request. The scroll listener also compares totalCount with it, so
     * a batch of exactly 20 items is read as "there may be more".
     */
    public int pageSize = 20;
    public int initialOffset = 0;

    /**
     * Number of items in the most recently received batch, not the running total. With 20 per
     * page, two full pages leave it at 20, while a last batch of 7 sets it to 7, which stops
     * further paging.
     */
    public int totalCount = 0;


    /**
     * Backing list for the adapter. A refresh replaces it, a load-more appends to it, and the item
     * click handler reads it by position.
     */
    public List<DrugTypeEntity> drugList;
    public DrugTypeAdapter adapter;
    public int itemLayoutRes;
    /**
     * Footer view attached to the adapter. It stays null until refreshList first runs with a
     * non-empty list, and its Loading state blocks a second load-more while one is in flight.
     */
    public LoadingFooter footer;

    /**
     * Code of the category whose children are listed. It comes from the intent's "code" extra and
     * is sent as the request's parent key.
     */
    public String parentCode;

    @BindView(R.id.tv_none_data)
    TextView tvNoneData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_list;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        titleBottomDivider.setVisibility(View.GONE);
        // The launching screen supplies "title" and "code", and refreshList's click handler passes
        // the same two keys on to the next screen.
        tvTitle.setText(getIntent().getStringExtra("title"));
        parentCode = getIntent().getStringExtra("code");
        rvDrug.setLayoutManager(new CustomLinearLayoutManager(this));

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);


        // Loads the next page only when scrolling settles after a downward move and the last
        // adapter position is fully on screen.
        rvDrug.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /***
             * 是否能加载更多
             */
            public boolean canLoadMore = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager reLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // pageSize == totalCount is tested first, which also keeps footer from being read
                // while null. totalCount only reaches 20 after onSuccess2 has received a non-empty
                // batch, and that same call makes refreshList create the footer.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    /**
                     * 判断剩余数目小于分页的条数时（表明没有更多任务）
                     * 不再加载新数据
                     */
                    if (pageSize == totalCount && footer.getState() != LoadingFooter.State.Loading
                            && reLayoutManager.findLastCompletelyVisibleItemPosition() == reLayoutManager.getItemCount() - 1
                            && canLoadMore) {
                        // page is raised before the request and lowered again in onSuccess2 or
                        // onError if nothing arrives. After an empty or failed load it therefore
                        // points back to the last page shown.
                        page++;
                        // Setting Loading before the request stops repeated idle events from
                        // sending the same page twice.
                        footer.setState(LoadingFooter.State.Loading);
                        handleMessage2(2);
                    }
                }

            }

            // Records the direction of the latest scroll step. Only a downward step (dy > 0)
            // leaves canLoadMore true, so settling after an upward swipe never loads more.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0 表示向下滑动
                if (dy > 0)
                    canLoadMore = true;
                else
                    canLoadMore = false;
            }
        });

        swipeRefreshLayout.setRefreshing(true);
        // Loads the first page at start-up with the spinner already showing, and the network
        // callbacks turn the spinner off.
        onRefresh();
    }


    @Override
    public void onSuccess2(int messageWhat, JSONObject response, String msg, String... args) throws JSONException {
        // messageWhat uses the same codes as handleMessage2: 1 replaces the whole list and 2
        // appends the next page. Both read the items from data.list in the response.
        if (messageWhat == 1) {
            //首次加载
            JSONArray data = response.getJSONObject("data").getJSONArray("list");
            drugList = JsonUtils.fromJsonList(data.toString(), DrugTypeEntity.class);
            // A full first page (20 items) enables paging, while fewer items means this was the
            // only page.
            totalCount = drugList.size();
            refreshList();
        } else if (messageWhat == 2) {
            //加载更多
            JSONArray data = response.getJSONObject("data").getJSONArray("list");
            List<DrugTypeEntity> list = JsonUtils.fromJsonList(data.toString(), DrugTypeEntity.class);
            totalCount = list.size();
            if (list.size() > 0) {
                drugList.addAll(list);
                refreshList();
            } else {
                // An empty next page means the end was reached, so this undoes the page++ from the
                // scroll listener and shows the end footer. totalCount is now 0, so no further
                // load-more fires until a refresh.
                page--;
                footer.setState(LoadingFooter.State.TheEnd);
            }
        }
    }


    @Override
    public void handleMessage2(int what, String... args) {
        // dataMap and cachedString are inherited fields. A fresh map per call keeps parameters
        // from an earlier request out of this one.
        dataMap = new HashMap<>();
        if (what == 1 || what == 2) {
            cachedString = ApiUrls.getDrugCodeUrl;
            dataMap.put("preantCode", parentCode);
            // Both codes send the current page. onRefresh resets it to 1 first, and the scroll
            // listener raises it before sending code 2.
            dataMap.put("page", page);
            dataMap.put("pageSize", pageSize);

        }
        HttpClient.postRaw(DrugListActivity.this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                // A failed next-page load undoes the page++ and takes the footer out of Loading,
                // so a later scroll can ask for the same page again.
                if (what == 2) {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
                // Stops the pull-to-refresh spinner whether the failure came from a refresh or a
                // load-more.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // Passes the raw body and the request code to the inherited handleResponseString.
                handleResponseString(what, response.body());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the initial load both restart at page 1 with code 1, which replaces
        // drugList instead of appending to it.
        page = 1;
        handleMessage2(1);
    }

    public final void refreshList() {
        // An empty or missing list shows the no-data text and returns before touching the adapter
        // or footer, so footer can still be null afterwards.
        if (drugList == null || drugList.size() < 1) {
            tvNoneData.setVisibility(View.VISIBLE);
            rvDrug.setVisibility(View.GONE);
            return;
        } else {
            tvNoneData.setVisibility(View.GONE);
            rvDrug.setVisibility(View.VISIBLE);
        }
        // The adapter, footer and click listener are created once, on the first non-empty list.
        // Later calls only pass the current list to setList.
        if (adapter == null) {
            adapter = new DrugTypeAdapter(drugList, itemLayoutRes, this);
            footer = new LoadingFooter(this);
            adapter.addFooterView(footer.getView());
            rvDrug.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Bundle b = new Bundle();
                    // Reads drugList at click time, so positions map to whichever list was set
                    // last. The "code" and "title" extras match what initView2 reads on this
                    // screen.
                    b.putString("code", drugList.get(position).getCode());
                    b.putString("title", drugList.get(position).getName());
                    openActivity(DrugBrandListActivity.class, b);
                }
            });
        } else {
            adapter.setList(drugList);
        }

        // The footer is put in its end state after every redraw, which also clears the Loading
        // state set by the scroll listener.
        footer.setState(LoadingFooter.State.TheEnd);

    }

}
