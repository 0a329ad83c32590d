/*
 * Shows a paged list of CircleEntity rows under tabs held in a DictionaryFragment, with a search
 * box that opens JkhSearchActivity. setupList builds the tab fragment, the RecyclerView adapter
 * and a PagingHelper that takes this activity as its data source. buildUrl picks the endpoint from
 * tabIndex, and parseList turns each response into rows. selectTab updates tabIndex and tradeValue
 * before reloading, so both methods see the new tab.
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

import com.gartero.chat.adapter.CircleListAdapter2;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.fragment.DictionaryFragment;
import com.gartero.chat.utils.PagingHelper;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JkhActivity extends BaseCommonActivity<Object> implements PagingHelper.LoadMoreDataSource {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;

    /**
     * Set in setupList, which must run before any tab selection reaches selectTab.
     */
    public PagingHelper<CircleEntity, CircleListAdapter2> pageLoader;

    /**
     * Index of the selected tab. In buildUrl, 0 and 1 map to fixed endpoints and 2 or more map to
     * the trade-filtered one. It starts at 0, so selecting tab 0 first does not reload.
     */
    public int tabIndex = 0;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_circle;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("全部组织");

        etSearch.setHint("搜索组织");

        setupList();

        handleMessage2(0);

        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    /**
     * Trade value of the selected tab, read from its DictionaryEntity in selectTab and sent as the
     * trade parameter for tabs 2 and up. It keeps its last value when the tab list is null or too
     * short.
     */
    public String tradeValue;

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Both the search action and the unspecified action are handled. The search action may come
        // with no key event; an unspecified action with a null event returns false.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                && (event != null || actionId == EditorInfo.IME_ACTION_SEARCH)) {
            // A key event launches only on ACTION_UP, while the matching ACTION_DOWN is still
            // consumed by returning true. The trimmed text goes out as the text extra, with
            // etSearch as the shared element named search.
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                String trim = etSearch.getText().toString().trim();
                startActivity(new Intent(JkhActivity.this, JkhSearchActivity.class).putExtra("text", trim),
                        ActivityOptions
                                .makeSceneTransitionAnimation(this, etSearch, "search")
                                .toBundle()
                );
            }

            return true;
        }

        return false;
    }

    @Override
    public void handleMessage2(int what, String... msgStr) {

    }

    @Override
    public void onSuccess2(int httpType, JSONObject jsonObject, String msg, String... args) throws JSONException {

    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String buildUrl(@org.jetbrains.annotations.NotNull androidx.collection.ArrayMap<String, Object> params) {
        // Example: tabIndex 3 selects listHealthnoUrl and puts trade=tradeValue into params, while
        // 0 or 1 adds no parameter. A negative index matches no branch and returns whatever
        // cachedString already holds.
        if (tabIndex == 0)
            cachedString = ApiUrls.listHotHealthnoUrl;
        else if (tabIndex == 1)
            cachedString = ApiUrls.listNewHealthnoUrl;
        else if (tabIndex >= 2) {
            // tabs after the first two filter by trade
            cachedString = ApiUrls.listHealthnoUrl;

            params.put("trade", tradeValue);
        }
        return cachedString;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    public final void setupList() {
        List<String> tabs = new ArrayList<>();
        tabs.add("最新");
        tabs.add("热门");
        replaceFragment(com.gartero.chat.R.id.fl_container, DictionaryFragment.newInstance("trade", tabs,
                (index, list) -> selectTab(index, list)));

        rvRecycle.setLayoutManager(new CustomLinearLayoutManager(this));
        CircleListAdapter2 adapter = new CircleListAdapter2(this, null, false);
        rvRecycle.setAdapter(adapter);
        pageLoader = new PagingHelper<>(adapter, rvRecycle, this, -1, 1, 10, true, -1, null, null);
    }

    private void selectTab(int index, List list) {
        // Reselecting the current tab is ignored, avoiding a needless reload.
        if (tabIndex == index)
            return;

        tabIndex = index;

        if (list != null && index < list.size())
            tradeValue = ((DictionaryEntity) list.get(index)).getDictValue();

        pageLoader.reload();
    }

    @OnClick({com.gartero.chat.R.id.iv_title_left})
    public void onViewClicked(View view) {
        if (view.getId() == com.gartero.chat.R.id.iv_title_left) {
            finish();
        }
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public List<CircleEntity> parseList(@org.jetbrains.annotations.NotNull JSONObject jsonObject)
            throws JSONException {
        // getString throws JSONException when cycleList is absent. Rows get item type 101 on tab 0
        // and 102 on every other tab.
        List<CircleEntity> list = JsonUtils.fromJsonList(jsonObject.getString("cycleList"), CircleEntity.class);
        for (CircleEntity cycle : list)
            cycle.setItemType(tabIndex == 0 ? 101 : 102);
        return list;
    }

}
