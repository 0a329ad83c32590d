/*
 * Shows two lists of activities the current user takes part in, ongoing and finished, loaded from
 * the same list endpoint with different state filters. initView2 starts the ongoing request. Its
 * success in onSuccess2 starts the finished request, and that success calls updateListVisibility,
 * so the two requests run one after the other and never together. Both requests use the base class
 * fields dataMap and cachedString, which each handleMessage2 call overwrites. updateListVisibility
 * shows or hides each section and builds or refreshes its adapter, and each row opens either an
 * event web page or, through a bottom sheet, the user's application detail.
 */
package com.gartero.chat.activity.activities;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.adapter.ActivityForMeAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.ActivityEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ActivityForMeActivity extends BaseCommonActivity {
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.titleBottomDivider)
    View titleBottomDivider;
    @BindView(R.id.tv_tag_1)
    TextView tvTag1;
    @BindView(R.id.rv_activity_ing)
    RecyclerView rvActivityIng;
    @BindView(R.id.tv_tag_2)
    TextView tvTag2;
    @BindView(R.id.rv_activity_finish)
    RecyclerView rvActivityFinish;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvNoneData)
    TextView tvNoneData;

    /**
     * Request codes passed as what; handleMessage2 and onSuccess2 branch on them to tell the
     * ongoing request from the finished one.
     */
    public final int ingRequestCode = 6;
    public final int finishedRequestCode = 7;

    /**
     * Both lists start empty rather than null, so updateListVisibility can run after an error
     * before any data has arrived and show the empty state.
     */
    public List<ActivityEntity> ingActivities = new ArrayList<>();
    public List<ActivityEntity> finishedActivities = new ArrayList<>();

    /**
     * Each adapter is created the first time its section has entries and is reused afterwards;
     * null means that section has never been shown.
     */
    public ActivityForMeAdapter ingAdapter;
    public ActivityForMeAdapter finishedAdapter;
    /**
     * Holds the most recently opened sheet so the sheet's click handlers can dismiss it.
     */
    public BottomSheetDialog actionSheet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_for_me;
    }

    @Override
    public void handleMessage2(int what, String... params) {
        // A fresh map on each call keeps the ongoing request's parameters from carrying over into
        // the finished one.
        dataMap = new HashMap<>();
        showLoading();
        // Only page 1 of up to 50 entries is fetched per list; entries past the fiftieth are never
        // requested.
        Integer page = 1;
        Integer pageSize = 50;
        // The two branches differ only in the states filter: 5, 6 and 7 for the ongoing list, 2, 3
        // and 4 for the finished one.
        if (what == ingRequestCode) {
            cachedString = ApiUrls.myDemaListUrl;
            List<String> states = new ArrayList<>();
            states.add("5");
            states.add("6");
            states.add("7");
            dataMap.put("states", states);
            dataMap.put("uuid", UserInfo.getInstance().getUuid());
            dataMap.put("page", page);
            dataMap.put("pageSize", pageSize);
        } else if (what == finishedRequestCode) {
            cachedString = ApiUrls.myDemaListUrl;
            List<String> states = new ArrayList<>();
            states.add("2");
            states.add("3");
            states.add("4");
            dataMap.put("states", states);
            dataMap.put("uuid", UserInfo.getInstance().getUuid());
            dataMap.put("page", page);
            dataMap.put("pageSize", pageSize);
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // On failure the lists keep what they already hold, so if the ongoing request
                // fails on the first load both lists are still empty, the no-data text shows, and
                // the finished request is never sent.
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                dismissLoading();
                updateListVisibility();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The what code and params go along with the body so the reply can be handled per
                // request.
                handleResponseString(what, response.body(), params);
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("我参与的活动");

        titleBottomDivider.setVisibility(View.GONE);
        rvActivityIng.setLayoutManager(new CustomLinearLayoutManager(this));
        rvActivityFinish.setLayoutManager(new CustomLinearLayoutManager(this));
        // Only the ongoing list is requested here; the finished list is requested from onSuccess2.
        handleMessage2(ingRequestCode);
    }

    @Override
    public void onSuccess2(int what, JSONObject obj, String code, String... params) throws JSONException {
        if (what == ingRequestCode) {
            // Expects the body shaped as data.list; a missing key throws JSONException out of this
            // method.
            ingActivities = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list").toString(), ActivityEntity.class);
            // the finished list is requested only after the ongoing list has arrived
            handleMessage2(finishedRequestCode);
        } else if (what == finishedRequestCode) {
            finishedActivities = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list").toString(), ActivityEntity.class);
            // On the success path, visibility is updated only once both lists are in, so the
            // screen does not show one list while the other is still loading.
            updateListVisibility();
        }
    }

    @OnClick(R.id.imgBack)
    public void onClick() {
        this.finish();
    }

    public final void updateListVisibility() {
        // Example: ongoing empty and finished holding 3 entries hides tag 1 and the ongoing list,
        // hides the no-data text, and shows tag 2 with the finished list.
        if (ingActivities.size() < 1 && finishedActivities.size() < 1) {
            tvTag1.setVisibility(View.GONE);
            rvActivityIng.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            rvActivityFinish.setVisibility(View.GONE);
            tvNoneData.setVisibility(View.VISIBLE);
            return;
        }
        tvNoneData.setVisibility(View.GONE);
        if (ingActivities.size() < 1) {
            tvTag1.setVisibility(View.GONE);
            rvActivityIng.setVisibility(View.GONE);
        } else {
            tvTag1.setVisibility(View.VISIBLE);
            rvActivityIng.setVisibility(View.VISIBLE);
            // Adapters are built only for non-empty sections, so a section that stays empty never
            // gets one.
            setupIngList();
        }

        if (finishedActivities.size() < 1) {
            tvTag2.setVisibility(View.GONE);
            rvActivityFinish.setVisibility(View.GONE);
        } else {
            tvTag2.setVisibility(View.VISIBLE);
            rvActivityFinish.setVisibility(View.VISIBLE);
            setupFinishedList();
        }
    }

    public final void setupIngList() {
        if (ingAdapter == null) {
            // The last argument tells the shared adapter class which list it renders, 1 here and 2
            // for the finished list.
            ingAdapter = new ActivityForMeAdapter(this, ingActivities, 1);
            rvActivityIng.setAdapter(ingAdapter);
            ingAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Reads the field at click time, so after setList a tapped position maps into
                    // the current list.
                    openEventDetailPage(ingActivities.get(position));
                }
            });

            // The adapter reports child clicks only for ids registered here; without this the menu
            // icon would not reach the child click listener.
            ingAdapter.addChildClickViewIds(R.id.iv_menu);
            ingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.iv_menu) {
                        showActionSheet(ingActivities.get(position));
                    }
                }
            });
        } else {
            // Later loads pass the newly parsed list, since onSuccess2 replaces the field rather
            // than filling the old list.
            ingAdapter.setList(ingActivities);
        }
    }

    public final void setupFinishedList() {
        if (finishedAdapter == null) {
            finishedAdapter = new ActivityForMeAdapter(this, finishedActivities, 2);
            rvActivityFinish.setAdapter(finishedAdapter);
            finishedAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    openEventDetailPage(finishedActivities.get(position));
                }
            });

            finishedAdapter.addChildClickViewIds(R.id.iv_menu);
            finishedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.iv_menu) {
                        showActionSheet(finishedActivities.get(position));
                    }
                }
            });
        } else {
            finishedAdapter.setList(finishedActivities);
        }
    }

    /**
     * A new sheet is inflated on each menu tap; both handlers capture the tapped entry and dismiss
     * the sheet after navigating.
     */
    public final void showActionSheet(ActivityEntity data) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_activity_for_me, null);
        actionSheet = new BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG);
        actionSheet.setContentView(contentView);
        contentView.findViewById(R.id.tv_my_apply).setOnClickListener(v -> onApplyClicked(data, v));
        contentView.findViewById(R.id.tv_detail).setOnClickListener(v -> onDetailClicked(data, v));
        actionSheet.show();
    }

    public final void openEventDetailPage(ActivityEntity data) {
        Bundle bundle = new Bundle();
        // For an entry whose getNo returns "A1", the url ends with eventDetails?no=A1; the number
        // is appended as is, without encoding.
        bundle.putString("url", ApiUrls.getH5Host() + "/pages/activity/event_details/eventDetails?no=" + data.getNo());
        bundle.putString("title", data.getTitle());
        this.openActivity(MyWebViewActivity.class, bundle);
    }

    public final void openApplyDetailPage(String no) {
        Bundle bundle = new Bundle();
        bundle.putString("no", no);
        // Unlike the event page, this native screen receives the current user's uuid alongside the
        // entry number.
        bundle.putString("uuid", UserInfo.getInstance().getUuid());
        this.openActivity(ActivityApplyDetailActivity.class, bundle);
    }

    private void onDetailClicked(ActivityEntity data, View view) {
        this.openEventDetailPage(data);
        // Dismisses through the field, which still holds this sheet because only the next menu tap
        // replaces it.
        actionSheet.dismiss();
    }

    private void onApplyClicked(ActivityEntity data, View view) {
        this.openApplyDetailPage(data.getNo());
        actionSheet.dismiss();
    }
}
