/*
 * Lets the user request a new department under a hospital. The hospital id and name come from the
 * launching intent, or from a pick made in ChooseHospitalActivity, and the department name is
 * typed in. On submit, isBackEnabled validates both fields, then handleMessage2 posts hospId and
 * the trimmed name. The base class's handleResponseString passes a parsed success to onSuccess2,
 * which opens a confirmation dialog. Confirming that dialog sets RESULT_OK and finishes, so the
 * caller learns the request went through.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.CustomDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;

import api.ApiUrls;
import network.HttpClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDeptActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.tv_hosp_name)
    TextView tvHospName;
    @BindView(com.gartero.chat.R.id.et_dept_name)
    EditText etDeptName;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Starts as -1 when the intent has no "hospId" extra, and is replaced by onActivityResult
     * whenever a hospital is picked; validation looks only at the shown name, not at this id.
     */
    public int hospId;
    public String hospName;

    @Override
    public boolean isBackEnabled() {
        if (TextUtils.isEmpty(tvHospName.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "请选择医院");
            return false;
        }
        if (TextUtils.isEmpty(etDeptName.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请填写科室名称");
            return false;
        }
        return true;
    }

    /**
     * Passed to handleMessage2 on submit and checked again in onSuccess2, so only this request's
     * reply opens the dialog.
     */
    public int submitCode = 6;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_add_dept;
    }

    @Override
    public void handleMessage2(int code, String... args) {
        dataMap = new HashMap<>();
        if (code == submitCode) {
            showLoading();
            cachedString = ApiUrls.addDeptUrl;
            dataMap.put("hospId", hospId);
            dataMap.put("deptName", etDeptName.getText().toString().trim());
        }
        HttpClient.postRaw(this, cachedString, dataMap,
                new StringCallback() {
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
        tvTitle.setText("添加科室");
        hospId = getIntent().getIntExtra("hospId", -1);
        hospName = getIntent().getStringExtra("hospName");
        tvHospName.setText(hospName);

        // A missing "dept" extra leaves the field empty, because setText treats null as empty
        // text.
        String dept = getIntent().getStringExtra("dept");
        etDeptName.setText(dept);
    }

    @Override
    public void onSuccess2(int code, JSONObject response, String msg, String... args) throws JSONException {
        if (code == submitCode) {
            showSubmittedDialog();
        }
    }

    @Override
    public void onSuccessObject(int code, Object response, String msg, String... obj) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                JSONObject jsonObject = new JSONObject(data.getStringExtra("hospital"));
                tvHospName.setText(jsonObject.getString("hospName"));
                hospId = jsonObject.getInt("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.tv_hosp_name, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.tv_hosp_name:
                Intent intent = new Intent(this, ChooseHospitalActivity.class);
                intent.putExtra("tag", "hospital");
                // 0x1021 is the request code for the hospital picker; the tag extra "hospital"
                // matches the extra name read back in onActivityResult.
                startActivityForResult(intent, 0x1021);
                break;
            case R.id.btn_submit:
                // The request is sent only when validation passes; otherwise the validator's toast
                // is the only feedback.
                if (isBackEnabled()) {
                    handleMessage2(submitCode);
                }
                break;
        }
    }

    /**
     * Neither back nor an outside tap can close the dialog, so the user has to press its single
     * button. The positive path sets RESULT_OK before finish so the caller receives it.
     */
    public final void showSubmittedDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage("您的新建科室申请已经提交，如果材料符合要求，一般会在24小时内添加成功。请耐心等待后台审核。").setSingle(true).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }
}
