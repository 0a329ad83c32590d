/*
 * Shows the user's posted dynamics in a swipe-to-refresh list. newInstance stores type and label
 * as arguments, and onCreate reads them back. onViewReady runs initView, which sets the layout
 * manager and starts a refresh with the spinner shown. Each refresh posts page and pageSize to
 * ApiUrls.rootUrl, and both callbacks only stop the spinner. toggleBottomMenu shows or hides a
 * bottom menu holding cancel and delete.
 */
package com.gartero.chat.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.DynamicAdapter;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.entity.DynamicEntity;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

import api.ApiUrls;

import org.jetbrains.annotations.NotNull;

/**
 * 我发出的动态
 */
public class MyPostDynamicListFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public int type;
    public String label;

    public DynamicAdapter adapter;
    @BindView(R.id.rv_dynamic)
     RecyclerView rvDynamic;
    @BindView(R.id.swipe_refresh_layout)
     SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_cancel)
     TextView tvCancel;
    @BindView(R.id.tv_delete)
     TextView tvDelete;
    @BindView(R.id.ctrl_bottom_menu)
     ConstraintLayout ctrlBottomMenu;

    public List<DynamicEntity> dynamics;

    /**
     * Sent as a string with each request.
     */
    public int page = 1;
    public int pageSize = 20;

    public static MyPostDynamicListFragment newInstance(int type, String label) {
        MyPostDynamicListFragment fragment = new MyPostDynamicListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_post_dynamic_list;
    }

    public void onViewReady() {
        initView();
    }

    public void toggleBottomMenu() {
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE, so one call shows the
        // menu however it was hidden.
        if(ctrlBottomMenu.getVisibility() == View.VISIBLE) {
            ctrlBottomMenu.setVisibility(View.GONE);
        } else {
            ctrlBottomMenu.setVisibility(View.VISIBLE);
        }
    }

    public final void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The layout manager is set before any adapter exists; refreshAdapter attaches the adapter
        // later.
        rvDynamic.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        // The spinner is turned on by hand because this refresh is not started by a pull. Each
        // callback turns it off only if it is still showing.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_delete})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_cancel: {
                break;
            }
            case R.id.tv_delete: {
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // 向服务器请求数据
        requestList();
    }

    public final void requestList() {
        Map<String, Object> param = new HashMap<>();
        // Both values are sent as strings and are read from the fields at the moment of the call.
        param.put("page", String.valueOf(page));
        param.put("pageSize", String.valueOf(pageSize));
        HttpClient.post(this, ApiUrls.rootUrl, param, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String msg, Map<String, Object> datas) throws JSONException {
                // 停止刷新
                if(swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String msg) {
                // 停止刷新
                if(swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The first call creates and attaches the adapter. Later calls pass the list to setList.
     */
    public final void refreshAdapter() {
        if(adapter == null) {
            adapter = new DynamicAdapter(getActivity(), dynamics);
            rvDynamic.setAdapter(adapter);
        } else {
            adapter.setList(dynamics);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent. Without arguments, type stays 0 and label
            // stays null.
            type = getArguments().getInt(ARG_PARAM1);
            label = getArguments().getString(ARG_PARAM2);
        }
    }
}
