/*
 * Collects a circle's title, trade label and introduction, submits them to create a circle, and
 * returns the new circle's id and title to the caller. The label and the introduction come back
 * from two picker screens through onActivityResult (request codes 1 and 4131), which store
 * tradeCode and intro and refresh the submit button. Submitting calls handleMessage2(0), which
 * builds the form, posts it and passes the raw body to handleResponseString. onSuccess2 handles
 * msgId 0 by setting RESULT_OK with the new circle's data and finishing.
 */
package com.gartero.chat.activity.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.activity.profile.PersonalIntroActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;

import json.JsonUtils;

import network.HttpClient;

public class CircleCreateActivity extends BaseCommonActivity<Object> {

    @BindView(com.gartero.chat.R.id.et_title)
    ClearEditText etTitle;
    @BindView(com.gartero.chat.R.id.tv_label)
    TextView tvLabel;
    @BindView(com.gartero.chat.R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    /**
     * Introduction returned by PersonalIntroActivity. It stays null until one is picked and is
     * sent under the 'mani' key.
     */
    public String intro;
    /**
     * Comma-joined codes from the label selector. For example, "a,b" splits into trade a and
     * tradeclass b.
     */
    public String tradeCode;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_circle_create;
    }

    @Override
    public void handleMessage2(final int msgId, final String... extParams) {
        // A fresh map on each call keeps fields from an earlier request out of this one.
        dataMap = new HashMap<>();
        switch (msgId) {
            case 0:
                cachedString = ApiUrls.addCycleUrl;
                dataMap.put("title", etTitle.getText().toString().trim());
                dataMap.put("mani", intro);
                // tradeCode holds "trade,tradeclass"
                String[] arr = tradeCode.split(",");
                dataMap.put("trade", arr[0]);
                dataMap.put("tradeclass", arr[1]);
                break;
        }

        showLoading();
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // extParams is passed through unchanged, so the response handling sees the same
                // arguments as the request.
                handleResponseString(msgId, response.body(), extParams);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // A title passed by the caller pre-fills the field, and a missing extra leaves it empty.
        String title = getIntent().getStringExtra("title");
        etTitle.setText(title);

        etTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the submit button on every edit, because the title is one of its
                // two conditions.
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onSuccess2(int msgId, JSONObject result, String message, String... extParams) throws JSONException {
        switch (msgId) {
            case 0:
                ToastUtil.toastShortMessage(message);
                // The created circle is read from data.cycleInfo, and either key being absent
                // throws JSONException.
                JSONObject data = result.getJSONObject("data");
                CircleEntity entity = JsonUtils.fromJson(data.getString("cycleInfo"), CircleEntity.class);
                setResult(Activity.RESULT_OK, new Intent().putExtra("cycleId", entity.getCycleId()).putExtra("title", entity.getTitle()));
                finish();
                break;
        }
    }

    /**
     * Enables submit only when the trimmed title and the label text are both non-empty, and the
     * introduction is not checked. For example, a title of "  " trims to empty and keeps the
     * button disabled.
     */
    public final void updateSubmitState() {
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            btnSubmit.setEnabled(false);
        } else if (TextUtils.isEmpty(tvLabel.getText().toString())) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are ignored, so earlier choices stay in place.
        if (Activity.RESULT_OK == resultCode) {
            // Request 1 is the label selector, which returns both the display label and the trade
            // code.
            if (requestCode == 1) {
                if (null != data) {
                    String label = data.getStringExtra("label");
                    tradeCode = data.getStringExtra("trade");
                    tvLabel.setText(label);
                    updateSubmitState();
                }
            } else if (requestCode == 4131) {
                if (null != data) {
                    intro = data.getStringExtra("intro");
                    tvIntro.setText(intro);
                    updateSubmitState();
                }
            }
        }
    }

    @OnClick({R.id.iv_back, com.gartero.chat.R.id.tv_label, com.gartero.chat.R.id.tv_intro, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.tv_intro:
                startActivityForResult(new Intent(this, PersonalIntroActivity.class).putExtra("intro", intro), 4131);
                break;
            case R.id.btn_submit:
                // msgId 0 selects the circle creation request in both handleMessage2 and
                // onSuccess2.
                handleMessage2(0);
                break;
            case com.gartero.chat.R.id.tv_label:
                startActivityForResult(new Intent(this, CircleLabelSeletorActivity.class), 1);
                break;
        }
    }

}
