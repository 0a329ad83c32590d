/*
 * Shows bill reminder notices fetched in a single request. Both the swipe refresh and the first
 * onResume send type 1, and its reply replaces the whole list. onResponseSuccess handles only type
 * 1, so no reply ever extends the list. Both the success and error callbacks stop the swipe
 * spinner.
 */
package com.gartero.chat.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gartero.chat.R;
import com.gartero.chat.adapter.AnnouncementNoticeAdapter;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.AnnouncementNoticeEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import api.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

import json.JsonUtils;

/**
 * 账单提醒
 */
public class BillReminderNoticeFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.tv_none_data)
    TextView tvNoneData;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public List<AnnouncementNoticeEntity> entities;
    public AnnouncementNoticeAdapter adapter;
    public LoadingFooter loadingFooter;
    public boolean firstLoad = true;
    public int page = 1;
    public int pageSize = 20;
    /**
     * No reply sets this value, so the condition page < totalPage is never true here.
     */
    public int totalPage = 0;
    public String param1;
    public String param2;

    public static BillReminderNoticeFragment newInstance(String param1, String param2) {
        BillReminderNoticeFragment fragment = new BillReminderNoticeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_reminder_notice;
    }

    @Override
    public void onExtraData(int type, String... param) {
        params = new HashMap<>();
        if (type == 1 || type == 2) {
            // Shows the base class's loading indicator for each request; the success path hides it
            // again.
            loading();
            requestTag = ApiUrls.getMyInfoUrl;
            params.put("type", "");
            params.put("page", page);
            params.put("pageSize", pageSize);
        }
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                // No null check is made here, unlike the announcement list; the swipe layout is
                // expected to still be bound when the reply arrives.
                swipeRefreshLayout.setRefreshing(false);
                onSystemError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                swipeRefreshLayout.setRefreshing(false);
                hideLoading();
                handleJsonResponse(type, response.body());
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        rvNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // this list never creates a footer, so there is nothing to page with
                    if (loadingFooter == null || loadingFooter.getState() == LoadingFooter.State.Loading) {
                        return;
                    }
                    if (!rvNotice.canScrollVertically(1)) {
                        if (page < totalPage) {
                            page++;
                            loadingFooter.setState(LoadingFooter.State.Loading);
                            onExtraData(2);
                        }
                    } else if (!rvNotice.canScrollVertically(-1)) {
                    }
                }
            }
        });
    }

    @Override
    public void onResponseSuccess(int type, JSONObject obj, String info, String... param) throws JSONException {
        if (type == 1) {
            // Here data itself is the array, unlike the data.list shape used by the announcement
            // list.
            entities = JsonUtils.fromJsonList(obj.getJSONArray("data").toString(), AnnouncementNoticeEntity.class);
            if (entities.size() > 0) {
                updateList();
                showEmpty(false);
            } else {
                showEmpty(true);
            }
        }
    }

    @Override
    public boolean needLoadData() {
        return false;
    }

    /**
     * Hides only the RecyclerView, leaving the SwipeRefreshLayout's visibility unchanged.
     */
    public final void showEmpty(boolean isShow) {
        if (isShow) {
            tvNoneData.setVisibility(View.VISIBLE);
            rvNotice.setVisibility(View.GONE);
        } else {
            tvNoneData.setVisibility(View.GONE);
            rvNotice.setVisibility(View.VISIBLE);
        }
    }

    public final void updateList() {
        if (adapter == null) {
            // The adapter gets the fixed type 2, where the announcement list passes its
            // noticeType.
            adapter = new AnnouncementNoticeAdapter(getActivity(), entities, 2);
            rvNotice.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
            rvNotice.setAdapter(adapter);
            // child clicks are not handled here
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
            });
        } else {
            // A later refresh hands the replaced list to the existing adapter.
            adapter.setList(entities);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        page = 1;
        onExtraData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load does not turn on the swipe spinner; the indicator comes from loading() in
        // onExtraData.
        if (firstLoad) {
            firstLoad = false;
            onExtraData(1);
        }
    }
}
