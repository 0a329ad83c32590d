/*
 * Lists circle entries with mark "3" page by page, with tabs that switch the list source and a
 * search field that opens ZzSearchV2Activity. initView2 sets up the tab fragment, the RecyclerView
 * and a PagingHelper whose data source is this activity. Choosing a different tab stores its index
 * and dictionary value, then reloads. EventBus registration lasts from initView2 to onDestroy, and
 * type 4 events for mark "3" refresh the matching loaded row.
 */
package com.gartero.chat.activity.find;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import api.ApiUrls;

import com.gartero.chat.adapter.CircleAdapter2;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.event.CircleEvent;
import com.gartero.chat.fragment.DictionaryFragment;
import com.gartero.chat.utils.PagingHelper;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.NonNull;

public class ZzActivity extends BaseCommonActivity<Object> implements PagingHelper.LoadMoreDataSource {
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    /**
     * Set from the selected tab's getDictValue in onTabSelected.
     */
    public String publishLevel;
    /**
     * Starts at 0, so a first selection of tab 0 returns early in onTabSelected without reloading.
     */
    public int tabIndex = 0;
    public PagingHelper<CircleEntity, CircleAdapter2> pagedLoader;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_circle;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("全部杂志");
        etSearch.setHint("搜索杂志");
        initRecycler();
        etSearch.setOnEditorActionListener(this::onSearchAction);
        // Paired with unregister in onDestroy; without it circleEvent never receives events.
        EventBus.getDefault().register(this);
    }

    public final void initRecycler() {
        List<String> tabs = new ArrayList<>();
        tabs.add("最新杂志");
        tabs.add("热门杂志");
        // DictionaryFragment receives the "publish_level" key, the two label strings and
        // onTabSelected as its callback.
        replaceFragment(R.id.fl_body, DictionaryFragment.newInstance("publish_level", tabs, this::onTabSelected));
        rvRecycle.setLayoutManager(new CustomLinearLayoutManager(this));
        CircleAdapter2 adapter = new CircleAdapter2(this, null);
        rvRecycle.setAdapter(adapter);
        // Passes this activity as the LoadMoreDataSource whose buildUrl and parseList serve the
        // loader.
        pagedLoader = new PagingHelper<>(adapter, rvRecycle, this, -1, 1, 10, true, -1, null, null);
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    private void onTabSelected(int tabIndex, List<? extends DictionaryEntity> tabs) {
        // Reselecting the current tab is ignored, so no duplicate reload happens.
        if (this.tabIndex == tabIndex) return;
        this.tabIndex = tabIndex;
        // The bounds check keeps the previous publishLevel when tabs is null or shorter than the
        // index.
        if (tabs != null && tabIndex < tabs.size()) this.publishLevel = tabs.get(tabIndex).getDictValue();
        // Reload comes after both fields are updated, so the next request built uses the new tab.
        this.pagedLoader.reload();
    }

    @Override
    public void onSuccess2(int commandId, JSONObject result, String msg, String... args) throws JSONException {
    }

    @Override
    public void handleMessage2(int what, String... args) {
    }

    /**
     * tabIndex picks the URL. Only index 2 and up sends publishLevel, which may still be null. A
     * negative index leaves cachedString unchanged. "mark" is sent on every request.
     */
    @NonNull
    @Override
    public String buildUrl(@NonNull ArrayMap<String, Object> params_) {
        // cachedString is the inherited request url field
        if (tabIndex == 0) cachedString = ApiUrls.listHotHealthnoUrl;
        else if (tabIndex == 1) cachedString = ApiUrls.listNewHealthnoUrl;
        else if (tabIndex >= 2) {
            // Example: tabIndex 2 with publishLevel "x" gives listHealthnoUrl with params
            // publishLevel=x and mark=3.
            cachedString = ApiUrls.listHealthnoUrl;
            params_.put("publishLevel", this.publishLevel);
        }
        params_.put("mark", "3");//杂志标识
        return cachedString;
    }

    @NonNull
    @Override
    public List<CircleEntity> parseList(@NonNull JSONObject result) throws JSONException {
        List<CircleEntity> list;
        list = JsonUtils.fromJsonList(result.getString("cycleList"), CircleEntity.class);
        // Item type 202 for tab 0 and 203 for any other tab; the same tabIndex also chose the URL
        // in buildUrl.
        for (CircleEntity entity : list)
            entity.setItemType(tabIndex == 0 ? 202 : 203);
        return list;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleEvent(CircleEvent event) {
        switch (event.getType()) {
            case 4: {
                // Events for other marks are ignored.
                if (!"3".equals(event.getEntity().getMark())) return;
                List<CircleEntity> list = pagedLoader.getAdapter().getData();
                for (CircleEntity entity : list) {
                    if (TextUtils.equals(entity.getCycleId(), event.getEntity().getCycleId())) {
                        entity.copyInfo(event.getEntity());
                        // Only the first matching row is updated and redrawn; the loop stops after
                        // it.
                        pagedLoader.getAdapter().notifyItemChanged(pagedLoader.getAdapter().getItemPosition(entity));
                        break;
                    }
                }
                break;
            }
        }
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Both codes are handled; IME_ACTION_UNSPECIFIED equals IME_NULL, the id sent with a
        // hardware Enter key.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Without a KeyEvent (soft keyboard action) the search opens directly.
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                // Trimmed text, possibly empty, is passed as "text" with mark "3"; etSearch is the
                // shared element named "search" in the transition.
                String key = etSearch.getText().toString().trim();
                startActivity(
                        new Intent(this, ZzSearchV2Activity.class)
                                .putExtra("text", key)
                                .putExtra("mark", "3")//杂志标识
                        , ActivityOptions.makeSceneTransitionAnimation(this, etSearch, "search").toBundle());
            }
            // Returning true consumes these actions, including the key-down half of an Enter
            // press.
            return true;
        }
        return false;
    }

}
