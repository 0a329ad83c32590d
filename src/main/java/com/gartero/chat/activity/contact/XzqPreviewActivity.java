/*
 * Shows the review state of a group's submitted materials: organisation name, introduction, proof
 * image and, when refused, the reason. initView2 takes groupId and status from the intent and
 * posts them to the verify-record endpoint. onSuccess2 fills the views and switches between a
 * refused look with a resubmit button and an in-progress look without one. Resubmit opens the
 * upload screen in its edit mode, and when that screen reports success this one also closes with
 * RESULT_OK.
 */
package com.gartero.chat.activity.contact;

import json.AppUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XzqPreviewActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.divider_title_bottom)
    View titleBottomDivider;
    @BindView(com.gartero.chat.R.id.tv_status)
    TextView tvStatus;
    @BindView(com.gartero.chat.R.id.tv_reason)
    TextView tvReason;
    @BindView(com.gartero.chat.R.id.tv_org)
    TextView tvOrg;
    @BindView(com.gartero.chat.R.id.tv_intro)
    TextView tvIntro;
    @BindView(com.gartero.chat.R.id.iv_cert)
    ImageView ivCert;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Both come from the intent and are sent unchanged with every request.
     */
    public String groupId;
    public String status;


    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_xzq_preview;
    }

    @Override
    public void handleMessage2(int id, String... strings) {
        // Both ids post the same endpoint and fields; they differ only in how onSuccess2 reads the
        // reply, where id 2 updates just the reason.
        dataMap = new HashMap<String, Object>();
        showLoading();
        if (id == 1) {
            cachedString = ApiUrls.verifyRecordUrl;
            dataMap.put("groupId", groupId);
            dataMap.put("status", status);
        } else if (id == 2) {
            //获取拒绝原因
            cachedString = ApiUrls.verifyRecordUrl;
            dataMap.put("groupId", groupId);
            dataMap.put("status", status);
        }
        // The request id is passed along with the body so the reply is handled per request;
        // loading is dismissed either way.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                dismissLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(id, response.body(), strings);
            }

        });

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("提交材料");
        titleBottomDivider.setVisibility(View.GONE);
        groupId = getIntent().getStringExtra("groupId");
        status = getIntent().getStringExtra("status");
        // The record is requested each time the screen is created.
        handleMessage2(1);
    }

    @Override
    public void onSuccess2(int id, JSONObject json, String msg, String... strings) throws JSONException {

        if (id == 1) {
            // Unlike the upload screen's fetch, this reply keeps its fields directly under data; a
            // missing key throws JSONException.
            tvOrg.setText(json.getJSONObject("data").getString("cycleTitle"));
            String cycleMani = json.getJSONObject("data").getString("cycleMani");
            tvIntro.setText(cycleMani);
            String imgUrl = json.getJSONObject("data").getString("imgUrl");
            // imgUrl is a JSON array in string form; only its first entry is shown, and an empty
            // array leaves the image view unchanged.
            List<String> list = JsonUtils.fromJsonList(new JSONArray(imgUrl).toString(), String.class);
            if (list.size() > 0) {
                String imgurl = list.get(0);
                Glide.with(activity).load(AppUtils.getFullUrl(imgurl)).into(ivCert);
            }
            // status "3" means the application was refused
            if (TextUtils.equals("3", json.getJSONObject("data").getString("status"))) {
                tvReason.setVisibility(View.VISIBLE);
                tvStatus.setText("已拒绝");
                tvStatus.setTextColor(ContextCompat.getColor(this, com.gartero.chat.R.color.red));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, com.gartero.chat.R.drawable.ic_tg_refuse), null, null, null);
                btnSubmit.setVisibility(View.VISIBLE);
                // The refusal reason is read from the same record as the status.
                String content = json.getJSONObject("data").getString("content");
                tvReason.setText(content);
                tvReason.setVisibility(View.VISIBLE);
            }else {
                // Any status other than "3" is shown as in progress, with the reason and the
                // resubmit button hidden.
                tvStatus.setText("申请中");
                tvStatus.setTextColor(Color.parseColor("#0085FE"));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, com.gartero.chat.R.drawable.ic_tg_ing), null, null, null);
                tvReason.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }
        } else if (id == 2) {
            String content = json.getJSONObject("data").getString("content");
            tvReason.setText(content);
            tvReason.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // The upload screen starts in its edit mode for this group, so it loads the saved
                // info first; request code 188 is matched in onActivityResult below.
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_group_chat", true);
                bundle.putString("groupId", groupId);
                openActivityForResult(UploadTeamGroupInfoActivity.class, bundle, 188);

                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // materials were resubmitted
        if (resultCode == RESULT_OK && requestCode == 188) {
            // RESULT_OK is passed on so the screen that opened this one can react to the
            // resubmission too.
            setResult(RESULT_OK);
            finish();
        }
    }
}
