/*
 * Shows a paged, pull-to-refresh list of MyCloudDrive entries from the bucket endpoint, and opens
 * GroupDiskActivity for a tapped entry. onResume starts the first load once through onRefresh,
 * which resets page to 1 and calls onExtraData(1). Scrolling to the bottom calls onExtraData(2)
 * for the next page. Both requests post page, pageSize and a mark derived from category.
 * onResponseSuccess then replaces (type 1) or extends (type 2) driveList and passes it to
 * refreshAdapter. The loading footer's state guards against overlapping page requests, and page is
 * stepped back when a next-page request fails or returns nothing.
 */
package com.gartero.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartero.chat.R;
import com.gartero.chat.activity.contact.GroupDiskActivity;
import com.gartero.chat.adapter.MyCloudDriveAdapter;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.MyCloudDrive;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import api.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

import json.JsonUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyCloudDriveFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener{


    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate; the default 0 selects mark 6 in onExtraData.
     */
    public int category=0;
    public String param2Value;
    public List<MyCloudDrive> driveList;
    public boolean  firstLoad = true;
    /**
     * page is the page number last requested. markCode records the mark sent with the request, and
     * only its value at the moment the adapter is first built is passed to MyCloudDriveAdapter.
     */
    public int page = 1,markCode; //页码
    public int pageSize = 20; //每页条数
    /**
     * Set only from a reply's totalPage; while it stays 0, the check page < totalPages fails and
     * scrolling never requests another page.
     */
    public int totalPages;        //总页码
    public LoadingFooter loadingFooter;
    public MyCloudDriveAdapter driveAdapter;

    @BindView(R.id.rv_drive)
    RecyclerView rvDrive;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    public MyCloudDriveFragment() {
        // Required empty public constructor
    }


    /**
     * Packs category and param2 into the arguments Bundle so onCreate can read them back,
     * including when the fragment is re-created.
     */
    public static MyCloudDriveFragment newInstance(int category,String param2) {
        MyCloudDriveFragment fragment = new MyCloudDriveFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, category);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_cloud_drive;
    }

    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void onExtraData(int type,String... args) {
        // A new map is built on every call, so no page or mark from an earlier request is carried
        // over.
        params=new HashMap<>();
        if (type==1||type==2){
            requestTag= ApiUrls.myBucketUrl;
            params.put("page",page);
            params.put("pageSize",pageSize);
            // Maps category to mark as 0→6, 1→2, 2→3, 3→7. Any other category sends no mark and
            // leaves markCode unchanged.
            if (category==0) {
                markCode=6;
                params.put("mark", 6);
            } else if (category==1){
                 markCode=2;
                params.put("mark", 2);
            }else if (category==2){
                 markCode=3;
                params.put("mark", 3);
            }else if (category==3){
                markCode=7;
                params.put("mark", 7);
            }

        }
        // Both callbacks stop the refresh spinner. Only a successful reply is passed on with the
        // original type and args.
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed next-page request undoes the page++ done by the scroll listener (for
                // example 3 back to 2), so the same page is asked for again on the next scroll.
                if (type==2) {
                    page--;
                    loadingFooter.setState(LoadingFooter.State.TheEnd);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                handleJsonResponse(type, response.body(),args);
            }
        });
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Requests the next page only when scrolling has settled, more pages remain, no load is in
        // progress, the last item is fully visible and the last movement was downward.
        rvDrive.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every onScrolled call, so it reflects only the direction of the most
            // recent scroll step.
            public boolean scrolledDown = false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager llManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //SCROLL_STATE_IDLE      ：SCROLL|FLING释放手指后，滚动结束进入IDLE。
                //SCROLL_STATE_DRAGGING  ：进入SCROLL,Touch中SCROLL状态
                //SCROLL_STATE_SETTLING  ：进入FLING,Scroll|将要停止但还没进入IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page < totalPages) {
                    if (loadingFooter.getState()!= LoadingFooter.State.Loading &&
                            llManager.findLastCompletelyVisibleItemPosition() == llManager.getItemCount() - 1 && scrolledDown) {
                        // With page 1 and totalPages 3, this asks for page 2. The footer switches
                        // to Loading, which blocks another request until refreshAdapter or an
                        // error resets it to TheEnd.
                        page++;
                        loadingFooter.setState(LoadingFooter.State.Loading);
                        onExtraData(2);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDown = dy > 0;
            }
        });
    }

    @Override
    public void onResponseSuccess(int type, JSONObject jsonObject, String status, String... msg) throws JSONException {
        if (type == 1) {
            driveList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), MyCloudDrive.class);
            // totalPage is optional here; if it is absent, totalPages keeps its previous value.
            if (jsonObject.getJSONObject("data").has("totalPage")) {
                totalPages = jsonObject.getJSONObject("data").getInt("totalPage");
            }
            refreshAdapter();
        } else if (type == 2) {
            List<MyCloudDrive> list = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), MyCloudDrive.class);
            // An empty page steps page back and marks the footer as the end, leaving driveList
            // unchanged.
            if (!list.isEmpty()) {
                driveList.addAll(list);
                refreshAdapter();
            } else {
                page--;
                loadingFooter.setState(LoadingFooter.State.TheEnd);
            }
        }
    }

    /**
     * On first use it builds the adapter, footer and layout manager. Later calls only push the
     * current driveList to the existing adapter.
     */
    public final void refreshAdapter() {
        if (driveAdapter == null) {
            driveAdapter = new MyCloudDriveAdapter(getActivity(), driveList, markCode);
            loadingFooter = new LoadingFooter(getActivity());
            driveAdapter.addFooterView(loadingFooter.getView());
            rvDrive.setLayoutManager( new CustomLinearLayoutManager(getActivity()));
            rvDrive.setAdapter(driveAdapter);
            driveAdapter.setOnItemClickListener((adapter, view, position) -> onDriveItemClick(adapter,view, position));
        } else {
            driveAdapter.setList(driveList);
        }
        // Resetting to TheEnd after every update clears the Loading state that blocks the scroll
        // listener, which allows the next page to be requested.
        loadingFooter.setState(LoadingFooter.State.TheEnd);
    }
    /**
     * pos indexes driveList directly, because the adapter was built from the same list and its
     * footer comes after the items.
     */
    private void onDriveItemClick(BaseQuickAdapter adapter, View view, int pos) {
        Intent i=new Intent(getActivity(), GroupDiskActivity.class);
        i.putExtra("groupID",driveList.get(pos).getGroupid());
        i.putExtra("chatName",driveList.get(pos).getName());
        startActivity(i);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and listeners are set up here rather than at construction, so they exist before
        // onResume triggers the first load.
        initViews(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getInt(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always starts again from page 1, and the type 1 reply replaces the
        // whole list.
        page = 1;
        onExtraData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoad makes the initial load run only on the first resume; it also shows the
        // spinner, which is not set automatically when onRefresh is called directly.
        if (firstLoad == true) {
            firstLoad = false;
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
