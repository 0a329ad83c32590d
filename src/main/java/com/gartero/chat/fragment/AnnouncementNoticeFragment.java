/*
 * Shows a pull-to-refresh list of notices of one type, fetched from the server in pages of 20 and
 * opened on tap. A refresh resets page to 1 and sends request type 1, either from the swipe
 * gesture or from the first onResume. onResponseSuccess treats a type 1 reply as a new list and
 * records totalPage. When a scroll stops at the bottom edge and page is below totalPage, page is
 * incremented and type 2 is sent, and its reply is appended. The footer's state gates this paging:
 * while it is Loading, scrolls do not start another request.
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

import app.main.NoticeJumper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import network.HttpClient;

import json.JsonUtils;

/**
 * 公告通知列表
 */
public class AnnouncementNoticeFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key for the notice type. initViews reads it into noticeType, which is sent as the
     * request's "type" field and passed to the adapter.
     */
    public static final String ARG_NOTICE_TYPE = "noticeType";
    public static final String ARG_PARAM2 = "param2";
    public int noticeType;
    public String param2;
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.tv_none_data)
    TextView tvNoneData;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public AnnouncementNoticeAdapter adapter;
    public LoadingFooter loadingFooter;
    /**
     * The list being shown. A type 1 reply replaces it and a type 2 reply appends to it.
     * onItemClick indexes it by adapter position, so it must stay in step with what the adapter
     * holds.
     */
    public List<AnnouncementNoticeEntity> entities;
    public boolean firstLoad = true;
    /**
     * The 1-based page last requested. The scroll listener raises it, onRefresh resets it to 1,
     * and a failed type 2 request may lower it again.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Taken from the last type 1 reply. While it is 0, before any reply arrives, page < totalPage
     * is false, so no paging happens.
     */
    public int totalPage = 0;

    public static AnnouncementNoticeFragment newInstance(int noticeType, String param2) {
        AnnouncementNoticeFragment fragment = new AnnouncementNoticeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NOTICE_TYPE, noticeType);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_announcement_notice;
    }

    @Override
    public void onExtraData(int type, String... param) {
        // A fresh map on every call keeps fields from an earlier request out of this one.
        params = new HashMap<>();
        // The page this request asked for, captured at send time. For example, if page 3 fails
        // after a refresh has already set page to 1, 1 != 3 and page stays 1.
        final int requestPage = page;
        // Only types 1 and 2 set the URL and fields. Any other type would post an empty map to
        // whatever requestTag was left by an earlier call.
        if (type == 1 || type == 2) {
            requestTag = ApiUrls.getMyInfoUrl;
            params.put("type", noticeType);
            params.put("page", page);
            params.put("pageSize", pageSize);
        }
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                onSystemError();
                // Stops the spinner whether the refresh came from the gesture or from onResume
                // calling setRefreshing(true).
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed next page rolls page back (unless a refresh has reset it since) and moves
                // the footer out of Loading. The scroll listener ignores scrolls while the footer is
                // Loading.
                if (type == 2) {
                    if (page == requestPage) page--;
                    setTheEnd();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                hideLoading();
                handleJsonResponse(type, response.body());
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Assumes arguments exist, as they do when the fragment is built through newInstance.
        noticeType = getArguments().getInt(ARG_NOTICE_TYPE);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        rvNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // loadingFooter is created by updateList together with the adapter, so paging
                    // depends on a first non-empty list having arrived.
                    if (loadingFooter.getState() == LoadingFooter.State.Loading) {
                        return;
                    }
                    // canScrollVertically(1) being false means the list is at its bottom edge.
                    if (!rvNotice.canScrollVertically(1)) {
                        // For example, with totalPage 3 and page 1, two bottom scrolls request
                        // pages 2 and 3. After that, page == totalPage and nothing more is
                        // requested.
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
            // Expects the reply shape data.list plus data.totalPage. A missing key throws
            // JSONException out of this method.
            entities = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list").toString(), AnnouncementNoticeEntity.class);
            totalPage = obj.getJSONObject("data").getInt("totalPage");
            if (entities.size() > 0) {
                updateList();
                showEmpty(false);
            } else {
                showEmpty(true);
            }
        } else if (type == 2) {
            List<AnnouncementNoticeEntity> list = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list").toString(), AnnouncementNoticeEntity.class);
            if (list.size() > 0) {
                // Appends to the existing list, which updateList then gives to the adapter.
                entities.addAll(list);
                updateList();
            } else {
                // An empty page moves the footer out of Loading and marks the end of the list.
                setTheEnd();
            }
        }
    }

    public final void setTheEnd() {
        loadingFooter.setState(LoadingFooter.State.TheEnd);
    }

    @Override
    public boolean needLoadData() {
        return false;
    }

    public final void showEmpty(boolean isShow) {
        if (isShow) {
            tvNoneData.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            tvNoneData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the adapter, footer, layout manager and click listener on first use; later calls only
     * hand the current list to the adapter. It always ends by setting TheEnd, which takes the
     * footer out of Loading so the next bottom scroll can page again.
     */
    public final void updateList() {
        if (adapter == null) {
            adapter = new AnnouncementNoticeAdapter(getActivity(), entities, noticeType);
            loadingFooter = new LoadingFooter(getActivity());
            adapter.addFooterView(loadingFooter.getView());
            rvNotice.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
            rvNotice.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        } else {
            adapter.setList(entities);
        }
        loadingFooter.setState(LoadingFooter.State.TheEnd);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the click position directly as an index into entities.
        AnnouncementNoticeEntity entity = entities.get(position);
        NoticeJumper.jumpByNoticeTarget(getActivity(), entity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs here, before onResume triggers the first load, so the refresh and scroll
        // listeners are in place when the first reply arrives.
        initViews(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // The reset must come before the request, because onExtraData reads page when building the
        // request fields.
        page = 1;
        onExtraData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume. Because onRefresh is called directly here rather than by
        // a swipe, the spinner is switched on by hand.
        if (firstLoad) {
            firstLoad = false;
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
