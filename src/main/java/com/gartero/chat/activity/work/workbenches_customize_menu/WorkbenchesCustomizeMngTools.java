/*
 * Screen for choosing which tools are marked as common. It reads the current choice from the
 * launching intent and fetches the full tool list (request 1). Each fetched tool is marked by
 * whether a chosen tool shares its name, and taps toggle that mark. Tapping tv_right_sub sends
 * every marked tool (request 2); on success the screen returns RESULT_OK and closes. allItems is
 * the one list behind the adapter and must exist before a response arrives, so initView2 calls
 * initRecyclerView before requestData.
 */
package com.gartero.chat.activity.work.workbenches_customize_menu;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import app.mine.ServerCenterAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AppSetHeaderLink;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

/***
 * description:设置常用工具 工具中包含工具列表以及标题栏
 */
public class WorkbenchesCustomizeMngTools extends BaseCommonActivity {
    @BindView(R.id.rv_patient_common) RecyclerView rv_patient_common;
    @BindView(com.gartero.chat.R.id.tv_title) TextView tv_title;
    public List<AppSetHeaderLink> allItems; // 所有Tools的列表
    public ServerCenterAdapter adapter;
    public List<AppSetHeaderLink> selectedItems = null; // 选中的公用Tool列表
    @Override public int getLayoutId() { return R.layout.activity_workbenches_customize_mng_tools; }
    @Override public void initView2(Bundle savedInstanceState) {
        /*获取已经选中的列表,然后设置标题,初始化RV列表,接下来获取服务器上的工具列表,根据获取的selectItems列表来设置哪个Item被选中*/
        selectedItems = (List<AppSetHeaderLink>) getIntent().getSerializableExtra("list");
        tv_title.setText("自定义菜单");
        initRecyclerView();
        requestData(1);
    }
    @Override
    public void onSuccess2(int requestCode, JSONObject jsonObject, String jsonString, String... message) throws JSONException {
        switch (requestCode) {
            case 1: { parseAndMarkItems(jsonObject); } break;
            // Reply to the submit: gives the caller a marker under "result_key" and closes the
            // screen.
            case 2: { Intent intent = new Intent();intent.putExtra("result_key", "cumsomTool");setResult(RESULT_OK, intent);finish(); } break;
        }
    }
    @OnClick({R.id.tv_right_sub,R.id.icon_back})
    public void onClick(View view) {
        int id = view.getId();
        // Save goes through requestData(2), and the screen stays open until that request succeeds.
        if (id == R.id.tv_right_sub) { requestData(2); return; }
        if (id == R.id.icon_back) { finish(); return; }
    }
    /**
     * Matching is by name only: each fetched tool is compared with each chosen one, so 10 fetched
     * and 4 chosen cost up to 40 comparisons. A match sets see to 1, otherwise to 0, which
     * overwrites whatever the server sent. Results are appended to allItems.
     */
    public final void parseAndMarkItems(JSONObject jsonObject) throws JSONException {
        JSONObject dataFirst = jsonObject.getJSONObject("data");
        String jsonString2 = dataFirst.getJSONArray("list").toString();
        List<AppSetHeaderLink> lista = JsonUtils.fromJsonList(jsonString2, AppSetHeaderLink.class);
        Log.e("lista", lista.toString());
        int size_1 = lista.size();
        for (int i = 0; i < size_1; i ++) {
            boolean f = false;
            for (int j = 0; j < selectedItems.size(); j ++) {
                if (selectedItems.get(j).getName().equals(lista.get(i).getName()))
                { f = true; break; }
            }
            if (f) { lista.get(i).setSee(1); } else { lista.get(i).setSee(0); };
        }
        allItems.addAll(lista);
        adapter.notifyDataSetChanged();
    }
    public final void initRecyclerView() {
        allItems = new ArrayList<>();
        adapter = new ServerCenterAdapter(this, allItems);
        // A grid with a single span lays the items out as a one-column list.
        rv_patient_common.setLayoutManager(new GridLayoutManager(this, 1));
        rv_patient_common.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv_patient_common.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Flips the mark: 1 becomes 0, and any other value becomes 1.
                if (allItems.get(position).getSee() != 1) { allItems.get(position).setSee(1);} else {allItems.get(position).setSee(0);}
                // Uses the activity's adapter field, because the listener parameter of the same
                // name shadows it.
                WorkbenchesCustomizeMngTools.this.adapter.notifyDataSetChanged();
            }
        });
    }
    public final void requestData(int requestCode) {
        String url = null;
        Map<String, Object> params = new HashMap<>();
        switch (requestCode) {
            case 1: { params.put("type", "5"); url = ApiUrls.navBarListUrl; } break;
            case 2: {
                params.put("type", "5");
                // selectedItems is rebuilt from the current marks rather than patched, so it ends
                // up holding exactly the tools whose see is 1, in list order.
                selectedItems.clear();
                for (int i = 0; i < allItems.size(); i ++) {
                    if (allItems.get(i).getSee() == 1) {
                        // Each chosen tool's headId is set to its own id before the list is
                        // serialized.
                        allItems.get(i).setHeadId(allItems.get(i).getId());
                        selectedItems.add(allItems.get(i));
                    }
                }
                url = ApiUrls.navBarLinkAddUrl;
                // The chosen tools travel as a JSON array string in the "list" parameter,
                // alongside type 5.
                params.put("list", new Gson().toJson(selectedItems));
            } break;
        }
        // Both requests share this callback. The request code is passed to handleResponseString so
        // replies can be told apart, and onSuccess2 switches on the same codes, 1 and 2.
        HttpClient.postRaw(WorkbenchesCustomizeMngTools.this, url, params, new StringCallback() {
            // On failure the body is logged and a network error is shown; no result is set and the
            // screen stays open.
            @Override public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(WorkbenchesCustomizeMngTools.this.simpleName, "onError:" + response.body());
                showNetworkError();
            }
            @Override public void onSuccess(Response<String> response) { handleResponseString(requestCode, response.body()); }
        });}
}
