/*
 * Shows a searchable, paged list of circle entries. initView2 builds the adapter and the
 * PagingHelper, and each search edit stores a keyword and reloads the pager. buildUrl adds request
 * parameters from the shared keyword and type fields, and parseList reads each response page from
 * its "cycleList" array.
 */
package com.gartero.chat.activity.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.adapter.CircleListAdapter2;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.utils.PagingHelper;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.List;

import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list screen that serves as the PagingHelper's data source, supplying buildUrl for
 * requests and parseList for responses.
 */
public class JkhListActivity extends BaseCommonActivity implements PagingHelper.LoadMoreDataSource{

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    @BindView(R.id.et_search)
    ClearEditText etSearch;


    public int type = 0; // when 0, the list request carries isLike=1
    public String keyword;

    public PagingHelper<CircleEntity, CircleListAdapter2> pager;
    public CircleListAdapter2 adapter;


    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_title_search_recycle;
    }

    @Override
    public void handleMessage2(int msgId, String... args) {

    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("组织");
        // A missing "type" extra defaults to 0, so a screen opened without it sends isLike=1.
        type = getIntent().getIntExtra("type",0);

        setupRecycler();
        // Registered after setupRecycler, so pager is already non-null when applyKeyword calls
        // reload.
        etSearch.setEditEvent(this::applyKeyword);
    }

    private void applyKeyword(String keyword) {
        // Stored before reload so that buildUrl, which reads this field, sees the new keyword on
        // any request built during the reload.
        this.keyword = keyword;
        pager.reload();
    }

    public final void setupRecycler() {
        rvRecycle.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new CircleListAdapter2(this, null, false);
        rvRecycle.setAdapter(adapter);

        pager = new PagingHelper<>(adapter, rvRecycle, this, -1, 1, 10, true, -1, null, null);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String buildUrl(@org.jetbrains.annotations.NotNull androidx.collection.ArrayMap<String, Object> params) {
        // TextUtils.isEmpty is true for both null and "", so a cleared search sends no title; for
        // example, keyword "abc" with type 0 adds title=abc and isLike=1.
        if (!TextUtils.isEmpty(keyword)){
            params.put("title",keyword);
        }
        if (type == 0) {
            params.put("isLike","1");
        }
        return ApiUrls.listHealthnoUrl;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public List<CircleEntity> parseList(@org.jetbrains.annotations.NotNull JSONObject jsObj) throws JSONException {
        // getString throws JSONException when the "cycleList" key is absent, so a response without
        // it fails the parse of that page.
        List<CircleEntity> spGroups = JsonUtils.fromJsonList(jsObj.getString("cycleList"), CircleEntity.class);
        for (CircleEntity circleEntity : spGroups) {
            // Every parsed entry is tagged with item type 103 before the list is returned.
            circleEntity.setItemType(103);
        }
        return spGroups;
    }

    @Override
    public void onSuccess2(int msgId, JSONObject jsObj, String msg, String... args) throws JSONException {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
