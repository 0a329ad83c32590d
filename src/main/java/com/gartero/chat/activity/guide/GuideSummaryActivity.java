/*
 * Shows a clinical guide summary at once from the entity passed in the intent, then refreshes it
 * from the guide list request. The id to look up comes from the "cgpfId" extra, or from the passed
 * entity when that extra is empty. handleMessage2 posts the request and gives the raw body to the
 * inherited handleResponseString; the parsed reply arrives in onSuccess2, where the entry whose id
 * matches replaces entity and the views are redrawn. The read button looks at entity only when
 * tapped, so it opens whichever version is current.
 */
package com.gartero.chat.activity.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.MedicalGuideEntity;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指南摘要：extra "entity"（MedicalGuideEntity）先行展示，按 "cgpfId" 从指南列表接口取最新内容，"阅读全文"打开 cgpfUrl
 */
public class GuideSummaryActivity extends BaseCommonActivity<Object> {
    private String cgpfId;
    private MedicalGuideEntity entity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_summary;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        entity = (MedicalGuideEntity) getIntent().getSerializableExtra("entity");
        cgpfId = getIntent().getStringExtra("cgpfId");
        // The explicit extra wins; the entity's own id is only a fallback.
        if (TextUtils.isEmpty(cgpfId) && entity != null) {
            cgpfId = entity.getCgpfId();
        }
        // Drawn before the request so the screen is filled while loading; with a null entity the
        // views stay empty until a matching reply.
        showGuide();
        findViewById(R.id.btn_read).setOnClickListener(v -> {
            // Checked at tap time, because entity may have been replaced by the list reply since
            // the screen opened.
            if (entity == null || TextUtils.isEmpty(entity.getCgpfUrl())) {
                ToastUtils.show(this, "暂无全文");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", entity.getCgpfUrl());
            bundle.putString("title", entity.getCgpfTitle());
            openActivity(MyWebViewActivity.class, bundle);
        });
        // Without an id nothing could match, so no request is sent.
        if (!TextUtils.isEmpty(cgpfId)) {
            handleMessage2(1);
        }
    }

    @Override
    public void handleMessage2(int what, String... args) {
        showLoading();
        // cachedString and dataMap are inherited fields and are overwritten on every call.
        cachedString = ApiUrls.cgpfListUrl;
        dataMap = new HashMap<>();
        dataMap.put("cgpfId", cgpfId);
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // Passes what through unchanged, so onSuccess2 receives the same code that started
                // the request.
                handleResponseString(what, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showNetworkError();
            }
        });
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {
        JSONObject data = jsonObject.optJSONObject("data");
        // A reply without data or data.list leaves the current content as it is.
        if (data == null || data.optJSONArray("list") == null) {
            return;
        }
        List<MedicalGuideEntity> list = JsonUtils.fromJsonList(data.getJSONArray("list").toString(), MedicalGuideEntity.class);
        if (list != null) {
            for (MedicalGuideEntity item : list) {
                // Linear scan in which the first entry with an equal id wins; if none matches, the
                // entity from the intent stays on screen.
                if (TextUtils.equals(cgpfId, item.getCgpfId())) {
                    entity = item;
                    showGuide();
                    return;
                }
            }
        }
    }

    /**
     * Guards against a null entity, because it is called both before and after the request; the
     * info text goes through StringUtils.toPlainText before display.
     */
    private void showGuide() {
        if (entity == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_guide_title)).setText(entity.getCgpfTitle());
        ((TextView) findViewById(R.id.tv_design_by)).setText(entity.getDesignBy());
        ((TextView) findViewById(R.id.tv_source_by)).setText(entity.getSourceBy());
        ((TextView) findViewById(R.id.tv_guide_info)).setText(StringUtils.toPlainText(entity.getCgpfInfo()));
    }
}
