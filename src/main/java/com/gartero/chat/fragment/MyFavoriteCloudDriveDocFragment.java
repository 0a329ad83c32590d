/*
 * Shows the user's favorited cloud drive files as a paged list with pull-to-refresh, paging on
 * scroll and removal by long press. Every server call goes through onExtraData with a type: 1
 * loads the first page, 2 the next page, and deleteType removes one favorite. The response body
 * goes to handleJsonResponse with that same type and the extra strings, and onResponseSuccess acts
 * on the type. The first type 1 response builds the adapter and footer in refreshAdapter, and only
 * after that can the scroll listener request more pages. page, totalPage, docs and the footer
 * state are shared by the scroll listener, the network callbacks and the response handler.
 */
package com.gartero.chat.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.ImageGalleryActivity;
import com.gartero.chat.activity.common.VideoPreviewActivity;
import com.gartero.chat.activity.contact.GroupDiskFileActivity;
import com.gartero.chat.adapter.FavoriteCloudDriveDocAdapter;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.MyFavoriteCloudDriveDoc;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import app.clinic.FileRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiUrls;

import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

/**
 * 我收藏的网盘文件
 */
public class MyFavoriteCloudDriveDocFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public String param1;
    public String param2;

    public FavoriteCloudDriveDocAdapter adapter;
    @BindView(R.id.rv_doc)
     RecyclerView rvDoc;
    @BindView(R.id.swipe_refresh_layout)
     SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Page contents in display order. After the first setList it is the adapter's own data list,
     * so edits made here change what the adapter shows.
     */
    public List<MyFavoriteCloudDriveDoc> docs;

    /**
     * Request type for removing a favorite. It is a constant so that it can be used as a switch
     * case label.
     */
    public final int deleteType = 6;
    /**
     * Cleared on the first onResume so that only that resume starts a load; later reloads come
     * from pull-to-refresh.
     */
    public boolean firstLoad = true;

    /**
     * Page number sent with list requests, starting at 1. It is raised before a next-page request
     * and lowered again if that request fails or comes back empty.
     */
    public int page = 1;
    /**
     * Page count from the last type 1 response. It stays 0 until then, which keeps the scroll
     * listener from paging before the adapter and footer exist.
     */
    public int totalPage;
    public int pageSize = 20;

    public LoadingFooter loadingFooter;
    /**
     * The menu has one entry, so any tap in the long-press dialog means removal, and deleteDoc
     * ignores the which index.
     */
    public final String[] menuItems = {"取消收藏"};

    public static MyFavoriteCloudDriveDocFragment newInstance(String param1, String param2) {
        MyFavoriteCloudDriveDocFragment fragment = new MyFavoriteCloudDriveDocFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_favorite_cloud_drive_doc;
    }

    @Override
    public void onExtraData(final int type, String... entity) {
        // params is rebuilt on each call, so a delete never carries page fields and a list request
        // never carries an id.
        params = new HashMap<>();
        switch(type) {
            case 1:
            case 2: {
                requestTag = ApiUrls.cookieListUrl;
                // page is read at this point, so the scroll listener must increment it before it
                // calls onExtraData(2).
                params.put("page", page);
                params.put("pageSize", pageSize);
                break;
            }
            case deleteType: {
                requestTag = ApiUrls.cookieDelUrl;
                // entity[0] is the favorite's id. entity[1], the list position, is not sent; it is
                // carried along to the response handler, which removes that row.
                params.put("id", entity[0]);
                break;
            }
        }
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                // 停止刷新
                if(swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                handleJsonResponse(type, response.body(), entity);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                // 停止刷新
                if(swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Undo the page++ done by the scroll listener and move the footer out of Loading,
                // so a later scroll can retry. A failed type 1 request leaves page at 1.
                if(type == 2) {
                    page--;
                    loadingFooter.setState(LoadingFooter.State.TheEnd);
                }
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        // 监听rv是否滚动到底部了
        rvDoc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 判断是否已经滑动到底部了
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Check only when scrolling has stopped, not on every scroll frame. With totalPage
                // 3, page goes from 1 to 2 to 3 over two such scrolls, and at page 3 the page <
                // totalPage check blocks further requests.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否到底了
                    if(page < totalPage) {
                        // 如果加载页脚已经处于加载状态,则忽略滚动事件
                        if(loadingFooter.getState() == LoadingFooter.State.Loading) {
                            return; // 直接返回
                        }

                        // The footer is the adapter's last item, so position getItemCount() - 1 is
                        // the footer being fully on screen. Example: 20 docs plus the footer give
                        // 21 items, so position 20 must be completely visible.
                        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition(); // 获取最后一个可视部分的item position (可用于判断滚动到底部)
                        // 根据加载页脚的可见状态和滚动方向决定是否加载更多内容
                        if(lastVisiblePosition == layoutManager.getItemCount() - 1 && scrolledDown) {
                            // 更新当前页码
                            page++;
                            // 设置加载页脚为加载中状态
                            loadingFooter.setState(LoadingFooter.State.Loading);
                            // 请求更多数据
                            onExtraData(2);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the change since the last callback. A dy of 0 counts as not scrolling
                // down, so a list too short to scroll never pages.
                if(dy > 0) {
                    // 向下滚动
                    scrolledDown = true;
                } else {
                    // 向上滚动
                    scrolledDown = false;
                }
            }
        });
    }

    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound by this point, so the listeners set in initViews can be attached.
        initViews(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 具有无限滑动列表需要特别一点, 第一页加载, 后续页滚动加载. 所以 onResume 中只对第一次启动时加载第一页数据
        if(firstLoad) {
            firstLoad = !firstLoad;
            // The spinner is turned on by hand because this refresh is not started by a pull
            // gesture; both network callbacks turn it off.
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Go back to the first page; the type 1 response replaces docs instead of appending to it.
        page = 1;
        onExtraData(1);
    }

    @Override
    public void onResponseSuccess(final int type, JSONObject jsonObject, String result, String... entities) throws JSONException {
        if(type == 1) {
            docs = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), MyFavoriteCloudDriveDoc.class);
            // totalPage is read on every type 1 load, so a changed server count takes effect after
            // a pull-to-refresh.
            totalPage = jsonObject.getJSONObject("data").getInt("totalPage");
            refreshAdapter();
        } else if(type == 2) {
            List<MyFavoriteCloudDriveDoc> docs = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), MyFavoriteCloudDriveDoc.class);
            // An empty page means the server has nothing more, so page is rolled back and the
            // footer is set to TheEnd.
            if(!docs.isEmpty()) {
                this.docs.addAll(docs);
                refreshAdapter();
            } else {
                page--;
                loadingFooter.setState(LoadingFooter.State.TheEnd);
            }
        } else if(type == deleteType) {
            // The position was captured when the dialog opened. The range update after the removal
            // rebinds the rows that moved up. Example: with 10 docs, deleting position 3 leaves 9,
            // so rows 3 through 8 (6 items) are redrawn.
            int position = Integer.parseInt(entities[1]);
            docs.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, docs.size() - position);
        }
    }

    /**
     * The first call builds the adapter, footer, layout manager and click listeners. Later calls
     * pass the current list to setList. Either way the footer ends in TheEnd, which clears Loading so
     * the next scroll can request more.
     */
    public final void refreshAdapter() {
        if(adapter == null) {
            // 实例化适配器
            adapter = new FavoriteCloudDriveDocAdapter(getActivity(), docs);
            // 初始化加载页脚并添加到适配器
            loadingFooter = new LoadingFooter(getActivity());
            // The footer is created only here, so every use of loadingFooter depends on a first
            // type 1 response having come back.
            adapter.addFooterView(loadingFooter.getView());
            // 给rv设置布局管理器和适配器
            rvDoc.setLayoutManager(new CustomLinearLayoutManager(mActivity));
            rvDoc.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
            adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
        } else {
            adapter.setList(docs);
            // Keep docs pointing at the adapter's data so that later addAll and remove calls act
            // on the displayed list.
            docs = adapter.getData();
        }
        loadingFooter.setState(LoadingFooter.State.TheEnd);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyFavoriteCloudDriveDoc doc = this.adapter.getItem(position);
        if("img".equals(doc.getMyType())) {
            // 预览图片
            ArrayList<String> urls = new ArrayList<>();
            for(int i = 0; i < this.adapter.getData().size(); i++) {
                MyFavoriteCloudDriveDoc item = this.adapter.getData().get(i);
                if("img".equals(item.getMyType())) {
                    urls.add(item.getDownUrl());
                }
            }
            // 获取当前项在全部项中的位置
            int index = urls.indexOf(doc.getDownUrl());
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list", urls);
            bundle.putInt("position", index);
            // 打开图片浏览界面
            openActivity(mActivity, ImageGalleryActivity.class, bundle);
        } else if("video".equals(doc.getMyType())) {
            // 打开视频播放界面
            Intent intent = new Intent(mActivity, VideoPreviewActivity.class);
            intent.putExtra("url", doc.getDownUrl());
            intent.putExtra("autoPlay", true);
            // The download URL is also used as the thumbnail source.
            intent.putExtra("thumbUrl", doc.getDownUrl());
            startActivity(intent);
        } else {
            // 打开文件界面
            FileRecord fileRecord = new FileRecord();
            fileRecord.setOrgialName(doc.getOrgialName());
            fileRecord.setDownUrl(doc.getDownUrl());
            fileRecord.setSize(doc.getSize());
            fileRecord.setType(doc.getType());
            fileRecord.setParent(doc.getParent());
            Intent intent = new Intent(mActivity, GroupDiskFileActivity.class);
            intent.putExtra("entity", fileRecord);
            startActivity(intent);
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        showDeleteDialog(position);
        // Returning true consumes the long press, so it is not also handled as a click.
        return true;
    }

    public final void showDeleteDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A tap routes to deleteDoc with the position that was long-pressed.
        builder.setItems(menuItems, (dialog, which) -> deleteDoc(position, dialog, which));
        builder.create().show();
    }

    private void deleteDoc(int position, DialogInterface dialog, int which) {
        // The id and the position are sent as strings, and the position returns in entities[1] of
        // onResponseSuccess to remove the row locally. The dialog closes right away, before the
        // server answers.
        onExtraData(deleteType, String.valueOf(docs.get(position).getId()), String.valueOf(position));
        dialog.dismiss();
    }
}
