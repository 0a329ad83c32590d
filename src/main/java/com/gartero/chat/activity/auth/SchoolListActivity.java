/*
 * Lets the user pick a school from a paged, searchable server list and returns the chosen school's
 * id and name as the activity result. initView2 sends the first request, and both the search box
 * and the scroll listener go through handleMessage2; onSuccess2 then either replaces the list
 * (type 1) or appends to it (type 2) and calls showSchools. page, totalPages, schools, footer and
 * searchGeneration are shared between these paths, so the scroll listener must change page before
 * requesting, and the search box must bump searchGeneration before resetting page. An empty first
 * page shows the add-school panel instead of the list.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.SchoolAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.SchoolEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolListActivity extends BaseCommonActivity {
    @BindView(R.id.rv_school)
    RecyclerView rvSchool;
    @BindView(R.id.ctrl_add_school)
    ConstraintLayout ctrlAddSchool;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public SchoolAdapter adapter;

    public List<SchoolEntity> schools;

    /**
     * 1-based index of the last page requested; stepped back by one when a next-page request fails
     * or returns nothing.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Page count from the latest first-page response; the scroll listener stops requesting once
     * page reaches it.
     */
    public int totalPages;

    /**
     * Created together with the adapter in showSchools, so it stays null until a non-empty first
     * page arrives; its Loading state marks a next-page request in flight.
     */
    public LoadingFooter footer;

    // Raised on every new search so responses to earlier searches can be told apart and ignored.
    private int searchGeneration;


    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_list;
    }

    // type 1 loads the first page, type 2 loads the next page
    @Override
    public void handleMessage2(final int type, String... params) {
        dataMap = new HashMap<>();
        if (type == 1) {
            // Only a fresh search shows the full-screen loading; next-page loads show progress
            // through the footer instead.
            showLoading();
        }
        if (type == 1 || type == 2) {
            cachedString = ApiUrls.schoolListCommonsUrl;
            // The caller sets page first: the search box resets it to 1, and the scroll listener
            // increments it before handleMessage2(2).
            dataMap.put("page", page);
            dataMap.put("pageSize", pageSize);
            dataMap.put("name", etSearch.getText().toString().trim());
        }

        // Captured at send time so the callbacks can compare it with searchGeneration; if the user
        // typed again meanwhile, the values differ and the result is dropped.
        final int generation = searchGeneration;
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                dismissLoading();
                if (generation != searchGeneration) {
                    return;
                }
                // Undoes the page++ from the scroll listener so a retry asks for the same page
                // again, e.g. a failed page 3 leaves page at 2; TheEnd also clears the Loading
                // state that blocks further scroll requests.
                if(type == 2) {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                if (generation != searchGeneration) {
                    return;
                }
                handleResponseString(type, response.body(), params);
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("学校");
        titleBottomDivider.setVisibility(View.GONE);
        rvSchool.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public boolean scrollingDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when scrolling has stopped, more pages remain,
                // no request is in flight, the last item is fully visible and the last movement
                // was downward; e.g. with totalPages 3 and page 3 nothing is sent.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                //如果不是上拉状态，就不请求数据
                if (newState != RecyclerView.SCROLL_STATE_IDLE || page >= totalPages)
                    return;

                if(footer.getState() == LoadingFooter.State.Loading){
                    return;
                }
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {//如果划到了最后一个 item
                    if (scrollingDown) { // 并且是在向下滑动，就加载数据
                        // Incremented before the request because handleMessage2 reads page when
                        // building the body.
                        page++;
                        // Setting Loading first makes the check above reject repeated idle events
                        // until this request ends.
                        footer.setState(LoadingFooter.State.Loading);
                        handleMessage2(2);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Remembers only the sign of the latest scroll step; a zero or upward step counts
                // as not scrolling down.
                if (dy > 0) {
                    scrollingDown = true;
                } else {
                    scrollingDown = false;
                }
            }
        });

        etSearch.setEditEvent(s -> {
            // Order matters: bumping the generation first invalidates responses still pending for
            // the old text, and page must be 1 before handleMessage2 reads it.
            searchGeneration++;
            page = 1;
            handleMessage2(1);
        });
        handleMessage2(1);
    }

    @Override
    public void onSuccess2(int type, JSONObject jsonObject, String msg, String... params) throws JSONException {
        if(type == 1) {
            // A first-page result replaces schools with a new list rather than adding to it.
            schools = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("schoolInfoList").toString(), SchoolEntity.class);
            // totalPages is refreshed only on first-page loads, so it follows the current search
            // text.
            totalPages = jsonObject.getJSONObject("data").getInt("totalPage");
            if(schools != null && schools.size() >= 1) {
                ctrlAddSchool.setVisibility(View.GONE);
                rvSchool.setVisibility(View.VISIBLE);
                showSchools();
            }else{
                ctrlAddSchool.setVisibility(View.VISIBLE);
                rvSchool.setVisibility(View.GONE);
            }
        }else if(type == 2){
            List<SchoolEntity> temps = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("schoolInfoList").toString(), SchoolEntity.class);
            // An empty next page means the end was passed: page steps back to the last page that
            // had data and the footer shows TheEnd.
            if(temps.size() > 0) {
                schools.addAll(temps);
                showSchools();
            }else{
                page--;
                footer.setState(LoadingFooter.State.TheEnd);
            }
        }
    }

    @OnClick(R.id.ctrl_add_school)
    public void addSchool() {
        Bundle bundle = new Bundle();
        // The trimmed search text is handed on under schoolName, so the add screen receives what
        // the user searched for.
        bundle.putString("schoolName", etSearch.getText().toString().trim());
        openActivity(AddSchoolActivity.class, bundle);
    }

    public final void showSchools() {
        // The adapter, footer and layout manager are created once; later calls only hand the
        // current schools list to setList.
        if (adapter == null) {
            adapter = new SchoolAdapter(this, schools);
            footer = new LoadingFooter(this);
            adapter.addFooterView(footer.getView());
            rvSchool.setLayoutManager(new CustomLinearLayoutManager(this));
            rvSchool.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent();
                // position indexes schools, the list given to the adapter. Its callers read the id as an int.
                intent.putExtra("id", Integer.parseInt(schools.get(position).getId()));
                intent.putExtra("name", schools.get(position).getName());
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            adapter.setList(schools);
        }
        // Runs after both first and later loads, which also takes the footer out of Loading and
        // lets the scroll listener request again.
        footer.setState(LoadingFooter.State.TheEnd);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
