/*
 * Shows one list of customer help entries, chosen by a type string, and opens a web page with an
 * entry's details when it is tapped. newInstance stores the type in the fragment arguments.
 * initData reads it back, sets up the RecyclerView and adapter, then posts the type to the help
 * list endpoint. The parsed list is kept in customers and handed to the adapter, and the click
 * handler indexes that same list by adapter position.
 */
package com.gartero.chat.activity.my;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.my.entity.CustomerEntity;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.ToastUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.gartero.chat.adapter.CustomerAdapter;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

public class CustomerFragment extends BaseFragment2 {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Read from the arguments in initData. It stays null when the fragment has no arguments and is
     * empty when the arguments lack the key.
     */
    public String type;
    public CustomerAdapter adapter;
    /**
     * Replaced as a whole on each successful load. The click handler relies on it matching the
     * adapter's list position for position.
     */
    public List<CustomerEntity> customers;

    public static CustomerFragment newInstance(String type) {
        CustomerFragment fragment = new CustomerFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer;
    }


    @Override
    public void initData() {

        // initRecyclerView must run before loadCustomers, since the success callback writes into
        // the adapter created there.
        if (null != getArguments()) {
            type = getArguments().getString("type", "");
        }

        initRecyclerView();
        loadCustomers(type);
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        // Starts with no data; loadCustomers fills it through setList.
        adapter = new CustomerAdapter(null, getActivity());
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Removes every "/#" from the H5 host, then appends the details page with a data
                // query holding a JSON object of the entry id and the stored API token.
                String path = ApiUrls.getH5Host().replace("/#", "") +
                        "/help/particulars.html?data={\"id\":\"" + customers.get(position).getId() + "\",\"token\":\"" + PrefUtils.getString2("API_TOKEN", null) + "\"}";
                Intent intent = new Intent(getHostActivity(), MyWebViewActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("hasMore", false);
                intent.putExtra("url", path);
                startActivity(intent);
            }
        });
    }

    public void loadCustomers(String type) {
        Map<String, Object> params = new HashMap<>();
        String url = ApiUrls.helpListUrl;

        params.put("type", type);

        loading();
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NotNull JSONObject object, @NotNull String msg, Map<String, Object> params) throws JSONException {
                hideLoading();
                // Expects data.helpList as a JSON array string. A missing key throws JSONException
                // out of this callback before the adapter is touched.
                JSONObject dataObj = object.getJSONObject("data");
                String data = dataObj.getString("helpList");
                customers = JsonUtils.fromJsonList(data, CustomerEntity.class);

                adapter.setList(customers);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.show(mActivity, msg);
            }
        });
    }
}
