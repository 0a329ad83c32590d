/*
 * Requests a new hospital, or, when launched with isAssociation, an association or magazine chosen
 * by the hospType extra. initView2 reads the mode and relabels the form, hiding the region row in
 * the association modes. The region comes back from AreaActivity through onActivityResult. On
 * submit, isBackEnabled validates the form, and handleMessage2 then posts the name and region
 * fields, adding hospType only in association mode. Any success reply goes to onSuccess2 and the
 * confirmation dialog, whose button returns RESULT_OK.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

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

public class AddHospitalActivity extends BaseCommonActivity {


    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.et_hosp_name)
    AppCompatEditText etHospName;
    @BindView(com.gartero.chat.R.id.tv_name_tag)
    TextView tvNameTag;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(com.gartero.chat.R.id.ctrl_pro_city)
    ConstraintLayout ctrlProCity;
    @BindView(com.gartero.chat.R.id.tv_province_city)
    TextView tvProvinceCity;
    public String regionName;
    /**
     * The province and city fields are filled only by onActivityResult; until then the ids are 0
     * and the names null, and those are the values posted when the region row is hidden.
     */
    public String provinceName;
    public int provinceId;
    public String cityName;
    public int cityId;
    public int compType = 0;
    /**
     * Read once in initView2 from the intent; it controls the labels, the validation rules and
     * whether hospType is sent.
     */
    public boolean isAssociation = false;

    @Override
    public boolean isBackEnabled() {
        if (TextUtils.isEmpty(etHospName.getText().toString().trim())) {
            if (isAssociation) {
                ToastUtils.show(getApplicationContext(), "请填写协会名称");
            } else {
                ToastUtils.show(getApplicationContext(), "请填写医院名称");
            }

            return false;
        }
        if (!isAssociation) {
            if (TextUtils.isEmpty(tvProvinceCity.getText().toString())) {
                ToastUtils.show(getApplicationContext(), "请选择地域");
                return false;
            }
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_add_hospital;
    }

    @Override
    public void handleMessage2(int code, String... args) {
        dataMap = new HashMap<>();

        cachedString = ApiUrls.hospitalAddUrl;
        dataMap.put("provinceId", provinceId);
        dataMap.put("hospName", etHospName.getText().toString().trim());
        dataMap.put("provinceName", provinceName);
        dataMap.put("cityId", cityId);
        dataMap.put("cityName", cityName);
        String hospType = getIntent().getStringExtra("hospType");

        if(isAssociation){ //协会类型
            dataMap.put("hospType", hospType);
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
        isAssociation = getIntent().getBooleanExtra("isAssociation", false);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            etHospName.setText(title);
        }
        if(isAssociation){ //协会类型
            String hospType = getIntent().getStringExtra("hospType");
            // Only hospType "-1" gives the association labels; any other value, including a
            // missing extra (null), gives the magazine labels.
            if (TextUtils.equals(hospType, "-1")) {
                tvTitle.setText("添加协会");
                tvNameTag.setText("协会名称");
                etHospName.setHint("请输入协会名称");
            } else {
                tvTitle.setText("添加杂志");
                tvNameTag.setText("杂志名称");
                etHospName.setHint("请输入杂志名称");
            }
            // Hiding the region row matches isBackEnabled, which skips the region check in this
            // mode.
            ctrlProCity.setVisibility(View.GONE);
        }else{
            tvTitle.setText("添加医院");
        }
        // A missing "compType" extra gives 0, the same as the field's initial value.
        compType = getIntent().getIntExtra("compType", 0);
    }

    @Override
    public void onSuccess2(int code, JSONObject response, String msg, String... args) throws JSONException {
        showSubmittedDialog();
    }

    @Override
    public void onSuccessObject(int code, Object response, String msg, String... obj) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the region picker's request code 4116. The label joins the province and
        // city names with no separator, so "A" and "B" show as "AB".
        if (resultCode == RESULT_OK && requestCode == 4116) {
            provinceId = data.getIntExtra("provinceId", 0);
            provinceName = data.getStringExtra("provinceName");
            cityId = data.getIntExtra("cityId", 0);
            cityName = data.getStringExtra("cityName");
            tvProvinceCity.setText(provinceName + cityName);
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.ctrl_pro_city, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.ctrl_pro_city:
                Bundle bundle = new Bundle();
                bundle.putBoolean("selectArea", true);
                bundle.putBoolean("isFlag", true);
                // The request code here has to equal the 4116 that onActivityResult checks, or the
                // picked region is ignored.
                openActivityForResult(AreaActivity.class, bundle, 4116);
                break;
            case R.id.btn_submit:
                if (isBackEnabled()) {
                    // The -1 is not read by handleMessage2, which always sends the add request.
                    handleMessage2(-1);
                }
                break;
        }
    }

    public final void showSubmittedDialog() {
        // This dialog cannot be cancelled either; only its button sets RESULT_OK and finishes.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage("您的新建组织申请已经提交，如果材料符合要求，一般会在24小时内添加成功。请耐心等待后台审核。").setSingle(true).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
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
