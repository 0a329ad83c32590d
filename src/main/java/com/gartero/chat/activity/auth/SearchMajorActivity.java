/*
 * Searches subjects on the server and lets the user pick one, returning the chosen entry as its
 * JSON text under the major result extra. handleMessage2 posts pid -1 and the trimmed search text;
 * onSuccess2 refills majors from data.subjectList and updateAdapter shows it, or the default text
 * view is shown when the list is empty. The search box sends a new query only for non-empty text,
 * so clearing it keeps the last results. MajorAdapter renders each object's name field as one row.
 */
package com.gartero.chat.activity.auth;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;

import api.ApiUrls;
import androidx.core.content.ContextCompat;
import network.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchMajorActivity extends BaseCommonActivity {
    @BindView(R.id.rv_major)
    RecyclerView rvMajor;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    ClearEditText etSearch;

    /**
     * One list that is cleared and refilled in place; the adapter is built over it and item clicks
     * index into it.
     */
    public List<JSONObject> majors = new ArrayList<>();

    public MajorAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_major;
    }

    @Override
    public void handleMessage2(int type, String... params) {
        dataMap = new HashMap<>();
        if (type == 1) {
            cachedString = ApiUrls.hospitalSubjectUrl;
            dataMap.put("pid", -1);
            dataMap.put("subjectName", etSearch.getText().toString().trim());
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(type, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("学科专业");

        // The layout manager is set once here, before any adapter exists.
        rvMajor.setLayoutManager(new CustomLinearLayoutManager(this));
        // Loading is shown only for the initial query; later searches from the box run without it.
        showLoading();
        handleMessage2(1);
        etSearch.setEditEvent(s -> {
            // Empty text sends no request, so the list still shows the results of the last
            // non-empty search.
            if(!TextUtils.isEmpty(s)) {
                handleMessage2(1);
            }
        });
    }

    @Override
    public void onSuccess2(int type, JSONObject jsonObject, String msg, String... params) throws JSONException {
        if (type == 1) {
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("subjectList");
            // Cleared before refilling so each response replaces the previous results instead of
            // adding to them.
            majors.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                majors.add(jsonArray.getJSONObject(i));
            }
            if (majors.size() > 0) {
                updateAdapter();
                setEmptyVisible(false);
            } else {
                setEmptyVisible(true);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * 控制默认view的可见性
     */
    public final void setEmptyVisible(boolean show) {
        if (show) {
            rvMajor.setVisibility(View.GONE);
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            rvMajor.setVisibility(View.VISIBLE);
            tvDefault.setVisibility(View.GONE);
        }
    }

    public final void updateAdapter() {
        if (adapter == null) {
            adapter = new MajorAdapter(majors, this);
            rvMajor.setAdapter(adapter);
        } else {
            // majors is the same list refilled in onSuccess2, so the full refresh redraws rows
            // from the new contents.
            adapter.setNewData(majors);
            adapter.notifyDataSetChanged();
        }
        // Set on every call, replacing the previous listener; position indexes majors, and the
        // whole JSON object is passed as a string.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("major", majors.get(position).toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public class MajorAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        public Context context;

        public MajorAdapter(List<JSONObject> data, Context context) {
            super(R.layout.item_major, data);
            this.context = context;
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            // getString throws JSONException when name is missing; the catch logs it, and the
            // white background is then not set for that row.
            try {
                helper.setText(com.gartero.chat.R.id.tv_name, item.getString("name"));
                helper.getView(com.gartero.chat.R.id.tv_name).setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
