/*
 * Shows a paged list of point records fetched from the server, loading further pages as the user
 * scrolls to the bottom. handleMessage2 posts the request with a code, 1 for the first page and 2
 * for each later page, and onSuccess2 takes the parsed reply under the same code, replacing or
 * appending to points before refreshList pushes them to the adapter. The fields page, totalPage
 * and the footer's state are shared between the scroll listener and the response handlers. The
 * footer's Loading state keeps a second page request from starting while one is in flight, and
 * TheEnd releases it.
 */
package com.gartero.chat.activity.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.PointRecordAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.PointEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.core.content.ContextCompat;

import api.ApiUrls;

import androidx.annotation.NonNull;

import json.JsonUtils;

import network.HttpClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointDetailActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_points)
    RecyclerView rvPoints;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    /**
     * 1-based number of the last page requested. It is raised before a page-2+ request and lowered
     * again if that request fails or returns nothing.
     */
    public int page = 1;
    public int pageSize = 20;

    public List<PointEntity> points;
    public PointRecordAdapter adapter;
    /**
     * Stays 0 until the first reply arrives, so the scroll listener cannot ask for more pages
     * before then.
     */
    public int totalPage = 0;
    public LoadingFooter footer;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_point_detail;
    }

    @Override
    public void handleMessage2(int what, String... strings) {
        // A fresh map is built on each call so parameters from an earlier request never carry
        // over.
        dataMap = new HashMap<>();
        switch (what) {
            case 1:
            // Both codes call the same endpoint and differ only in the page value, which the
            // scroll listener raises before asking for code 2.
            case 2:
                showLoading();
                cachedString = ApiUrls.jfRecordListUrl;
                dataMap.put("page", page);
                dataMap.put("pageSize", pageSize);
                break;
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();

                // Undoing the increment lets the same page be retried on the next scroll to the
                // end, and TheEnd clears Loading so that scroll is not blocked.
                if (what == 2) {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(what, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("积分记录");
        // mutate() gives this icon its own drawable state, so the tint does not spread to other
        // views that share the same drawable.
        ivBack.getDrawable().mutate().setTint(ContextCompat.getColor(this, R.color.text_dark));

        footer = new LoadingFooter(this);
        rvPoints.setLayoutManager(new CustomLinearLayoutManager(this));
        // Loads the next page once the list is scrolled down to its last item
        rvPoints.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with totalPage 3, a downward scroll to the end loads page 2, another
                // loads page 3, and after that page < totalPage fails and no more requests are
                // made.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE)
                        && (page < totalPage)) {

                    // A request already in flight leaves the footer in Loading, so stopping the
                    // scroll again does nothing until refreshList or a failure resets it.
                    if (footer.getState() == LoadingFooter.State.Loading)
                        return;

                    int lastPosition = manager.findLastCompletelyVisibleItemPosition();
                    // Requiring a downward last move keeps a stop at the bottom after scrolling up
                    // from dragging in another page.
                    if ((lastPosition == manager.getItemCount() - 1) && scrolledDown) {
                        page++;
                        footer.setState(LoadingFooter.State.Loading);
                        handleMessage2(2);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the most recent scroll step counts, so any upward or still step clears the
                // flag.
                if (dy > 0) scrolledDown = true;
                else scrolledDown = false;
            }
        });

        handleMessage2(1);
    }

    @Override
    public void onSuccess2(int what, JSONObject obj, String msg, String... strings) throws JSONException {
        if (what == 1) {
            // What 1 replaces the whole list and reads the page count from data.totalPage, while
            // later pages leave totalPage as it was.
            points = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list").toString(), PointEntity.class);
            totalPage = obj.getJSONObject("data").getInt("totalPage");
            refreshList();
        } else if (what == 2) {
            // For code 2, points must already hold the list from the code 1 reply, since the new
            // items are appended to it.
            List<PointEntity> more = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list").toString(), PointEntity.class);
            if (!more.isEmpty()){
                points.addAll(more);
                refreshList();
            } else {
                // An empty page is treated as the end, so page goes back to the last page that had
                // data.
                page--;
                footer.setState(LoadingFooter.State.TheEnd);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * The adapter is built once, with the footer view attached, and later calls only hand it the
     * updated list.
     */
    public final void refreshList() {
        if (adapter == null){
            adapter = new PointRecordAdapter(this, points);
            adapter.addFooterView(footer.getView());
            rvPoints.setAdapter(adapter);
        } else {
            adapter.setList(points);
        }
        // Setting TheEnd after each refresh also clears Loading, which lets the scroll listener
        // ask for the next page.
        footer.setState(LoadingFooter.State.TheEnd);
    }
}
