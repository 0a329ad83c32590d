/*
 * Shows a paged list of circles, with a tab fragment that switches between two fixed lists and
 * trade-filtered results, a search box and a create entry. setupRecycler installs the
 * DictionaryFragment and a PagingHelper that uses this activity as its data source. buildUrl picks
 * the endpoint from tradeIndex, and parseList turns each response into CircleEntity items.
 * Choosing a tab sets tradeIndex and tradeValue before reloading the pager, so the next buildUrl
 * sees both.
 */
package com.gartero.chat.activity.find;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.adapter.CircleMultiAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.fragment.DictionaryFragment;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.PagingHelper;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;

import androidx.annotation.NonNull;

public class CircleActivity extends BaseCommonActivity<Object> implements PagingHelper.LoadMoreDataSource {

    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    public CircleMultiAdapter adapter;
    public PagingHelper<CircleEntity, CircleMultiAdapter> pageLoader;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.tv_create)
    TextView tvCreate;
    @BindView(com.gartero.chat.R.id.et_search)
    ClearEditText etSearch;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_circle;
    }

    @Override
    public void handleMessage2(int msgId, final String... extParams) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("圈子");
        tvCreate.setVisibility(View.VISIBLE);
        setupRecycler();

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // IME_ACTION_UNSPECIFIED has the same value as IME_NULL, which a hardware Enter key
            // reports together with a key event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                // A null event is a plain IME action (the soft keyboard's search key) and opens the
                // search at once. With a key event, only key-up opens the search, while key-down is
                // still consumed, so one press starts one search.
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    String content = etSearch.getText().toString().trim();
                    // etSearch is the shared 'search' scene transition element, and an empty query
                    // is passed on as well.
                    startActivity(new Intent(CircleActivity.this, CircleSearchActivity.class).putExtra("text", content),
                            ActivityOptions.makeSceneTransitionAnimation(CircleActivity.this,
                                    etSearch, "search").toBundle());
                }
                // A matching action is consumed for both key-down and key-up, so the editor
                // applies no default handling to it.
                return true;
            }
            return false;
        });

    }

    /**
     * Index of the selected tab. It starts at 0, so the first load uses the hot list URL.
     */
    public int tradeIndex = 0;
    /**
     * Set from the chosen entry's dictionary value whenever the list covers the index, but
     * buildUrl sends it only for index 2 and above.
     */
    public String tradeValue;

    private void onTradeSelected(int pos, List<? extends DictionaryEntity> list) {
        // Reselecting the current tab returns without a reload, which avoids a duplicate request.
        if (tradeIndex == pos) return;
        tradeIndex = pos;
        // If the list is null or shorter than pos, only the index changes. For example, pos 3 with
        // a 2-item list reloads with the previous tradeValue.
        if (null != list && pos < list.size()) {
            DictionaryEntity entity = list.get(pos);
            tradeValue = entity.getDictValue();
        }
        pageLoader.reload();
    }

    // The first two tabs are fixed lists; every further tab filters by its trade value.
    @Override
    @NonNull
    public String buildUrl(@NonNull androidx.collection.ArrayMap<String, Object> params) {
        // Example: tradeIndex 0 gives the hot list, 1 gives the new list, and 3 gives the general
        // list with trade set to tradeValue.
        if (tradeIndex == 0) {
            cachedString = ApiUrls.listHotCycleUrl;
        } else if (tradeIndex == 1) {
            cachedString = ApiUrls.listNewCycleUrl;
        } else {
            if (tradeIndex >= 2) {
                cachedString = ApiUrls.listCycleUrl;
                params.put("trade", tradeValue);
            }
        }
        return cachedString;
    }

    @NonNull
    @Override
    public List<CircleEntity> parseList(@NonNull JSONObject response) throws JSONException {
        List<CircleEntity> entityArrayList = JsonUtils.fromJsonList(response.getString("cycleList"), CircleEntity.class);
        // Items from tab 0 are marked item type 1, which lets CircleMultiAdapter give them their
        // own view type. Items from other tabs keep their default type.
        if (tradeIndex == 0)
            for (CircleEntity entity : entityArrayList) {
                entity.setItemType(1);
            }
        return entityArrayList;
    }

    @Override
    public void onSuccess2(int msgId, JSONObject result, String message, String... extParams) throws JSONException {

    }

    @OnClick({R.id.iv_back, com.gartero.chat.R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.tv_create:
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    startActivity(new Intent(this, CircleCreateActivity.class));
                }
                break;
        }
    }

    public final void setupRecycler() {
        List<String> tops = new ArrayList<>();
        tops.add("最新圈子");
        tops.add("热门圈子");
        // The fragment gets the two fixed labels as leading tabs and reports each selection with
        // its position and the trade dictionary list, which onTradeSelected turns into tradeIndex
        // and tradeValue.
        replaceFragment(com.gartero.chat.R.id.fl_top,
                DictionaryFragment.newInstance("trade",
                        tops, (pos, list) -> onTradeSelected(pos, list)));

        rvRecycle.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new CircleMultiAdapter(this, null);
        rvRecycle.setAdapter(adapter);
        // onTradeSelected calls reload on this pager, so it relies on this assignment having been
        // made.
        pageLoader = new PagingHelper<CircleEntity, CircleMultiAdapter>(adapter, rvRecycle, this, -1, 1, 10, true, -1, null, null);
    }

}
