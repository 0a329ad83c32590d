/*
 * Shows a paged list of people that can be switched between recommended, latest and hottest
 * listings, narrowed by a type chosen in a popup and by an area returned from AreaActivity, and
 * lets the user toggle following a person. handleMessage2 builds the request for an action code
 * and posts it; the reply body goes to handleResponseString, and onSuccess2 applies the parsed
 * JSON for that action to the shared persons list, the page counter, hasMore and the footer. Every
 * filter change sets page to 0, so the next reply replaces the list instead of appending. A scroll
 * listener asks for the next page when the footer is reached and no load is running.
 */
package com.gartero.chat.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gartero.chat.activity.auth.AreaActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.adapter.PersonAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.PersonEntity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.gartero.chat.widget.RecycleViewDivider;
import com.gartero.chat.widget.pop.BasePopWindow;
import com.gartero.chat.widget.pop.PopXhFilter;
import com.gartero.chat.widget.pop.PopXhFilter2;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonAllActivity extends BaseCommonActivity {

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(com.gartero.chat.R.id.tv_center)
    TextView tv_center;
    @BindView(com.gartero.chat.R.id.tv_right1)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private RecyclerView recyclerView;
    private PersonAdapter adapter;

    /**
     * Number of pages received for the current listing; requests ask for page + 1, and 0 means the
     * next reply starts a fresh list.
     */
    private int page = 0;
    private int pageSize = 20;
    /**
     * Set only by the scroll listener before a paged request and cleared by any reply, so a second
     * scroll can't start a parallel load.
     */
    private boolean loading = false;
    /**
     * True only when the last reply held exactly pageSize rows.
     */
    private boolean hasMore = false;
    private List<PersonEntity> persons = new ArrayList<>();
    private LoadingFooter footer;
    /**
     * Row of the person whose follow state was toggled; onSuccess2 reads it when the follow reply
     * arrives.
     */
    private int position;

    PopXhFilter2 filterPop2;
    PopXhFilter filterPop;

    /**
     * These four values serve both as listing modes and as action codes for handleMessage2 and
     * onSuccess2.
     */
    private final int modeRecommend = 1;
    private final int modeHot = 2;
    private final int modeFollow = 3;
    private final int modeLatest = 4;
    /**
     * 当前模式
     */
    private int mode = 0;

    /**
     * An id of 0 means no area filter, and such an id is left out of the request.
     */
    private int cityId;
    private int provinceId;
    private String cityName;
    private String provinceName;

    /**
     * Empty means no type filter; any other value is sent as authType.
     */
    private String authType = "";


    private int clickedPosition;


    /**
     * Remembers the row and sends a follow request with that person's uuid.
     */
    private PersonAdapter.OnFollowClickListener itemListener = new PersonAdapter.OnFollowClickListener() {

        @Override
        public void onFollowChanged(int index, int position, int status) {
            PersonAllActivity.this.position = position;
            clickedPosition = index;
            handleMessage2(modeFollow, persons.get(PersonAllActivity.this.position).getUuid());
        }
    };

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_person_all;
    }

    @Override
    public void handleMessage2(int action, String... values) {
        // A fresh map on each call keeps one request's parameters out of the next.
        dataMap = new HashMap<>();
        switch (action) {
            case modeRecommend:
                //推荐
                cachedString = ApiUrls.listHealthnoUrl;
                dataMap.put("mark", 5);
                break;
            case modeHot:
                //热点
                cachedString = ApiUrls.hotPersonUrl;
                break;
            case modeFollow:
                //关注
                cachedString = ApiUrls.followUsersUrl;
                dataMap.put("followUuid", values[0]);
                break;
            case modeLatest:
                //最新
                cachedString = ApiUrls.listNewHealthnoUrl;
                dataMap.put("mark", 5);
                break;

        }

        // Server pages count from 1: with page 0 the request asks for page 1, and after two full
        // pages it asks for page 3.
        dataMap.put("page", page + 1);
        // The paging and filter parameters below are added for every action, the follow request
        // included.
        if (!authType.equals("")) {
            dataMap.put("authType", authType);
        }
        if (cityId != 0) {
            dataMap.put("cityId", cityId);
        }
        if (provinceId != 0) {
            dataMap.put("provinceId", provinceId);
        }
        dataMap.put("pageSize", pageSize);
        // Any exception while handling the body is printed and the network error shown. The list
        // and footer then keep whatever state they had reached.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Cleared before parsing so that a reply that fails to parse still allows later
                // scroll loads.
                loading = false;
                try {
                    LogUtils.log(simpleName, "onSuccess:" + response.body());
                    handleResponseString(action, response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    showNetworkError();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Cleared on error too; otherwise the scroll listener would never load again.
                loading = false;
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {


        tvTitle.setText("全部人物");

        // Codes 0, 1 and 2 pick recommended, latest and hottest. Picking the mode already shown
        // only updates the label and does not reload.
        filterPop = new PopXhFilter(this, new BasePopWindow.PopCallBack() {
            @Override
            public void onConfirm(int code, Object info, String... params) {
                switch (code) {
                    case 0:
                        tv_left.setText("推荐");
                        // A new mode resets the type and area filters and their labels, then
                        // reloads from the first page.
                        if (mode != modeRecommend) {
                            authType = "";
                            cityId = 0;
                            provinceId = 0;
                            tv_right.setText("选择地区");
                            tv_center.setText("选择职业");
                            loading = false;
                            hasMore = false;
                            // Leaving TheEnd is needed because the scroll listener does nothing
                            // while the footer is in that state.
                            footer.setState(LoadingFooter.State.Loading);
                            page = 0;
                            mode = modeRecommend;
                            handleMessage2(mode);
                        }
                        break;
                    case 1:
                        tv_left.setText("最新");
                        if (mode != modeLatest) {
                            tv_center.setText("选择职业");
                            authType = "";
                            cityId = 0;
                            provinceId = 0;
                            tv_right.setText("选择地区");
                            loading = false;
                            hasMore = false;
                            footer.setState(LoadingFooter.State.Loading);
                            page = 0;
                            mode = modeLatest;
                            handleMessage2(mode);
                        }
                        break;
                    case 2:
                        tv_left.setText("最热");
                        if (mode != modeHot) {
                            tv_center.setText("选择职业");
                            authType = "";
                            cityId = 0;
                            provinceId = 0;
                            tv_right.setText("选择地区");
                            loading = false;
                            hasMore = false;
                            footer.setState(LoadingFooter.State.Loading);
                            page = 0;
                            mode = modeHot;
                            handleMessage2(mode);
                        }
                        break;
                }

            }


        });

        // Sets the type filter and reloads the current mode from its first page, keeping the area
        // filter. A code other than 0 to 4 leaves authType as it was but still reloads.
        filterPop2 = new PopXhFilter2(this, new BasePopWindow.PopCallBack() {
            @Override
            public void onConfirm(int code, Object info, String... params) {
                // With page 0 the reply clears the old rows before adding new ones.
                page = 0;
                switch (code) {
                    case 0:
                        tv_center.setText("科室");
                        authType = "1";
                        break;
                    case 1:
                        tv_center.setText("协会");
                        authType = "4";
                        break;
                    case 2:
                        tv_center.setText("杂志");
                        authType = "6";
                        break;
                    case 3:
                        tv_center.setText("学校");
                        authType = "5";
                        break;
                    case 4:
                        tv_center.setText("协作");
                        authType = "2";
                        break;
                }
                handleMessage2(mode);

            }
        });

        recyclerView = (RecyclerView) findViewById(com.gartero.chat.R.id.listview);
        final CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this,
                RecyclerView.HORIZONTAL, 1, ContextCompat.getColor(this, com.gartero.chat.R.color.gray_f5)));

        // The adapter shows the persons list itself, so every change to persons is followed by
        // notifyDataSetChanged.
        adapter = new PersonAdapter(persons, this);

        footer = new LoadingFooter(this);

        // The footer sits after the data rows, so an adapter position for a data row is also its
        // index in persons.
        adapter.addFooterView(footer.getView());


        recyclerView.setAdapter(adapter);

        adapter.setListener(itemListener);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked person's uuid is passed on to their FriendCircleV2Activity page.
                PersonEntity entity = persons.get(position);
                Intent intent = new Intent(PersonAllActivity.this, FriendCircleV2Activity.class);
                intent.putExtra("uuid",entity.getUuid());
                startActivity(intent);
            }
        });

        // Loads the next page only when scrolling has stopped, the last item is fully visible, the
        // footer is not at TheEnd, no load is in flight and the last page was full.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (footer.getState() != LoadingFooter.State.TheEnd &&
                            layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        if (!loading) {
                            if (hasMore) {
                                footer.setState(LoadingFooter.State.Loading);
                                loading = true;
                                handleMessage2(mode);
                            }
                        }
                    }
                }
            }
        });

        // Opens on the recommended listing from its first page.
        footer.setState(LoadingFooter.State.Loading);

        mode = modeRecommend;
        handleMessage2(modeRecommend);

    }

    @Override
    public void onSuccess2(int action, JSONObject jsonObject, String msg, String... values) throws JSONException {
        // A reply whose code is not 200 changes nothing.
        if (jsonObject.getInt("code") == 200) {
            switch (action) {
                case modeHot:
                    //热点
                    if (page == 0) {
                        persons.clear();
                    }
                    // The hottest listing reads rows from data.list, while the recommended and
                    // latest listings read data.cycleList.
                    List<PersonEntity> girls = JsonUtils.fromJsonList(jsonObject.getJSONObject("data")
                            .getJSONArray("list")
                            .toString()
                            , PersonEntity.class);
                    if (girls.size() > 0) {
                        for (int i = 0; i < girls.size(); i++) {
                            PersonEntity entity = girls.get(i);
                            entity.setAdapterType(2);
                            persons.add(entity);
                        }
                        // page advances only when rows arrive, so an empty reply leaves the same
                        // page to be requested again.
                        page++;
                    }
                    // With pageSize 20, a reply of 20 rows keeps paging open and 7 rows ends it.
                    // If the total is an exact multiple of 20, one more request returns 0 rows and
                    // then sets TheEnd.
                    if (girls.size() == pageSize) {
                        hasMore = true;
                        footer.setState(LoadingFooter.State.Loading);
                    } else {
                        hasMore = false;
                        footer.setState(LoadingFooter.State.TheEnd);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case modeFollow:
                    //关注
                    String status = persons.get(position).getIsLike();
                    String state = "1";
                    if (status == null || status.equals("0")) {
                        state = "1";
                    } else {
                        state = "0";
                    }
                    // The toast is given the new state, so it reflects the flipped flag.
                    ChatUiUtils.showFollowToast(this,Integer.parseInt(state));
                    persons.get(position).setIsLike(state);
                    adapter.notifyDataSetChanged();
                    break;
                case modeRecommend:
                    //推荐
                    if (page == 0) {
                        persons.clear();
                    }
                    List<PersonEntity> girls1 = JsonUtils.fromJsonList(jsonObject.getJSONObject("data")
                            .getJSONArray("cycleList")
                            .toString()
                            , PersonEntity.class);
                    if (girls1.size() > 0) {
                        for (int i = 0; i < girls1.size(); i++) {
                            PersonEntity entity = girls1.get(i);
                            entity.setAdapterType(2);
                            persons.add(entity);
                        }
                        page++;
                    }
                    // Same full-page rule as the hottest listing: exactly pageSize rows means more
                    // may follow.
                    if (girls1.size() == pageSize) {
                        hasMore = true;
                        footer.setState(LoadingFooter.State.Loading);
                    } else {
                        hasMore = false;
                        footer.setState(LoadingFooter.State.TheEnd);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case modeLatest:
                    //最新
                    if (page == 0) {
                        persons.clear();
                    }
                    List<PersonEntity> girls2 = JsonUtils.fromJsonList(jsonObject.getJSONObject("data")
                            .getJSONArray("cycleList")
                            .toString()
                            , PersonEntity.class);
                    if (girls2.size() > 0) {
                        for (int i = 0; i < girls2.size(); i++) {
                            PersonEntity entity = girls2.get(i);
                            entity.setAdapterType(2);
                            persons.add(entity);
                        }
                        page++;
                    }
                    // Same full-page rule as the other listings.
                    if (girls2.size() == pageSize) {
                        hasMore = true;
                        footer.setState(LoadingFooter.State.Loading);
                    } else {
                        hasMore = false;
                        footer.setState(LoadingFooter.State.TheEnd);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * The generated view binding attaches debouncing listeners for these same ids and calls this
     * method.
     */
    @OnClick({R.id.iv_back, R.id.tv_left, com.gartero.chat.R.id.tv_center, com.gartero.chat.R.id.tv_right1})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.tv_center:
                filterPop2.showAsDropDown(tv_center);
                break;
            case R.id.tv_left:
                filterPop.showAsDropDown(tv_left);
                break;
            case R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.tv_right1:
                Intent intent1 = new Intent(this, AreaActivity.class);
                intent1.putExtra("selectArea", true);
                // Request code 11 is the one handled in onActivityResult.
                startActivityForResult(intent1, 11);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed area picks leave the filters untouched.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 11:
                // A missing id defaults to 0, which is treated as no filter for that level.
                provinceId = data.getIntExtra("provinceId", 0);
                provinceName = data.getStringExtra("provinceName");
                cityId = data.getIntExtra("cityId", 0);
                cityName = data.getStringExtra("cityName");
                // The label shows the province name followed directly by the city name.
                tv_right.setText(provinceName + cityName);
                // Reloads the current mode and type filter from the first page with the new area.
                page = 0;
                handleMessage2(mode);
                break;
        }
    }

}
