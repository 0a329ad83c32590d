/*
 * Shows a paged list of a group's announcements; managers also get add, edit and delete. page
 * counts how many pages have been loaded, and handleMessage2 action 1 requests page + 1 while
 * onSuccess2 appends the reply and advances page. loading, hasMore and the footer's state together
 * gate paging and deletion. A delete (action 2) or an OK result from the create or edit screen
 * resets page to 0 and reloads from the start, posting CircleEventV2(7, -1).
 */
package com.gartero.chat.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.adapter.GroupNoticeAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.JkhNoticeEntity;
import com.gartero.chat.event.CircleEventV2;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import api.ApiUrls;
import androidx.annotation.NonNull;
import json.JsonUtils;
import network.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupNoticeActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    @BindView(com.gartero.chat.R.id.iv_add)
    ImageView ivAdd;
    @BindView(com.gartero.chat.R.id.tv_none)
    TextView tv_none;

    /**
     * Sent to the server as "cycleId".
     */
    public String groupId = null;
    /**
     * Given to the adapter; when false, the add button is hidden.
     */
    public boolean isManager = false;
    public List<JkhNoticeEntity> noticeList = new ArrayList<>();
    /**
     * Number of pages loaded so far; 0 means the next list reply replaces noticeList instead of
     * extending it.
     */
    public int page = 0;
    /**
     * A reply with exactly this many items is taken as a sign that another page exists.
     */
    public int pageSize = 20;
    public boolean hasMore = false;
    /**
     * True while any request is in flight; it blocks both paging and deletion.
     */
    public boolean loading = false;
    /**
     * Row chosen for deletion, read by action 2 to find the id and by onSuccess2 to remove the
     * row.
     */
    public int selectedIndex = -1;
    public GroupNoticeAdapter noticeAdapter;
    public LoadingFooter footer;

    /**
     * footer must already exist, since initView2 creates it before calling this.
     */
    public final void initRecycler() {
        rvRecycle.setLayoutManager(new CustomLinearLayoutManager(this));
        noticeAdapter = new GroupNoticeAdapter(noticeList, this, isManager);
        noticeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", noticeList.get(position));
            openActivity(GroupNoticeDetailActivity.class, bundle);
        });
        rvRecycle.setAdapter(noticeAdapter);

        noticeAdapter.addFooterView(footer.getView());
        noticeAdapter.setOnItemActionListener(new GroupNoticeAdapter.OnItemActionListener() {
            @Override
            public void onEdit(int position) {  //编辑
                Intent intent = new Intent(GroupNoticeActivity.this, GroupNoticeCreateActivity.class);
                intent.putExtra("groupID", groupId)
                        .putExtra("id", noticeList.get(position).getId())
                        .putExtra("info", noticeList.get(position).getInfo());
                startActivityForResult(intent, 12);
            }

            @Override
            public void onDelete(int position) {    //删除
                // A delete cannot start while a page load or another delete is pending.
                if (loading) {
                    return;
                }
                selectedIndex = position;
                showDeleteDialog();
            }
        });
        rvRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @org.jetbrains.annotations.NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 滑动到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (footer.getState() == LoadingFooter.State.Loading) {
                        return;
                    }
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItem + 1 == layoutManager.getItemCount()) {
                        if (!loading && hasMore) {
                            footer.setState(LoadingFooter.State.Loading);
                            handleMessage2(1);
                        }
                    }
                }

            }
        });
        // Starts in Loading because initView2 requests the first page right after this.
        footer.setState(LoadingFooter.State.Loading);
    }

    /**
     * Without a "mark" extra the plain group title is used; a mark not listed below leaves the
     * layout's title as it is.
     */
    public final void initTitle() {
        String mark = this.getIntent().getStringExtra("mark");
        if (mark == null) {
            tvTitle.setText("群公告");
            return;
        }
        switch (mark) {
            case "2":
                tvTitle.setText("协会公告");
                break;
            case "3":
                tvTitle.setText("杂志公告");
                break;
            case "6":
                tvTitle.setText("科室公告");
                break;
            case "7":
                tvTitle.setText("协作公告");
                break;
        }
    }

    /**
     * The empty placeholder replaces the list when the adapter is not yet built or either list is
     * empty.
     */
    public final void updateEmptyView() {
        if (noticeAdapter == null || noticeAdapter.getData().isEmpty() || noticeList.isEmpty()) {
            rvRecycle.setVisibility(View.GONE);
            tv_none.setVisibility(View.VISIBLE);
        } else {
            rvRecycle.setVisibility(View.VISIBLE);
            tv_none.setVisibility(View.GONE);
        }
    }

    public final void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提醒");
        builder.setMessage("是否确认删除?");
        // Confirming sends action 2 for selectedIndex; cancelling only closes the dialog.
        builder.setPositiveButton("删除", (dialog, which) -> handleMessage2(2));
        builder.setNegativeButton("取消", (dialog, which) -> {

        });
        builder.show();
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_group_notice;
    }

    /**
     * loading is set before the request and cleared in both callbacks. With page 0, the first
     * request asks for page 1, so server pages count from 1.
     */
    @Override
    public void handleMessage2(int action, String... args) {
        dataMap = new HashMap<>();
        showLoading();
        loading = true;
        if (action == 1) {
            cachedString = ApiUrls.cpublicListUrl;
            dataMap.put("page", page + 1);
            dataMap.put("pageSize", pageSize);
            dataMap.put("cycleId", groupId);
        } else if (action == 2) {
            cachedString = ApiUrls.cpublicDeleteUrl;
            dataMap.put("id", noticeList.get(selectedIndex).getId());
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                loading = false;
                // A failed page load resets the footer to Idle, so a later scroll can retry.
                if (action == 1) {
                    footer.setState(LoadingFooter.State.Idle);
                }
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loading = false;
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(action, response.body());
            }
        });
    }

    @Override
    public void onSuccessObject(int action, Object obj, String msg, String... args) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        initTitle();
        groupId = getIntent().getStringExtra("groupID");
        isManager = getIntent().getBooleanExtra("manager", false);
        if (!isManager) {
            ivAdd.setVisibility(View.GONE);
        }
        footer = new LoadingFooter(this);
        initRecycler();
        handleMessage2(1);
    }

    @Override
    public void onSuccess2(int action, JSONObject jsonObject, String dues, String... args) throws JSONException {
        if (action == 1) {
            String jsArray = jsonObject.getJSONObject("data").getString("publicList");
            List<JkhNoticeEntity> mlist = JsonUtils.fromJsonList(jsArray, JkhNoticeEntity.class);

            // A reply of 20 items sets the footer to Idle and allows more; 7 items marks TheEnd.
            // An empty reply leaves page unchanged.
            if (mlist.size() == pageSize) {
                hasMore = true;
                footer.setState(LoadingFooter.State.Idle);
            } else {
                hasMore = false;
                footer.setState(LoadingFooter.State.TheEnd);
            }
            // page is still 0 on a first load or a reload, so the old rows are cleared before the
            // new ones are added.
            if (page == 0) {
                noticeList.clear();
            }
            if (mlist.size() > 0) {
                noticeList.addAll(mlist);
                page += 1;
            }
        } else if (action == 2) {
            // Removes the row locally, then reloads from the first page so later pages stay aligned.
            noticeList.remove(selectedIndex);
            // Posted on the default EventBus after the row is removed.
            org.greenrobot.eventbus.EventBus.getDefault().post(new CircleEventV2(7, -1));
            page = 0;
            footer.setState(LoadingFooter.State.Loading);
            handleMessage2(1);
        }
        // Runs for both actions; after a delete it shows the removal at once while the reload is
        // pending.
        noticeAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Code 11 comes from the add button and 12 from edit; only an OK result reloads from page 0
     * and posts the event.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 11 || requestCode == 12) {
            page = 0;
            footer.setState(LoadingFooter.State.Loading);
            handleMessage2(1);
            org.greenrobot.eventbus.EventBus.getDefault().post(new CircleEventV2(7, -1));
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                GroupNoticeActivity.this.finish();
                break;
            case com.gartero.chat.R.id.iv_add:
                Bundle bundle2 = new Bundle();
                bundle2.putString("groupID", groupId);
                // The create screen is opened with code 11, which onActivityResult checks.
                openActivityForResult(GroupNoticeCreateActivity.class, bundle2, 11);
                break;
        }
    }


}
