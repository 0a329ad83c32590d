/*
 * Lets the user manage channel subscriptions in two grids: the top grid holds subscribed channels
 * led by fixed default entries, the lower grid the channels still available. Start-up builds both
 * grids, fetches the full list, and only after it arrives fetches the subscribed list, so
 * subscribed channels can be dropped from the full one. Taps move channels between grids, and a
 * drag in either grid turns on edit mode. The mode field and the display adapter's filter track
 * editing, and leaving edit mode or adding outside it posts the comma-joined ids. Back navigation
 * returns the subscribed list to the caller.
 */
package com.gartero.chat.activity.mcase;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.medical.adapter.SubscribeAdapter;
import app.medical.adapter.SubscribeDisplayAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.mcase.entity.SubscribeEntity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.event.HomeTjEvent;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.RVItemTouchHelper;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import json.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * 频道订阅
 */

public class SubscribeDisActivity extends BaseCommonActivity {

    /**
     * Null until the first request succeeds; it is then handed to allAdapter and later edited
     * directly, with a notify call on allAdapter after each edit.
     */
    public List<SubscribeEntity> allList;
    @BindView(com.gartero.chat.R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.all_recycler)
    RecyclerView all_recycler;
    public SubscribeDisplayAdapter adapter;
    public SubscribeAdapter allAdapter;
    /**
     * Value of the isFrom extra: 0 gives one fixed default channel at the head of the top grid,
     * any other value gives two.
     */
    public int from = 0;
    public Map<String, Object> params;
    public String requestUrl;
    /**
     * Starts empty and is replaced by the server list in the type 2 branch, after which the touch
     * helper is pointed at the new list.
     */
    public List<SubscribeEntity> selectedList = new ArrayList<>();
    @BindView(R.id.tx_update)
    TextView tx_update;
    @BindView(R.id.tx_complete)
    TextView tx_complete;
    /**
     * 1 while editing, 0 otherwise; decides whether a tap in the lower grid also syncs at once.
     */
    public int mode = 0;

    // 频道拖动排序实现类
    public RVItemTouchHelper<SubscribeEntity> allHelper;
    public RVItemTouchHelper<SubscribeEntity> selectedHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_disc;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // Read before initRecyclers, because addDefaultChannels and the display adapter both
        // depend on it.
        from = getIntent().getIntExtra("isFrom", 0);

        initRecyclers();
        handleMessage2(0);
    }

    @Override
    public void handleMessage2(final int type, final String... msg) {
        // A fresh map each call, so types 0 and 2 post no parameters.
        params = new HashMap<>();
        if (type == 0) {
            requestUrl = ApiUrls.indexSubjectListUrl;
        } else if (type == 1) {
            requestUrl = ApiUrls.syncUserSubjectUrl;

            // Example: ids "", "12", "30" give "12,30": the empty ids of the default channels are
            // skipped and the trailing comma dropped; an empty grid posts an empty string.
            StringBuilder sb = new StringBuilder();
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                for (SubscribeEntity d : adapter.getData()) {
                    if (!TextUtils.isEmpty(d.getId())) {
                        sb.append(d.getId()).append(",");
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
            params.put("subjIds", sb.toString());

        } else if (type == 2) {
            requestUrl = ApiUrls.bookSubjectUrl;
        }
        HttpClient.postRaw(this, requestUrl, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                handleResponseString(type, response.body(), msg);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
        });
    }

    @Override
    public void onSuccess2(int result, JSONObject response, String successStr, String... msg) throws JSONException {
        // The subscribed list is requested only from here, because its duplicate removal iterates
        // allList and needs it filled.
        if (result == 0) {
            JSONObject jsonData = response.getJSONObject("data");
            String subListStr = jsonData.getString("subjectList");
            allList = JsonUtils.fromJsonList(subListStr, SubscribeEntity.class);
            allAdapter.setNewInstance(allList);

            setupAllTouchHelper();
            //1.初始化请求已订阅频道
            handleMessage2(2);
        } else if (result == 1) {
            // After a sync, a HomeTjEvent(2) is posted on the default bus only when the screen was
            // opened with isFrom 0.
            if (from == 0) {
                EventBus.getDefault().post(new HomeTjEvent(2));
            }
            Intent intent = new Intent();
            if (adapter != null && adapter.getData().size() > 0) {
                intent.putExtra("list", (Serializable) adapter.getData());
                intent.putExtra("flag", "1");
            } else {
                intent.putExtra("flag", "0");
            }
        } else if (result == 2) {
            // The server list replaces selectedList and becomes the display adapter's data, then
            // the default entries are prepended to that same list.
            selectedList = JsonUtils.fromJsonList(response.getString("data"), SubscribeEntity.class);
            adapter.setNewInstance(selectedList);
            addDefaultChannels();
            Iterator<SubscribeEntity> it = allList.iterator();         // 删除重复的订阅项。
            SubscribeEntity bean;
            while (it.hasNext()) {
                bean = it.next();
                // Matching is by id against every selected entry; e.g. selected ids 4 and 7 remove
                // those two channels, leaving only unsubscribed ones in the lower grid.
                for (int i = 0; i < selectedList.size(); i++) {
                    if (bean.getId().equals(selectedList.get(i).getId())) {
                        it.remove();
                    }
                }
            }
            allAdapter.notifyDataSetChanged();

            // selectedList is a new object by now, so an existing helper must be given it again or
            // drags would act on the old list.
            setupSelectedTouchHelper();
        }
    }

    /**
     * The result carries the list with flag "1" while the top grid has entries, else flag "0"
     * without a list; setResult runs before finish so the caller receives it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (adapter != null && adapter.getData().size() > 0) {
            intent.putExtra("list", (Serializable) adapter.getData());
            intent.putExtra("flag", "1");
        } else {
            intent.putExtra("flag", "0");
        }
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.tx_update, R.id.tx_complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Same result as onBackPressed, without calling the superclass back handler.
                Intent intent = new Intent();
                if (adapter != null && adapter.getData().size() > 0) {
                    intent.putExtra("list", (Serializable) adapter.getData());
                    intent.putExtra("flag", "1");
                } else {
                    intent.putExtra("flag", "0");
                }
                setResult(RESULT_OK, intent);
                finish();

                break;
            case R.id.tx_update:
                mode = 1;
                switchEditMode("1");
                break;
            // Resetting mode before the sync makes later taps in the lower grid sync immediately
            // again.
            case R.id.tx_complete:
                mode = 0;
                switchEditMode("2");
                //1.提交服务器修改后的数据
                handleMessage2(1);
                break;
        }
    }

    /**
     * Moves a selected channel to the head of the full grid. The item is read before remove runs, so
     * both reads name the same channel.
     */
    public void returnToAll(int position) {
        allList.add(0, adapter.getData().get(position));
        allAdapter.notifyItemInserted(0);
        adapter.remove(adapter.getData().get(position));
    }

    /**
     * Single click to add selected.
     */
    public void initRecyclers() {
        addDefaultChannels();
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SubscribeDisplayAdapter(selectedList, from);
        recycler.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.iv_clear);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {

                // The listener's own adapter parameter shadows the field, hence the outer
                // reference. Removal works only in edit mode and never on the fixed head entries:
                // with isFrom 0 position 0 is kept, with isFrom 1 positions 0 and 1. Example:
                // isFrom 1, a tap at 2 moves that channel back to the lower grid.
                if (SubscribeDisActivity.this.adapter.filter != null && SubscribeDisActivity.this.adapter.filter.equals("1")) {
                    if (getFrom(SubscribeDisActivity.this) == 0) {
                        if (position != 0) {
                            returnToAll(position);
                        }
                    } else if (getFrom(SubscribeDisActivity.this) == 1) {
                        if (position != 0 && position != 1) {
                            returnToAll(position);
                        }
                    }
                }
            }
        });

        all_recycler.setLayoutManager(new GridLayoutManager(this, 3));
        allAdapter = new SubscribeAdapter(null);
        all_recycler.setAdapter(allAdapter);

        allAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // The add goes to selectedList while the notify goes to the display adapter, so
                // both must refer to the same list; the new item lands at the last index.
                selectedList.add(allAdapter.getData().get(position));
                SubscribeDisActivity.this.adapter.notifyItemInserted(selectedList.size() - 1);
                SubscribeDisActivity.this.allAdapter.remove(allAdapter.getData().get(position));

                // In edit mode the change waits for the complete button; otherwise the grid
                // returns to normal display and the new subscription is synced at once.
                if (mode == 1) {
                    switchEditMode("1");
                } else {
                    switchEditMode("2");
                    handleMessage2(1);
                }
            }
        });

    }

    public static int getFrom(SubscribeDisActivity testActivity) {
        return testActivity.from;
    }

    public static int getMode(SubscribeDisActivity testActivity) {
        return testActivity.mode;
    }

    /**
     * Built once and attached to the lower grid; a drag there turns on edit mode. Later calls only
     * swap in the current list and adapter.
     */
    public final void setupAllTouchHelper() {
        if (allHelper == null) {
            allHelper = new RVItemTouchHelper<SubscribeEntity>(allList, allAdapter);
            ItemTouchHelper allChannelCallback = new ItemTouchHelper(allHelper);
            allChannelCallback.attachToRecyclerView(all_recycler);
            allHelper.setItemSwipeEnabled(true); //设置item是否允许拖动换位

            allHelper.setOnItemMoveListener(new RVItemTouchHelper.OnItemMoveListener() {
                @Override
                public <T> void moveListener(T start) {
                    mode = 1;
                    switchEditMode("1");
                }

                @Override
                public void onSelectedChanged(Object viewHolder) {
                    RVItemTouchHelper.OnItemMoveListener.super.onSelectedChanged(viewHolder);
                }
            });

        } else {
            allHelper.setDataAndAdapter(allList, allAdapter);
        }
    }

    public final void setupSelectedTouchHelper() {
        if (selectedHelper == null) {
            selectedHelper = new RVItemTouchHelper<SubscribeEntity>(selectedList, adapter);
            // The locked positions match addDefaultChannels: one head entry when isFrom is 0, two
            // otherwise.
            if (from == 0) {
                selectedHelper.setDisablePosition(0);
            } else {
                Integer[] integers = {0, 1};
                selectedHelper.setDisableArray(integers);
            }
            ItemTouchHelper selectedChannelCallback = new ItemTouchHelper(selectedHelper);
            selectedChannelCallback.attachToRecyclerView(recycler); //给 "已添加" 频道 添加拖动操作

            selectedHelper.setItemSwipeEnabled(true); //设置item是否允许拖动换位

            selectedHelper.setOnItemMoveListener(new RVItemTouchHelper.OnItemMoveListener() {
                @Override
                public <T> void moveListener(T start) {
                    mode = 1;
                    switchEditMode("1");
                }

                @Override
                public void onSelectedChanged(Object viewHolder) {
                    RVItemTouchHelper.OnItemMoveListener.super.onSelectedChanged(viewHolder);
                }
            });

        } else {
            selectedHelper.setDataAndAdapter(selectedList, adapter);
        }
    }

    /**
     * Add default channels.
     */
    public void addDefaultChannels() {
        // Both default entries carry an empty id, which keeps them out of subjIds in the type 1
        // sync. With isFrom other than 0, entity1 ends up at 0 and entity2 at 1, ahead of every
        // subscribed channel.
        SubscribeEntity entity2 = new SubscribeEntity();
        entity2.setId("");
        entity2.setName("推荐");
        SubscribeEntity entity1 = new SubscribeEntity();
        entity1.setId("");
        entity1.setName("关注");

        if (from == 0) {
            selectedList.add(0, entity2);
        } else {
            selectedList.add(0, entity1);
            selectedList.add(1, entity2);
        }
    }

    /**
     * Flag "1" means editing and any other value restores normal display; the filter is read by
     * the display adapter and by the top grid's click listener, so a full redraw follows each
     * change.
     */
    public void switchEditMode(String flag) {
        if (flag.equals("1")) {
            tx_update.setVisibility(View.GONE);
            tx_complete.setVisibility(View.VISIBLE);
            adapter.setFilter("1");
            adapter.notifyDataSetChanged();
        } else {
            tx_complete.setVisibility(View.GONE);
            tx_update.setVisibility(View.VISIBLE);
            adapter.setFilter("2");
            adapter.notifyDataSetChanged();
        }
    }
}
