/*
 * Shows the message record for one order, fetched in pages of 20 and drawn with a reversed layout
 * so that item 0 sits at the bottom. The first onResume reads orderId and sends type 1; its reply
 * replaces the list and sets totalPage. When a scroll stops at the top edge while the list can
 * still move down, type 2 fetches the next page, whose items are appended and so drawn above the
 * rest. The footer goes to Loading during a page request, which blocks further requests, and
 * updateList or a failure moves it to TheEnd or NoFooter.
 */
package com.gartero.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartero.chat.R;
import com.gartero.chat.adapter.ChatMdtRecordAdapter;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.ChatMdtRecordEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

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
 * 查看会话记录
 */
public class ChatMdtRecordFragment extends BaseFragment2 {

    public static final String ARG_ORDER_ID = "orderId";
    public static final String ARG_PARAM2 = "param2";
    @BindView(R.id.chat_message_layout)
    RecyclerView chatMessageLayout;
    public List<ChatMdtRecordEntity> entities;
    public ChatMdtRecordAdapter adapter;
    public LoadingFooter loadingFooter;
    public int page = 1;
    public int pageSize = 20;
    public int totalPage = 0;
    /**
     * The size of the most recent reply's list, set for both request types.
     */
    public int itemCount = 0;
    public String orderId;
    public String param2;
    public boolean firstLoad = true;

    public static ChatMdtRecordFragment newInstance(String orderId, String param2) {
        ChatMdtRecordFragment fragment = new ChatMdtRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_mdt_record;
    }

    @Override
    public void onExtraData(int type, String... param) {
        params = new HashMap<>();
        if (type == 1 || type == 2) {
            // Only the first load shows the loading indicator; page loads use the footer instead.
            if (type == 1) {
                loading();
            }
            requestTag = ApiUrls.viewImLogUrl;
            params.put("orderId", orderId);
            params.put("page", page);
            params.put("pageSize", pageSize);
            params.put("orderBy", 1);
        }
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                onSystemError();
                if (type == 2) {
                    // Undoes the page++ done in the scroll listener. NoFooter takes the footer out
                    // of Loading so that a later scroll can try again.
                    page--;
                    loadingFooter.setState(LoadingFooter.State.NoFooter);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                hideLoading();
                handleJsonResponse(type, response.body());
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setStackFromEnd(false);
        // Reversed layout with stackFromEnd off: adapter position 0 is drawn at the bottom, and
        // later positions go upward.
        layoutManager.setReverseLayout(true);
        chatMessageLayout.setLayoutManager(layoutManager);
        chatMessageLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (loadingFooter.getState() == LoadingFooter.State.Loading) {
                        return;
                    }
                    // Together with the next check, this means the list is at its top edge with
                    // content below. A list short enough to fit the screen scrolls in neither
                    // direction and never pages.
                    if (chatMessageLayout.canScrollVertically(1)) {//列表还能向底部滚动
                        //列表已到顶部
                        if (!chatMessageLayout.canScrollVertically(-1)) {
                            // For example, with totalPage 2 and page 1, reaching the top requests
                            // page 2. At page 2, another top scroll only hides the footer.
                            if (page < totalPage) {
                                page++;
                                loadingFooter.setState(LoadingFooter.State.Loading);
                                onExtraData(2);
                            } else {
                                loadingFooter.setState(LoadingFooter.State.NoFooter);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResponseSuccess(int type, JSONObject obj, String info, String... param) throws JSONException {
        if (type == 1) {
            entities = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list").toString(), ChatMdtRecordEntity.class);
            itemCount = entities.size();
            // Read from data.totalPage alongside the list. A missing key throws JSONException.
            totalPage = obj.getJSONObject("data").getInt("totalPage");
            updateList();
        } else if (type == 2) {
            List<ChatMdtRecordEntity> records = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list").toString(), ChatMdtRecordEntity.class);
            itemCount = records.size();
            if (records.size() > 0) {
                entities.addAll(records);
                updateList();
            } else {
                // An empty page hides the footer, and entities stay as they were.
                loadingFooter.setState(LoadingFooter.State.NoFooter);
            }
        }
    }

    public final void updateList() {
        if (adapter == null) {
            adapter = new ChatMdtRecordAdapter(getActivity(), entities);
            loadingFooter = new LoadingFooter(getActivity());
            adapter.addFooterView(loadingFooter.getView());
            chatMessageLayout.setAdapter(adapter);
        } else {
            adapter.setList(entities);
            // The adapter is also told to redraw everything after the list is replaced.
            adapter.notifyDataSetChanged();
        }

        // TheEnd shows once at least one page of items is held, and NoFooter otherwise. For
        // example, 12 items give NoFooter and 40 give TheEnd. Either state leaves Loading, which
        // re-enables paging.
        if (entities != null && entities.size() >= pageSize) {
            loadingFooter.setState(LoadingFooter.State.TheEnd);
        } else {
            loadingFooter.setState(LoadingFooter.State.NoFooter);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            // orderId is read before the first request, because onExtraData puts it into the
            // request fields.
            orderId = getArguments().getString(ARG_ORDER_ID);
            onExtraData(1);
        }
    }

    @Override
    public boolean needLoadData() {
        return false;
    }
}
