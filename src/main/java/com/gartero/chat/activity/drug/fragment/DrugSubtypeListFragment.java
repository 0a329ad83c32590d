/*
 * Shows the drug categories under one parent code. It uses either a paged list with load-more or,
 * when showIndex is set, one large page with an index side bar and section headers. onRefresh and
 * the scroll listener call onExtraData to post the request, and onResponseSuccess replaces or
 * extends typeList. showTypeList then pushes typeList into the adapter, the index bar and the
 * empty state. Tapping a category leads to the brand list at the last level, otherwise to another
 * subtype screen with the index turned on. Arguments are read in onCreate, views are set up in
 * onActivityCreated, and the first load starts in onResume.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gartero.chat.R;
import com.gartero.chat.activity.drug.DrugBrandListActivity;
import com.gartero.chat.activity.drug.DrugSubtypeListActivity;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.DrugTypeEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ScreenUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration;

import com.gartero.chat.adapter.DrugTypeListAdapter;

import api.ApiUrls;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DrugSubtypeListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DrugSubtypeListFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_drug)
    RecyclerView rvDrug;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.idBar)
    IndexBar indexBar;
    @BindView(R.id.tv_side_bar_hint)
    TextView tvSideBarHint;
    @BindView(R.id.tv_none_data)
    TextView tvNoneData;

    /**
     * ARG_PARAM1 carries level and ARG_PARAM2 the parent code; the key "hasIndex" carries
     * showIndex.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Passed only to the adapter when it is created.
     */
    public int level;
    /**
     * Sent as the request filter; it stays null if the fragment has no arguments.
     */
    public String parentCode;

    public DrugTypeListAdapter adapter;
    public List<DrugTypeEntity> typeList;

    public int page = 1;
    /**
     * It is 20 unless showIndex is set. In that case the first request overwrites it with 9999,
     * and the new value stays for every later request.
     */
    public int pageSize = 20;
    public int pendingCount = 0;
    /**
     * Size of the latest page; load-more is considered only when it equals pageSize.
     */
    public int lastResultSize = 0;

    public LoadingFooter footer;
    public boolean firstLoad = true;
    /**
     * Chooses between the indexed single-page mode and the paged mode in the request, scroll and
     * display code.
     */
    public boolean showIndex = false;

    public DrugSubtypeListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param level      Parameter 1.
     * @param parentCode Parameter 2.
     * @return A new instance of fragment DrugSubtypeListFragment.
     */
    public static DrugSubtypeListFragment newInstance(int level, String parentCode, boolean showIndex) {
        DrugSubtypeListFragment fragment = new DrugSubtypeListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, level);
        args.putString(ARG_PARAM2, parentCode);
        args.putBoolean("hasIndex", showIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drug_subtype_list;
    }

    @Override
    public void onExtraData(int type, String... extra) {
        // A fresh map on each call, so nothing leaks from an earlier request.
        params = new HashMap<>();
        if (type == TYPE_REFRESH || type == TYPE_LOAD_MORE) {
            requestTag = ApiUrls.getDrugCodeUrl;
            // The key is sent as written here.
            params.put("preantCode", parentCode);
            params.put("page", type == TYPE_REFRESH ? 1 : page);
            // The indexed list is loaded in a single page
            if (showIndex) {
                // With a full page needing 9999 items, lastResultSize almost never matches, and
                // the scroll listener skips load-more in this mode anyway.
                pageSize = 9999;
            }
            params.put("pageSize", pageSize);
        }

        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                onSystemError();
                // A failed load-more undoes the page increment and stops the footer spinner. A
                // failed refresh leaves page alone.
                if (type == TYPE_LOAD_MORE) {
                    --page;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
                // Ends the pull-to-refresh spinner on both error and success.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                hideLoading();
                handleJsonResponse(type, response.body());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity());
        rvDrug.setLayoutManager(linearLayoutManager);
        // The index bar gets the same layout manager as the list plus the hint text view. It is
        // hidden when showIndex is false.
        if (showIndex) {
            indexBar.setVisibility(View.VISIBLE);
            indexBar.setPressedShowTextView(tvSideBarHint).setNeedRealIndex(true).setLayoutManager(linearLayoutManager);
        } else {
            indexBar.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        rvDrug.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean canLoadMore = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (!showIndex) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // With pageSize 20, a last page of 20 may have more after it, while 12
                        // ends paging. The Loading check blocks a second request while one is
                        // pending. The last completely visible position must be the final item,
                        // which includes the footer.
                        if (pageSize == lastResultSize
                                && footer.getState() != LoadingFooter.State.Loading
                                && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1
                                && canLoadMore) {

                            // Raised before the request, so onExtraData sends the new page number.
                            page++;
                            footer.setState(LoadingFooter.State.Loading);
                            onExtraData(TYPE_LOAD_MORE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a downward scroll enables the next load-more check.
                if (dy > 0) {
                    canLoadMore = true;
                } else {
                    canLoadMore = false;
                }
            }
        });
    }

    @Override
    public void onResponseSuccess(int type, JSONObject result, String tag, String... extra) throws JSONException {
        if (type == TYPE_REFRESH) {
            page = 1;
            // Reads data.list from the result; a missing key throws JSONException out of this
            // method.
            typeList = JsonUtils.fromJsonList(result.getJSONObject("data")
                            .getJSONArray("list").toString(),
                    DrugTypeEntity.class);

            lastResultSize = typeList.size();

            showTypeList();
        } else if (type == TYPE_LOAD_MORE) {
            List<DrugTypeEntity> list = JsonUtils.fromJsonList(result.getJSONObject("data")
                            .getJSONArray("list").toString(),
                    DrugTypeEntity.class);
            lastResultSize = list.size();
            // An empty page ends paging. For example, page 4 after the increment goes back to 3
            // and the footer shows the end.
            if (list.size() > 0) {
                typeList.addAll(list);
                showTypeList();
            } else {
                --page;
                footer.setState(LoadingFooter.State.TheEnd);
            }

        }

    }

    private static final int TYPE_REFRESH = 1;
    private static final int TYPE_LOAD_MORE = 2;

    public final void showTypeList() {
        // Returns early, so an empty result leaves the footer and index bar as they were.
        if (typeList == null || typeList.size() < 1) {
            tvNoneData.setVisibility(View.VISIBLE);
            rvDrug.setVisibility(View.GONE);

            return;
        }

        tvNoneData.setVisibility(View.GONE);
        rvDrug.setVisibility(View.VISIBLE);

        if (adapter == null) {
            // Created once, on the first non-empty result; later calls only hand the new list to
            // setList.
            adapter = new DrugTypeListAdapter(typeList, level, mActivity);
            adapter.setShowIndex(showIndex);
            footer = new LoadingFooter(mActivity);
            adapter.addFooterView(footer.getView());
            rvDrug.setAdapter(adapter);

            adapter.setDiffCallback(new DrugTypeListAdapter.DiffCallback());

            // The header decoration is added only with the first adapter, so refreshes do not
            // stack decorations. It receives typeList as it is at that moment.
            if (showIndex) {
                rvDrug.addItemDecoration(new SuspensionDecoration(mActivity, typeList)
                        .setTitleFontSize((int) ScreenUtils.dp2px(mActivity, 14.0F))
                        .setColorTitleFont(mActivity.getColor(R.color.gray_bd))
                        .setColorTitleBg(mActivity.getColor(R.color.white)));
            }
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
                    Bundle bundle = new Bundle();
                    // The last level opens the brand list, others open a deeper subtype list
                    if (typeList.get(position)
                            .getIsLast() == 1) {
                        bundle.putString("code", typeList.get(position)
                                .getCode());
                        bundle.putString("title", typeList.get(position)
                                .getName());
                        openActivity(mActivity, DrugBrandListActivity.class, bundle);
                    } else {
                        bundle.putString("code", typeList.get(position)
                                .getCode());
                        bundle.putString("title", typeList.get(position)
                                .getName());
                        // Deeper subtype screens always use the indexed mode.
                        bundle.putBoolean("hasIndex", true);
                        openActivity(mActivity, DrugSubtypeListActivity.class, bundle);
                    }
                }

            });
        } else {
            adapter.setList(typeList);

        }
        if (showIndex) {
            // The index bar is reloaded with the current list on every display, so its entries
            // follow refreshes.
            indexBar.setSourceDatas(typeList).invalidate();
        }
        // The footer rests in TheEnd after each display and shows Loading only during a load-more
        // request.
        footer.setState(LoadingFooter.State.TheEnd);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are configured here, after the view is created and bound.
        initViews(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            level = getArguments().getInt(ARG_PARAM1);
            parentCode = getArguments().getString(ARG_PARAM2);
            // showIndex must be read here, before initViews and the first request, because both
            // depend on it.
            showIndex = getArguments().getBoolean("hasIndex");
        }
    }

    @Override
    public void onRefresh() {
        onExtraData(TYPE_REFRESH);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            // Shows the spinner by hand for the first automatic load, since no swipe gesture
            // started it.
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
