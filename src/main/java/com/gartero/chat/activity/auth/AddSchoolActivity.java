/*
 * Lets the user add a school by name. The field is prefilled from a "schoolName" extra. On submit
 * the name must be non-blank after trimming, and it is then posted to schoolBasicAddUrl. A success
 * reply shows the server's message as a toast and closes the screen without setting a result,
 * unlike the department and hospital screens.
 */
package com.gartero.chat.activity.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import api.ApiUrls;
import network.HttpClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSchoolActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(com.gartero.chat.R.id.et_school)
    ClearEditText etSchool;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    public String schoolName;

    @Override
    public boolean isBackEnabled() {
        // Trimming makes input of spaces alone fail; the toast comes from the chat UI library's
        // toast helper, not ToastUtils.
        if (TextUtils.isEmpty(etSchool.getText().toString().trim())) {
            ToastUtil.toastShortMessage("请输入学校名字");
            return false;
        }

        return true;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_add_school;
    }

    @Override
    public void handleMessage2(int code, String... args) {
        showLoading();
        cachedString = ApiUrls.schoolBasicAddUrl;
        dataMap = new HashMap<>();
        dataMap.put("name", etSchool.getText().toString().trim());

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(code, response.body());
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
        // The divider under the title is hidden on this screen only.
        titleBottomDivider.setVisibility(View.GONE);
        schoolName = getIntent().getStringExtra("schoolName");
        // A missing extra leaves the field empty, because setText treats null as empty text.
        etSchool.setText(schoolName);
    }

    @Override
    public void onSuccess2(int code, JSONObject response, String msg, String... args) throws JSONException {
        ToastUtil.toastShortMessage(msg);
        finish();
    }

    @OnClick({com.gartero.chat.R.id.iv_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Posts only when the name is non-blank; the 0 passed in does not change what is
                // sent.
                if (isBackEnabled())
                    handleMessage2(0);
                break;
        }
    }
}
