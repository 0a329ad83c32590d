/*
 * Shows the signed-in user's fans in a pull-to-refresh list with paging and a per-row follow
 * button. Every request goes through handleMessage2 with a type code: 1 reloads page 1, 2 appends
 * the next page, and followOpType toggles the follow state of one row. The reply body goes with
 * the same type to handleResponseString, and onSuccess2 receives the parsed JSON for that type to
 * update fansList and the adapter. page, totalPage, fansList, adapter and footer are shared by the
 * scroll listener, the network callbacks and refresh. The adapter and footer only exist after the
 * first successful load.
 */
package com.gartero.chat.activity.my;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.adapter.FansAdapter;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.Fans;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;

import json.JsonUtils;

import java.util.HashMap;
import java.util.List;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FansActivity extends BaseCommonActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_fans)
    RecyclerView rvFans;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;

    /**
     * Starts at 1 and onRefresh resets it. It is raised before a load-more request and lowered
     * again when that page fails or comes back empty, so the next scroll to the bottom asks for
     * the same page.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Set from the type 1 reply. It stays 0 until then, so the check page < totalPage stops the
     * scroll listener from paging before the first load.
     */
    public int totalPage;
    /**
     * Built in refreshFansList together with the adapter, so it is null until the first list reply
     * arrives.
     */
    public LoadingFooter footer;

    public List<Fans> fansList;
    public FansAdapter adapter;

    /**
     * Type code for the follow toggle: messages[0] carries the fan's uuid and messages[1] carries
     * the row position as a string.
     */
    public final int followOpType = 6;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    public void handleMessage2(int type, String... messages) {
        // A fresh map on every call keeps parameters from an earlier request, such as followUuid,
        // out of the next one.
        dataMap = new HashMap<>();
        // Reload and load-more hit the same endpoint and differ only in the page value sent and in
        // how onSuccess2 merges the reply.
        if (type == 1 || type == 2) {
            cachedString = ApiUrls.doctorBothFollowListUrl;
            dataMap.put("page", page);
            dataMap.put("pageSize", pageSize);
        } else if (type == followOpType) {
            showLoading();
            cachedString = ApiUrls.followUsersUrl;
            dataMap.put("followUuid", messages[0]);
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                dismissLoading();
                // Stops the pull-to-refresh spinner whichever request failed.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Undoes the page increment made by the scroll listener. For example, if page 3
                // fails, page goes back to 2. Setting the footer to TheEnd clears Loading, so a
                // later idle scroll can request page 3 again.
                if (type == 2) {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                dismissLoading();
                // messages is forwarded so the follow reply can still find the row position in
                // messages[1].
                handleResponseString(type, response.body(), messages);
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("粉丝");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Load-more fires only when scrolling stops on the last row after a downward drag, while
        // more pages remain and no page request is in flight.
        rvFans.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the sign of the last dy. An upward scroll or a settle with no movement does
            // not count as scrolling down.
            public boolean isScrollingDown = false; // 用于标志是否向下滚动

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 在滚动停止时检查是否滑动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page < totalPage
                        && footer.getState() != LoadingFooter.State.Loading) {
                    // The last adapter position includes the footer row added in refreshFansList,
                    // so the footer must be fully in view.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        if (isScrollingDown) {
                            // For example, with page 1 and totalPage 3, this requests page 2 as
                            // type 2.
                            page++;
                            // Marks the footer as Loading before the request, so further idle
                            // events are skipped until a reply or an error resets it.
                            footer.setState(LoadingFooter.State.Loading);
                            handleMessage2(2);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 检测滚动方向
                if (dy > 0) {
                    isScrollingDown = true;
                } else {
                    isScrollingDown = false;
                }
            }
        });
        // The first load runs through the same path as a manual pull, with the spinner shown.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onSuccess2(int type, JSONObject data, String message, String... messages) throws JSONException {
        if (type == 1) {
            // Type 1 replaces the whole list with page 1.
            JSONArray dataArray = data.getJSONObject("data").getJSONArray("cycleList");
            fansList = JsonUtils.fromJsonList(dataArray.toString(), Fans.class);
            totalPage = data.getJSONObject("data").getInt("totalPage");
            refreshFansList();
        } else if (type == 2) {
            JSONArray dataArray = data.getJSONObject("data").getJSONArray("cycleList");
            List<Fans> fansList2 = JsonUtils.fromJsonList(dataArray.toString(), Fans.class);
            // An empty page counts as the end: the increment is undone and the footer shows
            // TheEnd.
            if (!fansList2.isEmpty()) {
                fansList.addAll(fansList2);
                refreshFansList();
            } else {
                page--;
                footer.setState(LoadingFooter.State.TheEnd);
            }
        } else if (type == followOpType) {
            // 关注操作
            String isLike = data.getJSONObject("data").getString("isLike");
            // The position string comes from onOptClick via messages.
            int position = Integer.parseInt(messages[1]);
            // The new state comes from the server's isLike: "1" sets bothFollow to 1 and any other
            // value sets 0. The parseInt on the next line throws if isLike is not numeric.
            if (TextUtils.equals("1", isLike)) {
                fansList.get(position).setBothFollow(1);
            } else {
                fansList.get(position).setBothFollow(0);
            }
            ChatUiUtils.showFollowToast(this, Integer.parseInt(isLike));
            // Only the toggled row is redrawn.
            adapter.notifyItemChanged(position);
        }
    }


    @OnClick(R.id.back)
    public void onClick() {
        // Reports RESULT_OK to whichever screen started this one.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onRefresh() {
        // page is reset before the request so that type 1 sends page 1.
        page = 1;
        handleMessage2(1);
    }

    /**
     * Only taps on the tv_opt view act. Both branches send the same request, and the state shown
     * afterwards is set in onSuccess2 from the server's isLike, not from the local bothFollow.
     */
    private void onOptClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.tv_opt) {
            // 关注操作
            if (fansList.get(position).getBothFollow() == 0) {
                // 关注
                handleMessage2(followOpType, fansList.get(position).getUuid(), String.valueOf(position));
            } else {
                // 取消关注
                handleMessage2(followOpType, fansList.get(position).getUuid(), String.valueOf(position));
            }
        }
    }

    /**
     * Removes the signed-in user's own entry from fansList, then either builds the adapter once or
     * hands it the updated list.
     */
    public final void refreshFansList() {
        if (fansList != null) {
            for (Fans fans : fansList) {
                if (TextUtils.equals(fans.getUuid(), UserInfo.getInstance().getUuid())) {
                    // 去除自己
                    fansList.remove(fans);
                    // At most one entry is removed. Stopping right after the remove avoids the
                    // ConcurrentModificationException that the for-each iterator would throw on
                    // its next step.
                    break;
                }
            }
        }
        // The first call sets up the adapter, the footer, the layout manager and the click
        // listeners once. Later calls only pass in the list.
        if (adapter == null) {
            adapter = new FansAdapter(this, fansList);
            footer = new LoadingFooter(this);
            adapter.addFooterView(footer.getView());
            rvFans.setLayoutManager(new CustomLinearLayoutManager(this));
            rvFans.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Intent intent = new Intent(BaseApplication.getInstance(), FriendCircleV2Activity.class);
                    // position indexes fansList, which is the list the adapter was built or
                    // refreshed with.
                    intent.putExtra("uuid", fansList.get(position).getUuid());
                    startActivity(intent);
                }
            });
            adapter.addChildClickViewIds(R.id.tv_opt);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> onOptClick(adapter1, view, position));
        } else {
            adapter.setList(fansList);
        }
        // Runs after every refresh, clearing any Loading state left by the scroll listener.
        footer.setState(LoadingFooter.State.TheEnd);
    }

}
