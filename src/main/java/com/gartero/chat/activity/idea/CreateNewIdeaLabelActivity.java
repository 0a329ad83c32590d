/*
 * A screen that creates or renames one label and returns the outcome to its caller. initView2
 * reads the type, label and labelId extras and sets the title, hint or existing text to match. On
 * save, onClick checks that the name is not blank and chooses a request code from type and
 * labelId. handleMessage2 turns that code into an endpoint and parameters in the shared
 * cachedString and dataMap, then posts them. A successful reply goes through handleResponseString
 * to onSuccess2, which sets the activity result and finishes.
 */
package com.gartero.chat.activity.idea;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.IdeaLabelEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

public class CreateNewIdeaLabelActivity extends BaseCommonActivity {

    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.title)
    TextView title;

    /**
     * A numeric code held as a string. "5", "6" and "7" change the screen text, and "1", "5" and
     * "6" change the result. Null or empty means the plain label type.
     */
    public String type = null;
    public String label = null;
    /**
     * Non-empty when an existing label is being edited. It picks the update endpoint for codes 1
     * and 7, and it decides between codes 2 and 7 for type "6".
     */
    public String labelId = null;

    @Override
    public boolean isBackEnabled() {
        // Used as the save check. Trimming means a name of only spaces counts as empty, gets the
        // toast, and blocks the request.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.show(this, "请输入标签名字");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_new_idea_label;
    }

    @Override
    public void handleMessage2(int what, String... args) {
        showLoading();
        // A fresh map for each request keeps parameters from an earlier request out of this one.
        dataMap = new HashMap<>();
        // 新增或修改科内分组标签
        if (what == 1) {
            // Code 1 serves both add and rename. Without labelId it posts to the add endpoint with
            // only "name"; with labelId it also sends "groupId" to the rename endpoint.
            if (TextUtils.isEmpty(labelId)) {
                cachedString = ApiUrls.addDepartmentAdminGroupUrl;
            } else {
                cachedString = ApiUrls.updateDoctorDepartmentLabelNameUrl;
                dataMap.put("groupId", labelId);
            }
            dataMap.put("name", etContent.getText().toString().trim());
        } else if (what == 2) {

            cachedString = ApiUrls.addPersonalGroupUrl;
            dataMap.put("name", etContent.getText().toString().trim());
        } else if (what == 7) {
            cachedString = ApiUrls.updateDoctorPersonalLabelUrl;
            dataMap.put("name", etContent.getText().toString().trim());
            dataMap.put("groupId", labelId);
        } else if (what == 0) {
            // Code 0 sends the name under "label" instead of "name" and passes type through
            // unchanged. For example, type "7" reaches this branch and posts type "7".
            cachedString = ApiUrls.toolsLabelAddUrl;
            dataMap.put("label", etContent.getText().toString().trim());
            dataMap.put("type", type);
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
                // The same what value travels with the body into the base class's response
                // handling. onSuccess2 receives it there.
                handleResponseString(what, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle bundle) {
        // All three extras may be absent. Without type none of the branches below run, so the
        // layout's own title and hint stay.
        type = getIntent().getStringExtra("type");
        label = getIntent().getStringExtra("label");
        labelId = getIntent().getStringExtra("labelId");
        // 科内分组
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("5")) {
                // An empty label means creating, so only a hint is shown. Otherwise the current
                // name is put in the field to be edited.
                if (TextUtils.isEmpty(label)) {
                    title.setText("新增科内分组标签");
                    etContent.setHint("单行输入标签名称，15字以内");
                } else {
                    title.setText("编辑科内分组标签");
                    etContent.setText(label);
                }
                // 分类标签
            } else if (type.equals("6")) {
                if (TextUtils.isEmpty(label)) {
                    title.setText("新增分类标签");
                    etContent.setHint("单行输入标签名称，15字以内");
                } else {
                    title.setText("编辑分类标签");
                    etContent.setText(label);
                }
                // 疾病分组
            } else if (type.equals("7")) {
                if (TextUtils.isEmpty(label)) {
                    title.setText("新增疾病分组标签");
                    etContent.setHint("单行输入标签名称，15字以内");
                } else {
                    title.setText("编辑疾病分组标签");
                    etContent.setText(label);
                }
            }
        }
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {
        IdeaLabelEntity ideaLabelEntity;
        Intent intent;
        // With no type, the reply's "data" object is parsed into a label entity and returned under
        // "entity". IdeaLabelsActivity opens that entity after request 4208.
        if (TextUtils.isEmpty(type)) {
            ideaLabelEntity = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), IdeaLabelEntity.class);
            intent = new Intent();
            intent.putExtra("entity", ideaLabelEntity);
            setResult(RESULT_OK, intent);
        } else if (type.equals("5") || type.equals("1")) {
            setResult(RESULT_OK);
            // 分类标签
        } else if (type.equals("6")) {
            intent = new Intent();
            // The text is returned untrimmed here, although the request sent the trimmed name.
            intent.putExtra("name", etContent.getText().toString());
            setResult(RESULT_OK, intent);
        }

        // Any other type, such as "7", sets no result, so the caller sees Android's default
        // RESULT_CANCELED.
        finish();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onClick(View view) {
        int id = view.getId();
        // Cancel closes without validation. Only save runs the blank-name check and a request.
        if (id != R.id.tv_cancel) {
            if (id == R.id.tv_save) {
                if (isBackEnabled()) {
                    // Routing: "5" uses code 1; "6" uses code 2 when new or 7 when editing; every
                    // other value, including empty, "1" and "7", uses code 0.
                    if (!TextUtils.isEmpty(type) && type.equals("5")) {
                        handleMessage2(1);
                    } else if (!TextUtils.isEmpty(type) && type.equals("6")) {
                        if (TextUtils.isEmpty(labelId)) {
                            handleMessage2(2);
                        } else {
                            handleMessage2(7);
                        }
                    } else {
                        handleMessage2(0);
                    }
                }
            }
        } else {
            finish();
        }
    }
}
