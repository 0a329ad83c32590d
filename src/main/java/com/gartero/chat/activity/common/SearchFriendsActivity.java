/*
 * Searches users from one text box and lists them, loading further pages as the list is scrolled
 * to its end. A query starts from an intent extra or from edits to the search box. searchFirstPage
 * resets the page and raises searchGeneration, then handleMessage2 posts the text with the page
 * number. Replies come back under code 1 for a fresh first page, which replaces the list, or code
 * 2 for a next page, which is appended. The LoadingFooter state also guards against a second load:
 * the scroll listener sets it to Loading, and setupAdapter or a failed load sets it back to
 * TheEnd.
 */
package com.gartero.chat.activity.common;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.adapter.SearchPeopleAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.SearchPeopleResult;
import com.gartero.chat.utils.KeyboardUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 搜索好友页
 */
public class SearchFriendsActivity extends BaseCommonActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.ctrl_container)
    ConstraintLayout ctrl_container;

    /**
     * Read only from the "keyword" intent extra; every request takes its text straight from
     * etSearch instead.
     */
    private String keyword;
    private SearchPeopleAdapter adapter;
    private LoadingFooter footer;
    /**
     * The 1-based page being shown or fetched. It is raised before a next-page request and lowered
     * again if that request fails or returns no rows.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set from each first-page reply. Next pages are requested only while page is below it, so
     * with totalPage 3 loading stops once page 3 has been fetched.
     */
    private int totalPage = 0;
    /**
     * Raised on every first-page search, so a next-page response from an earlier query is dropped.
     */
    private int searchGeneration = 0;

    /**
     * Null until the first first-page reply arrives. The same list object is handed to the
     * adapter, and next pages are appended to it.
     */
    private List<SearchPeopleResult> searchResults;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_friends;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {

        keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
            // Searches at once when the caller passed a keyword; with no keyword, the box gets
            // focus and the keyboard opens instead.
            searchFirstPage();
        } else {
            etSearch.setFocusable(true);
            KeyboardUtils.showKeyboard(this, etSearch);

        }

        rvContact.setLayoutManager(new CustomLinearLayoutManager(this));


        etSearch.setEditEvent(text -> onSearchTextChanged(text));

        rvContact.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads the next page only when scrolling has stopped, more pages remain, no load
                // is pending, the last adapter item is fully visible and the last scroll moved
                // downward.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (page < totalPage) {
                        if (footer.getState() == LoadingFooter.State.Loading)
                            return;
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && scrolledDown) {
                            // page is raised before the request because handleMessage2 copies it
                            // into the request body; a failure or an empty reply undoes this.
                            page++;
                            footer.setState(LoadingFooter.State.Loading);
                            handleMessage2(2);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the latest scroll delta counts: any later upward or zero-delta scroll
                // clears the flag.
                if (dy > 0) {
                    scrolledDown = true;
                }else {
                    scrolledDown = false;
                }
            }
        });


    }


    /**
     * The term passed in is not used; searchFirstPage reads the box again and trims it.
     */
    private void onSearchTextChanged(String searchTerm) {
        searchFirstPage();
    }


    private void searchFirstPage() {
        // Blank or whitespace-only text sends nothing and leaves the current results on screen.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            return;
        }
        page = 1;
        // Raised only here, so a code-2 reply from an older generation can be recognised as stale
        // by the callbacks below.
        searchGeneration++;
        handleMessage2(1);
    }

    private void updateEmptyView() {
        // searchResults must already be set; both callers are in onSuccess2 after it has been
        // assigned.
        if (searchResults.size() < 1) {
            rvContact.setVisibility(View.GONE);
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            rvContact.setVisibility(View.VISIBLE);
            tvDefault.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleMessage2(int what, String... args) {
        // A fresh map on each call keeps keys from an earlier request out; dataMap and
        // cachedString are the inherited fields the post reads.
        dataMap = new HashMap<>();
        final int generation = searchGeneration;

        // Code 1 fetches a fresh first page behind the loading dialog; code 2 fetches a next page
        // shown only through the footer.
        if (what == 1 || what == 2) {
            if (what == 1) {
                showLoading();
            }

            cachedString = ApiUrls.findImUserByPhoneUrl;
            // The same trimmed text is sent as both phone and name.
            dataMap.put("phone", etSearch.getText().toString().trim());
            dataMap.put("name", etSearch.getText().toString().trim());
            dataMap.put("page", page);
            dataMap.put("pageSize", pageSize);
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                // A failed next page of the current query rolls page back, so the next scroll to
                // the end asks for that page again, and it releases the footer guard.
                if (what == 2 && generation == searchGeneration) {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
            }


            @Override
            public void onSuccess(Response<String> response) {

                LogUtils.log(simpleName, "onSuccess:" + response.body());
                // Stale next-page replies are dropped before they can touch the list.
                if (what == 2 && generation != searchGeneration) {
                    return;
                }
                dismissLoading();
                // Passes the body on with the same what code that onSuccess2 switches on.
                handleResponseString(what, response.body());

            }
        });
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {
        if (what == 1) {

            // Stored before the list is replaced, so the scroll listener's page < totalPage test
            // uses the new query's count.
            totalPage = jsonObject.getJSONObject("data").getInt("totalPage");

            // 搜索
            searchResults = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("imUserList").toString(), SearchPeopleResult.class);

            setupAdapter();
            updateEmptyView();
        } else if (what == 2) {
            // 上拉加载更多，追加数据
            List<SearchPeopleResult> newList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("imUserList").toString(), SearchPeopleResult.class);
            // An empty next page means there is nothing more to fetch: page drops back to the last
            // page that had rows, and the footer shows the end.
            if (!newList.isEmpty()) {
                searchResults.addAll(newList);
                setupAdapter();
            } else {
                page--;
                footer.setState(LoadingFooter.State.TheEnd);
            }
            updateEmptyView();
        }
    }

    private void setupAdapter() {
        // The first reply builds the adapter, footer and click handler once; later replies only
        // put the list back in.
        if (adapter == null) {
            adapter = new SearchPeopleAdapter(searchResults, this);
            footer = new LoadingFooter(this);
            adapter.addFooterView(footer.getView());


            rvContact.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                    ctrl_container.requestFocus();
                    ctrl_container.setFocusable(true);
                    Bundle bundle = new Bundle();
                    // Opens the tapped user's page, using the uuid from searchResults at the
                    // clicked position.
                    bundle.putString("uuid", searchResults.get(position).getUuid());
                    openActivity(FriendCircleV2Activity.class, bundle);

                }
            });
        } else {
            adapter.setList(searchResults);
        }
        // Ending every update in TheEnd clears the Loading state set by the scroll listener, which
        // lets the next page load.
        footer.setState(LoadingFooter.State.TheEnd);

    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores the colour and dark-font flag passed in and always uses gray_10 with dark text.
        super.initStatusBar(R.color.gray_10, true);
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        finish();
    }

}
