/*
 * Shows a paged list of drug categories under a parent code, with pull-to-refresh, an empty-state
 * text and a footer that loads the next page when the user scrolls to the end. onResume starts the
 * first refresh once. Both onRefresh and the scroll listener go through onExtraData, which posts
 * the request and, on success, hands the reply on with its action number. onResponseSuccess then
 * either replaces or extends drugTypes before updateList redraws. Action 1 means refresh from page
 * 1 and action 2 means append the next page; the paging fields are shared by all three steps.
 */
package com.gartero.chat.activity.drug.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gartero.chat.adapter.DrugTypeAdapter;
import api.ApiUrls;
import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.gartero.chat.R;
import com.gartero.chat.activity.drug.DrugSubtypeListActivity;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.DrugTypeEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import json.JsonUtils;

import network.HttpClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外包装类 药品 分类列表 碎片
 */
public class DrugTypeListFragment extends BaseFragment2
        implements SwipeRefreshLayout.OnRefreshListener {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER.
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rv_drug)
    RecyclerView rvDrug;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_none_data)
    TextView tvNoneData;

    /**
     * typeId is only passed on to the adapter. parentCode is sent as the preantCode request
     * parameter and chooses which categories are listed.
     */
    public int typeId;
    public String parentCode;

    /**
     * Appended pages go into this same list. A refresh replaces it with a new list, which
     * updateList then hands to the adapter through setList.
     */
    public List<DrugTypeEntity> drugTypes;
    public DrugTypeAdapter adapter;
    /**
     * Created together with the adapter in updateList, so it stays null until the first non-empty
     * result arrives.
     */
    public LoadingFooter loadingFooter;

    /**
     * Paging state. page is 1-based and reset to 1 once a refresh succeeds. lastLoadCount holds the
     * size of the latest page, so a full page (20 of 20) means more rows may follow.
     */
    public int page = 1;
    public int pageSize = 20;
    public int totalCount = 0;
    public int lastLoadCount = 0;
    /**
     * Makes onResume start the automatic refresh only on the first resume, not on every return to
     * the fragment.
     */
    public boolean firstLoad = true;

    /**
     * Puts typeId and parentCode into the arguments Bundle, which onCreate reads back; param1
     * holds typeId and param2 holds parentCode.
     */
    public static DrugTypeListFragment newInstance(int typeId, String parentCode) {
        DrugTypeListFragment fragment = new DrugTypeListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, typeId);
        args.putString(ARG_PARAM2, parentCode);
        fragment.setArguments(args);
        return fragment;
    }

    public DrugTypeListFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean needLoadData() {
        // Returns false; the first request is started from onResume instead.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drug_type_list;
    }

    /**
     * 其余的数据请求
     */
    @Override
    public void onExtraData(int action, String... args) {
        // 2.准备Map集合，封装请求参数
        params = new HashMap<>();

        // Only actions 1 and 2 set up a request here. A refresh always asks for page 1 and leaves
        // page alone until the reply arrives. A load-more asks for the page number the scroll
        // listener has just raised.
        if (action == 1 || action == 2) {
            requestTag = ApiUrls.getDrugCodeUrl;
            params.put("preantCode", parentCode);
            params.put("page", action == 1 ? 1 : page);
            params.put("pageSize", pageSize);
        }

        // 3.发出访问后台的接口请求，然后等待返回
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                onSystemError();
                // A failed load-more undoes the page++ made before the request, so a retry asks
                // for the same page again. Because the footer is no longer Loading, a later scroll
                // to the end can retry.
                if (action == 2) {
                    page--;
                    loadingFooter.setState(LoadingFooter.State.TheEnd);
                }
                // Both callbacks stop the spinner, which shows during refreshes started either by
                // a pull or by onResume.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                // 隐藏加载框
                hideLoading();
                // 处理Json请求
                handleJsonResponse(action, response.body());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // 初始化 RecyclerView
        rvDrug.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        // 初始化 SwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Load-more trigger. When scrolling stops, a new page is requested only if all of these
        // hold: the last page was full (lastLoadCount equals pageSize), no load is running, the
        // last row (the footer) is fully visible, and the latest scroll moved down the list.
        rvDrug.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (pageSize == lastLoadCount) {
                        // Checking for the Loading state keeps a second request from starting
                        // while one is still running.
                        if (loadingFooter.getState() != LoadingFooter.State.Loading && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                            if (scrolledDown) {
                                // page is raised before the request so that onExtraData(2) sends
                                // the new number. A failure or an empty page lowers it again.
                                page++;
                                // 修改底部加载的状态为 加载
                                loadingFooter.setState(LoadingFooter.State.Loading);
                                // 发送更多数据的请求
                                onExtraData(2);
                            }
                        }
                    }
                }
            }

            //当前RecyclerView已经向上或者向下滚动的时候回调
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 means the content moved toward the end of the list. Any other movement,
                // including dy == 0, clears the flag, so only a downward last scroll can load
                // more.
                if (dy > 0) { // 向下滑动
                    scrolledDown = true;
                } else { //向上滑动
                    scrolledDown = false;
                }
            }
        });
    }

    @Override
    public void onResponseSuccess(int action, JSONObject jsonObject, String msg, String... args) throws JSONException {
        // A refresh replaces the whole list and resets page to 1. Example: a reply with 20 rows
        // sets lastLoadCount to 20, so reaching the end requests page 2. A reply with 7 rows sets
        // it to 7, and no further page is requested.
        if (action == 1) {
            page = 1;
            // 2.设置adapter
            drugTypes = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), DrugTypeEntity.class);
            lastLoadCount = drugTypes.size();
            updateList();
        } else if (action == 2) {
            List<DrugTypeEntity> list = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), DrugTypeEntity.class);
            lastLoadCount = list.size();

            if (list.size() > 0) {
                this.drugTypes.addAll(list);
                updateList();
            } else {
                page--;
                loadingFooter.setState(LoadingFooter.State.TheEnd);
            }
        }
    }

    public final void updateList() {
        // An empty or missing list shows the no-data text and hides the RecyclerView. It returns
        // before the adapter or the footer is touched.
        if (drugTypes == null || drugTypes.size() < 1) {
            tvNoneData.setVisibility(View.VISIBLE);
            rvDrug.setVisibility(View.GONE);
            return;
        }

        tvNoneData.setVisibility(View.GONE);
        rvDrug.setVisibility(View.VISIBLE);

        // The adapter, its footer and its click listener are created once; later calls only pass
        // the current list to setList.
        if (adapter == null) {
            adapter = new DrugTypeAdapter(drugTypes, typeId, mActivity);
            loadingFooter = new LoadingFooter(mActivity);
            adapter.addFooterView(loadingFooter.getView());

            rvDrug.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", drugTypes.get(position).getCode());
                    bundle.putString("title", drugTypes.get(position).getName());
                    bundle.putBoolean("hasIndex", false);
                    openActivity(mActivity, DrugSubtypeListActivity.class, bundle);
                }
            });

        } else {
            adapter.setList(drugTypes);
        }
        // Every redraw leaves the footer at TheEnd, which also clears the Loading state left by a
        // load-more.
        loadingFooter.setState(LoadingFooter.State.TheEnd);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initViews runs here, after the view exists and before onResume, so both listeners are in
        // place when the first refresh starts.
        super.onActivityCreated(savedInstanceState);

        // 初始化相关控件
        initViews(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getInt(ARG_PARAM1);
            parentCode = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // 请求数据
        onExtraData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // onRefresh is called directly.
        if (firstLoad){
            firstLoad = false;
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
