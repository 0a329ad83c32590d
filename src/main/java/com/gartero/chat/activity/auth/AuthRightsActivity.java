/*
 * Lists the rights text for auth roles. initView2 sends one POST to the dictionary endpoint with
 * dictType "auth_role_rights", and onSuccess2 inflates one row per returned entry showing its
 * remark. The confirm button closes the screen.
 */
package com.gartero.chat.activity.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

public class AuthRightsActivity extends BaseCommonActivity {
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_content)
    LinearLayout llContent;


    @Override
    public boolean isBackEnabled() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_rights;
    }

    /**
     * The request code is ignored: every call posts the same dictionary query after replacing the
     * shared dataMap and cachedString.
     */
    @Override
    public void handleMessage2(int what, String... strings) {
        showLoading();
        dataMap = new HashMap<>();
        cachedString = ApiUrls.dictListUrl;
        dataMap.put("dictType", "auth_role_rights");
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
                // handleResponseString receives the code 0 passed from initView2, and onSuccess2
                // does not check it.
                handleResponseString(what, response.body());
            }
        });
    }


    @Override
    public void initView2(Bundle savedInstanceState) {
        handleMessage2(0);
    }

    @Override
    public void onSuccess2(int what, JSONObject response, String msg, String... params) throws JSONException {
        // The array key matches the dictType sent in the request. Rows are appended to whatever
        // llContent already holds, and an empty list adds nothing.
        List<DictionaryEntity> list = JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("auth_role_rights").toString(), DictionaryEntity.class);
        for (int i = 0; i < list.size(); i++) {
            DictionaryEntity dictionaryEntity = list.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_auth_rights, null);
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(dictionaryEntity.getRemark());
            llContent.addView(view);
        }
    }

    @Override
    public void onSuccessObject(int what, Object obj, String msg, String... params) {

    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        finish();
    }


}
