/*
 * Shows a searchable list of diseases for the subject code passed in the starting intent, and
 * returns the chosen disease's name and id to the caller. Loading goes through handleMessage2(1),
 * which posts subjectCode and searchValue to the disease-list URL. onSuccess2 parses the data
 * array for code 1 and hands it to refreshAdapter. Typing in the search box updates searchValue
 * and repeats the same request, replacing the diseases field with the new list.
 */
package com.gartero.chat.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.DiseaseAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DiseaseEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class DiseaseActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_disease)
    RecyclerView rvDisease;
    @BindView(R.id.tv_default_desc)
    TextView tvDefaultDesc;

    /**
     * Read from the intent's subjectCode extra in initView2; it is null if the caller did not
     * supply one, and it is sent as is.
     */
    public String subjectCode;

    public String searchValue = "";

    public List<DiseaseEntity> diseases;

    public DiseaseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease;
    }

    @Override
    public void handleMessage2(int msgCode, String... what) {
        // A fresh map on each call keeps parameters from an earlier request out of this one; only
        // code 1 sets the URL and fills the map.
        dataMap = new HashMap<>();
        showLoading();
        if (msgCode == 1) {
            cachedString = ApiUrls.listDiseaseUrl;
            dataMap.put("subjectCode", subjectCode);
            dataMap.put("searchValue", searchValue);
        }
        HttpClient.postRaw(DiseaseActivity.this, cachedString, dataMap,
                new StringCallback() {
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
                        // The msgCode travels with the body into the base class's
                        // handleResponseString, keeping the response tied to the code of the
                        // request that made it.
                        handleResponseString(msgCode, response.body());
                    }
                });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("疾病");
        subjectCode = getIntent().getStringExtra("subjectCode");
        rvDisease.setLayoutManager(new CustomLinearLayoutManager(this));
        // Each search edit event forwards the text to searchDiseases, which reloads only for
        // non-empty text.
        etSearch.setEditEvent((value)->{
            searchDiseases(value);
        });
        // The first load uses the initial searchValue, before the user has typed anything.
        handleMessage2(1);
    }

    @Override
    public void onSuccess2(int msgCode, JSONObject jsonObject, String msg, String... what) throws JSONException {
        if (msgCode == 1) {
            // getJSONArray throws JSONException when the response has no data array, and this
            // method passes that exception on to its caller.
            diseases = JsonUtils.fromJsonList(jsonObject.getJSONArray("data").toString(), DiseaseEntity.class);
            refreshAdapter();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    public final void refreshAdapter() {
        // The adapter is built once; later loads hand the new list to setList.
        if (adapter == null) {
            adapter = new DiseaseAdapter(diseases, this);
            rvDisease.setAdapter(adapter);
            // The listener reads the diseases field at tap time, so after a reload position i
            // indexes the newest list, matching what setList gave the adapter.
            adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                Intent intent = new Intent();
                intent.putExtra("disease", diseases.get(i).getName());
                intent.putExtra("id", diseases.get(i).getId());
                // The caller receives RESULT_OK with the extras disease (the name) and id, and
                // then this activity closes.
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            adapter.setList(diseases);
        }
    }

    private void searchDiseases(String value) {
        // Empty text is ignored, so clearing the box triggers no reload and leaves searchValue at
        // the last term. For example, after searching a term and then deleting it, the list stays
        // filtered by that term.
        if (!TextUtils.isEmpty(value)) {
            this.searchValue = value;
            handleMessage2(1);
        }
    }
}
