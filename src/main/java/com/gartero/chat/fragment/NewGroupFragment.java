/*
 * Shows recommended groups and an entry point to group search. On the first onResume it posts one
 * request to ApiUrls.findLikeGroupUrl with empty params while a loading indicator shows. The
 * response is parsed into groups. A non-empty list shows the heading and the list and builds or
 * refreshes the adapter, while an empty one hides both. Tapping an item's tv_opt view opens
 * JoinGroupChatActivity with that group's id, and the search button opens SearchGroupActivity.
 */
package com.gartero.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.SearchGroupActivity;
import com.gartero.chat.activity.contact.JoinGroupChatActivity;
import com.gartero.chat.adapter.RecommendGroupAdapter;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.RecommendGroupEntity;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import api.ApiUrls;

import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

/**
 * 查找群人脉
 */
public class NewGroupFragment extends BaseFragment2 {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rv_suggestions)
     RecyclerView rvSuggestions;
    @BindView(R.id.tv_tag_1)
     TextView tvTag1;

    public List<RecommendGroupEntity> groups;
    public RecommendGroupAdapter adapter;

    /**
     * Set to false on the first resume, so the recommendation request runs once per fragment
     * instance.
     */
    public boolean needsRefresh = true;

    public static NewGroupFragment newInstance(String param1, String param2) {
        NewGroupFragment fragment = new NewGroupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_group;
    }

    @Override
    public void onExtraData(final int type, String... entity) {
        params = new HashMap<>();
        // The indicator is shown before the request, and both callbacks call hideLoading, so it
        // clears on success and on error.
        loading();
        switch(type) {
            case 1: {
                // Only type 1 is handled, and its params stay empty.
                requestTag = ApiUrls.findLikeGroupUrl;
                break;
            }
        }
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                hideLoading();
                // type and entity are passed through so that onResponseSuccess can branch on type.
                handleJsonResponse(type, response.body(), entity);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                LogUtils.log(className, "onError:" + response.body());
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Only the layout manager is set here; updateAdapter attaches the adapter once data
        // arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        rvSuggestions.setLayoutManager(layoutManager);
    }

    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
    }

    @OnClick(R.id.tv_search_btn)
    public void onClick() {
        // Opens the search screen with no extras.
        startActivity(new Intent(mActivity, SearchGroupActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        if(needsRefresh) {
            // The flag is cleared before the request, so a failed request is not retried on later
            // resumes.
            needsRefresh = false;
            onExtraData(1);
        }
    }

    @Override
    public void onResponseSuccess(int type, JSONObject jsonObject, String result, String... entities) throws JSONException {
        if(type == 1) {
            groups = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), RecommendGroupEntity.class);
            // The heading and the list are shown or hidden together, so an empty result shows
            // neither.
            if(groups.size() > 0) {
                tvTag1.setVisibility(View.VISIBLE);
                rvSuggestions.setVisibility(View.VISIBLE);
                updateAdapter();
            } else {
                tvTag1.setVisibility(View.GONE);
                rvSuggestions.setVisibility(View.GONE);
            }
        }
    }

    public final void updateAdapter() {
        if(adapter == null) {
            // Built on the first non-empty result; after that, setList swaps in the new groups.
            adapter = new RecommendGroupAdapter(getActivity(), groups, true);
            rvSuggestions.setAdapter(adapter);
            // Registering tv_opt is what makes the child click listener fire for that view;
            // unregistered child views raise no child clicks.
            adapter.addChildClickViewIds(R.id.tv_opt);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if(view.getId() == R.id.tv_opt) {
                        // The groups field is read when the click happens, so position indexes the
                        // latest list passed to setList.
                        String id = groups.get(position).getGroupid();
                        Bundle bundle = new Bundle();
                        bundle.putString("group_id", id);
                        openActivity(getActivity(), JoinGroupChatActivity.class, bundle);
                    }
                }
            });
        } else {
            adapter.setList(groups);
        }
    }
}
