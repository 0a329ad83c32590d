/*
 * Shows the activities for the link passed in the launching intent, split into an ongoing list and
 * a finished list, and routes taps to the creation, editing, detail and participant screens. A
 * refresh calls handleMessage2(1). When that reply reaches onSuccess2, it stores ingList and
 * requests action 2. That second reply fills finishList and calls updateEmptyState, which shows
 * either the empty view or each non-empty section and builds or refreshes its adapter. Every
 * request goes through handleMessage2, which rebuilds the inherited dataMap and cachedString
 * before posting, and onSuccess2 branches on the action code it passes along. Creation and editing
 * open ActivityCreateActivity with request code 4181, and an OK return reruns the refresh chain.
 */
package com.gartero.chat.activity.activities;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.adapter.ActivityManagementAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.ActivityEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.pop.PopMyActivityTip;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import network.HttpClient;

/**
 * Implementing OnRefreshListener lets a pull-down on swipeRefreshLayout call onRefresh once
 * initView2 has registered this activity as the listener.
 */
public class ActivityManagementActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.rv_activity_ing)
    RecyclerView rvActivityIng;
    @BindView(R.id.rv_activity_finish)
    RecyclerView rvActivityFinish;
    @BindView(R.id.tv_none_data)
    TextView tvNoneData;
    @BindView(R.id.btn_add_activity)
    Button btnAddActivity;
    @BindView(R.id.tv_tag_1)
    TextView tvTag1;
    @BindView(R.id.tv_tag_2)
    TextView tvTag2;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created on the first tap of the tv_tag_2 tag and reused after that.
     */
    public PopMyActivityTip tipPopup;
    /**
     * Both adapters stay null until their list first arrives with items, and a non-null adapter
     * selects the setList path in the setup methods.
     */
    public ActivityManagementAdapter ingAdapter;
    public ActivityManagementAdapter finishAdapter;
    /**
     * Read once from the intent in initView2, sent with every list query and forwarded to the
     * creation screen; linkOrgName also prefixes the detail page title.
     */
    public String linkId;
    public String linkType;
    public String linkOrgName;
    public int page = 1;
    public int pageSize = 32;
    public int total = 0;

    /**
     * Replaced whole by each successful list reply, and the adapter click handlers index these
     * lists by row position.
     */
    public List<ActivityEntity> ingList = new ArrayList<>();
    public List<ActivityEntity> finishList = new ArrayList<>();

    /**
     * Action codes used next to the literals 1 (ongoing list) and 2 (finished list); onClick
     * passes 9 as a literal, which equals checkAction.
     */
    public final int detailAction = 8;
    public final int checkAction = 9;
    /**
     * Points at the most recently shown option sheet, and the menu handlers dismiss whichever
     * sheet this points to.
     */
    public BottomSheetDialog optionSheet;
    /**
     * Set by openEditFromMenu to the mode passed to the creation screen: 1 when isIng is true, 2
     * otherwise.
     */
    public int pendingAction = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_management;
    }

    /**
     * Builds the request for the action into a fresh dataMap, shows the loading view and posts it.
     * All four actions use the same endpoint and differ only in their parameters. An action other
     * than 1, 2, 8 or 9 leaves cachedString as it was and posts an empty map. For detailAction,
     * strings[0] must hold the activity number, or indexing it throws.
     */
    @Override
    public void handleMessage2(int action, String... strings) {
        dataMap = new HashMap<>();
        showLoading();
        if (action == 1) {
            //ongoing列表
            cachedString = ApiUrls.linkDemaListUrl;
            dataMap.put("linkId", linkId);
            dataMap.put("linkType", linkType);
            dataMap.put("page", 1);
            // Both list queries ask for page 1 with 50 items, so at most 50 activities per section
            // reach the screen.
            dataMap.put("pageSize", 50);
            List<String> states = new ArrayList<>();
            // The ongoing section's state codes are sent as given; the finished query sends a
            // different set.
            states.add("6");
            states.add("5");
            states.add("7");
            dataMap.put("states", states);
        } else if (action == 2) {
            //finish列表
            cachedString = ApiUrls.linkDemaListUrl;
            dataMap.put("linkId", linkId);
            dataMap.put("linkType", linkType);
            dataMap.put("page", 1);
            dataMap.put("pageSize", 50);
            List<String> states = new ArrayList<>();
            states.add("4");
            states.add("3");
            states.add("2");
            dataMap.put("states", states);
        } else if (action == detailAction) {
            //活动详情
            cachedString = ApiUrls.linkDemaListUrl;
            dataMap.put("no", strings[0]);
        } else if (action == checkAction) {
            //检查是否已有活动
            cachedString = ApiUrls.linkDemaListUrl;
            dataMap.put("linkId", linkId);
            dataMap.put("linkType", linkType);
            dataMap.put("page", 1);
            // One row is enough here, because the reply only has to show whether a matching
            // activity exists.
            dataMap.put("pageSize", 1);
            dataMap.put("isDel", "2");
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // The spinner may have been started by a pull, by initView2 or by
                // onActivityResult, and it is stopped on either outcome.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                dismissLoading();
                // A failed existence check opens an empty creation form, the same as an empty
                // result. A failed list request only stops the indicators, so ingList and
                // finishList keep their earlier contents and the finished list is not requested.
                if (action == checkAction) {
                    openCreateActivity(null, 0);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                dismissLoading();
                // The action and the original strings travel with the body so the reply can be
                // handled per action.
                handleResponseString(action, response.body(), strings);
            }
        });

    }


    @Override
    public void initView2(Bundle savedInstanceState) {
        titleBottomDivider.setVisibility(View.GONE);
        tvTitle.setText("活动管理");

        // A missing extra leaves its field null, and later queries send it that way.
        linkId = getIntent().getStringExtra("linkId");
        linkType = getIntent().getStringExtra("linkType");
        linkOrgName = getIntent().getStringExtra("linkOrgName");

        //下拉刷新初始化
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        //列表控件初始化
        rvActivityIng.setLayoutManager(new CustomLinearLayoutManager(this));
        rvActivityFinish.setLayoutManager(new CustomLinearLayoutManager(this));

        // The spinner is turned on by hand because calling onRefresh directly, unlike a user pull,
        // does not show it.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onSuccess2(int action, JSONObject data, String json, String... strings) throws JSONException {
        // Each branch reads the array at data.data.list; a missing key throws JSONException to the
        // caller.
        if (action == 1) {
            //ongoing
            ingList = JsonUtils.fromJsonList(data.getJSONObject("data").getJSONArray("list").toString(), ActivityEntity.class);
            // The finished list is requested only after the ongoing reply arrives, so when
            // updateEmptyState runs, ingList already holds this refresh's result.
            handleMessage2(2);
        } else if (action == 2) {
            finishList = JsonUtils.fromJsonList(data.getJSONObject("data").getJSONArray("list").toString(), ActivityEntity.class);
            updateEmptyState();
        } else if (action == detailAction) {
            List<ActivityEntity> entities = JsonUtils.fromJsonList(data.getJSONObject("data").getJSONArray("list").toString(), ActivityEntity.class);
            // Only the first match is used; an empty result opens nothing.
            if (entities.size() > 0) {
                ActivityEntity temp = entities.get(0);
                Bundle bundle = new Bundle();
                // For example, activity no "A1" gives <h5
                // host>/pages/activity/event_details/eventDetails?no=A1, and the page title is
                // linkOrgName, a space, then the activity title.
                bundle.putString("url", ApiUrls.getH5Host() + "/pages/activity/event_details/eventDetails?" + "no=" + temp.getNo());
                bundle.putString("title", linkOrgName + " " + temp.getTitle());
                openActivity(MyWebViewActivity.class, bundle);
            }
        } else if (action == checkAction) {
            List<ActivityEntity> entities = JsonUtils.fromJsonList(data.getJSONObject("data").getJSONArray("list").toString(), ActivityEntity.class);
            //根据查询结果决定跳向何处
            if (entities.size() > 0) {
                openCreateActivity(entities.get(0), 3);
            } else {
                openCreateActivity(null, 0);
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.btn_add_activity, R.id.tv_add_activity, R.id.tv_tag_2})
    public void onClick(View view) {
        // Back closes the screen and the finished-section tag shows the tip popup. Both add
        // controls first run the existence check, so the creation screen opens with the mode that
        // check chooses.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tag_2:
                showTipPopup();
                break;
            case R.id.btn_add_activity:
            case R.id.tv_add_activity:
                handleMessage2(9);
                break;
            default:
                break;
        }
    }

    public final void showTipPopup() {
        if (tipPopup == null) {
            tipPopup = new PopMyActivityTip(this, null);
        }
        tipPopup.show();
    }

    @Override
    public void onRefresh() {
        // Starts the two-step chain at the ongoing list; the finished list and the empty state
        // follow from its reply.
        handleMessage2(1);
    }

    public final void setupIngList() {
        // The adapter is built once, and later refreshes hand it the new list through setList. The
        // click handlers index ingList, which is the list the adapter was last given, so positions
        // line up.
        if (ingAdapter == null) {
            ingAdapter = new ActivityManagementAdapter(this, ingList, 1);
            rvActivityIng.setAdapter(ingAdapter);
            ingAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                }
            });

            // The edit icon opens creation in mode 1 with the row's entity. The detail text opens
            // the participant list with the row's no, id and title. The container loads the web
            // detail page through detailAction.
            ingAdapter.addChildClickViewIds(R.id.iv_edit, R.id.tv_detail, R.id.ctrl_container);
            ingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.iv_edit) {
                        openCreateActivity(ingList.get(position), 1);
                    } else if (view.getId() == R.id.tv_detail) {
                        Bundle bundle = new Bundle();
                        bundle.putString("no", ingList.get(position).getNo());
                        bundle.putLong("id", ingList.get(position).getId());
                        bundle.putString("title", ingList.get(position).getTitle());
                        openActivity(ActivityUserListActivity.class, bundle);
                    } else if (view.getId() == R.id.ctrl_container) {
                        handleMessage2(detailAction, ingList.get(position).getNo());
                    }
                }
            });
        } else {
            ingAdapter.setList(ingList);
        }
    }

    /**
     * Follows the same build-once, setList-afterwards pattern as the ongoing list. Finished rows
     * have a menu icon instead of edit and detail, and showOptionMenu gets isIng false here, so
     * editing from that menu uses mode 2.
     */
    public final void setupFinishList() {
        if (finishAdapter == null) {
            finishAdapter = new ActivityManagementAdapter(this, finishList, 2);
            rvActivityFinish.setAdapter(finishAdapter);
            finishAdapter.addChildClickViewIds(R.id.iv_menu, R.id.ctrl_container);
            finishAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.iv_menu) {
                        showOptionMenu(finishList.get(position), false);
                    } else if (view.getId() == R.id.ctrl_container) {
                        handleMessage2(detailAction, finishList.get(position).getNo());
                    }
                }
            });
        } else {
            finishAdapter.setList(finishList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4181 is the request code openCreateActivity uses, so only an OK result from the creation
        // screen reruns the refresh, with the spinner turned on by hand.
        if (resultCode == RESULT_OK && requestCode == 4181) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Chooses between the empty view with its add button and the two sections. For example, 0
     * ongoing and 3 finished hides the empty view, the add button and the ongoing tag and list,
     * then shows the finished tag and list and builds or refreshes that adapter. A section with no
     * items skips its setup call, so its adapter keeps its older rows while hidden.
     */
    public final void updateEmptyState() {
        if (ingList.size() < 1 && finishList.size() < 1) {
            tvTag1.setVisibility(View.GONE);
            rvActivityIng.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            rvActivityFinish.setVisibility(View.GONE);
            tvNoneData.setVisibility(View.VISIBLE);
            btnAddActivity.setVisibility(View.VISIBLE);
        } else {
            tvNoneData.setVisibility(View.GONE);
            btnAddActivity.setVisibility(View.GONE);
            if (ingList.size() < 1) {
                tvTag1.setVisibility(View.GONE);
                rvActivityIng.setVisibility(View.GONE);
            } else {
                tvTag1.setVisibility(View.VISIBLE);
                rvActivityIng.setVisibility(View.VISIBLE);
                setupIngList();
            }
            if (finishList.size() < 1) {
                tvTag2.setVisibility(View.GONE);
                rvActivityFinish.setVisibility(View.GONE);
            } else {
                tvTag2.setVisibility(View.VISIBLE);
                rvActivityFinish.setVisibility(View.VISIBLE);
                setupFinishList();
            }
        }
    }

    /**
     * BUTTON_MODE: 传给活动创建页的按钮模式
     */
    public final void openCreateActivity(ActivityEntity entity, int BUTTON_MODE) {
        // Every launch uses request code 4181 so onActivityResult can refresh afterwards. Entity
        // is null for modes 0 and, where the lookup found nothing, for a new activity. The modes
        // used here are 0 with no entity, 1 from an ongoing row's edit icon, 2 from the finished
        // menu and 3 with the entity found by the existence check.
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        bundle.putString("linkId", linkId);
        bundle.putString("linkType", linkType);
        bundle.putString("linkOrgName", linkOrgName);
        bundle.putInt("activityType", 2);
        bundle.putInt("BUTTON_MODE", BUTTON_MODE);
        openActivityForResult(ActivityCreateActivity.class, bundle, 4181);
    }

    /**
     * A new sheet is built on each call and stored in optionSheet before either handler can run,
     * so the handlers dismiss this sheet. The detail item opens the participant list, and the edit
     * item opens creation in mode 1 or 2 depending on isIng.
     */
    public final void showOptionMenu(final ActivityEntity entity, final boolean isIng) {
        optionSheet = new BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG);
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_activity_opt_menu, null);
        final TextView tvEdit = contentView.findViewById(R.id.tv_edit);
        optionSheet.setContentView(contentView);
        contentView.findViewById(R.id.tv_detail).setOnClickListener(v -> openUserList(entity, v));
        contentView.findViewById(R.id.tv_edit).setOnClickListener(v -> openEditFromMenu(isIng, entity, v));
        optionSheet.show();
    }

    private void openEditFromMenu(boolean isIng, ActivityEntity entity, View view) {
        // pendingAction keeps the last mode chosen, and the sheet closes after the launch.
        pendingAction = isIng ? 1 : 2;
        openCreateActivity(entity, pendingAction);
        optionSheet.dismiss();
    }

    private void openUserList(ActivityEntity entity, View view) {
        // Passes the same no, id and title keys as the detail tap on an ongoing row.
        Bundle bundle = new Bundle();
        bundle.putString("no", entity.getNo());
        bundle.putLong("id", entity.getId());
        bundle.putString("title", entity.getTitle());
        openActivity(ActivityUserListActivity.class, bundle);
        optionSheet.dismiss();
    }
}
