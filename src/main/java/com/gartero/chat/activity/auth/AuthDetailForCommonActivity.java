/*
 * Shows the details of one authentication record and lets the user re-edit it or delete a failed
 * one. initView2 reads authType, authId, authStatus and an entity from the launching Intent, then
 * calls handleMessage2 with requestAuthList. The POST response body goes to handleResponseString,
 * and onSuccess2 handles the JSON for each request code, filling the views from the list entry
 * whose authType matches. Deleting goes through a confirm dialog that calls handleMessage2 with
 * requestDelete. A successful delete, or a RESULT_OK from the edit screen, passes RESULT_OK back
 * to the caller and closes this screen.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.adapter.GridImageAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.ViewUtils;
import com.gartero.chat.widget.CustomDialog;
import com.gartero.chat.widget.NoScrollGridView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

import json.JsonUtils;

import api.ApiUrls;

public class AuthDetailForCommonActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_hosp)
    TextView tvHosp;
    @BindView(R.id.tv_media_tag)
    TextView tvMediaTag;
    @BindView(R.id.tv_job_title)
    TextView tvJobTitle;
    @BindView(R.id.gridMedia)
    NoScrollGridView gridMedia;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_audit_time)
    TextView tvAuditTime;
    @BindView(R.id.tv_opt)
    TextView tvOpt;
    @BindView(R.id.tv_audit_opinion)
    TextView tvAuditOpinion;
    @BindView(R.id.btn_reedit)
    Button btnReedit;
    @BindView(R.id.ctrlHealth)
    ConstraintLayout ctrlHealth;
    @BindView(R.id.tv_auth_label)
    TextView tv_auth_label;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.img_status)
    ImageView img_status;
    /**
     * Entity passed in by the caller; it is forwarded unchanged to the edit screen, while the
     * views are filled from the server list instead.
     */
    public AuthInfoEntity authEntity;


    /**
     * Falls back to 0 when the Intent has no authId; sent as a request parameter for both the list
     * and the delete calls.
     */
    public int authId;
    public String authType;
    /**
     * Starts as the Intent value and is overwritten by the matching list entry's status; onClick
     * reads it to decide whether delete is allowed.
     */
    public String authStatus;

    public List<AuthInfoEntity> authList;


    public GridImageAdapter mediaAdapter;


    /**
     * Request codes that both handleMessage2 and onSuccess2 branch on.
     */
    public int requestAuthList = 6;
    public int requestDelete = 7;

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_detail_for_other;
    }


    @Override
    public void handleMessage2(int requestCode, String... args) {
        // A fresh map on each call, so parameters from the list request are not carried into the
        // delete request.
        dataMap = new HashMap<String, Object>();

        if (requestCode == requestAuthList) {
            showLoading();
            cachedString = ApiUrls.authVerifyListUrl;

            dataMap.put("authId", authId);
            dataMap.put("authType", authType);

        } else if (requestCode == requestDelete) {
            showLoading();
            cachedString = ApiUrls.delAuthUrl;

            dataMap.put("authId", authId);
        }

        // The same requestCode travels with the response body, which is how the result reaches the
        // matching branch of onSuccess2.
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
                handleResponseString(requestCode, response.body());
            }
        });
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        //这里做一些沉浸式状态栏的处理
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }


    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("认证详情");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_team_helper);

        authType = getIntent().getStringExtra("authType");
        authId = getIntent().getIntExtra("authId", 0);
        authStatus = getIntent().getStringExtra("authStatus");
        authEntity = (AuthInfoEntity) getIntent().getSerializableExtra("entity");

        // The record views stay at their layout defaults until this request returns.
        handleMessage2(requestAuthList);
    }


    @Override
    public void onSuccess2(int requestCode, JSONObject response, String message, String... args) throws JSONException {
        if (requestCode == requestAuthList) {
            JSONObject dataObject = response.getJSONObject("data");
            // Parses data.authList; an empty list leaves every view at its layout default.
            authList = JsonUtils.fromJsonList(dataObject.getJSONArray("authList").toString(), AuthInfoEntity.class);
            if (authList.size() > 0) {
                for (AuthInfoEntity entity : authList) {
                    // Only the first entry whose authType equals the requested one is shown; the
                    // break at the end of this block stops the loop.
                    if (entity.getAuthType().equals(authType)) {
                        //状态  0待审核  1已认证  2已失败
                        authStatus = entity.getAuthStatus();
                        // Status 0 disables the re-edit button. Status 1 enables it for modifying
                        // and hides the delete text. Status 2 enables it for re-editing and shows
                        // the delete text. Any other value leaves the status views and button as
                        // they were.
                        if (authStatus.equals("0")) {
                            tvAuthStatus.setText("审核中");
                            tvAuthStatus.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.dian_qing));
                            img_status.setImageResource(R.drawable.ic_auth_img_status);
                            tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null,androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.ic_auth_status_ing)
                                    ,null,null);
                            btnReedit.setEnabled(false);
                            tvOpt.setText("审核中，暂不能编辑");
                        } else if (authStatus.equals("1")) {
                            tvAuthStatus.setText("已认证");
                            tvAuthStatus.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.green));
                            img_status.setImageResource(R.drawable.ic_auth_img_success);
                            tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null,androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.ic_auth_status_success)
                                    ,null,null);
                            btnReedit.setEnabled(true);
                            btnReedit.setText("修改认证");
                            tvOpt.setText("删除认证");
                            tvOpt.setVisibility(View.GONE);
                        } else if (authStatus.equals("2")) {
                            tvAuthStatus.setText("未通过");
                            img_status.setImageResource(R.drawable.ic_auth_img_failed);
                            tvAuthStatus.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.red));
                            tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null,androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.ic_auth_status_failed)
                                    ,null,null);
                            btnReedit.setEnabled(true);
                            btnReedit.setText("重新编辑");
                            tvOpt.setText("删除认证");
                            tvOpt.setVisibility(View.VISIBLE);
                        }
                        tvName.setText(StringUtils.mask(entity.getRealname(), 1, 0));
                        //身份证
                        if (!TextUtils.isEmpty(entity.getCardid())) {
                            tvId.setText(StringUtils.mask(entity.getCardid(), 4, 4));
                        }
                        tvHosp.setText(entity.getCompName());
                        tvJobTitle.setText(entity.getCompPostName());

                        tvSubmitTime.setText(entity.getBeginTimeS());
                        // With no images, both the grid and its tag are hidden, so no empty grid
                        // is shown.
                        if (entity.getImgs() != null && entity.getImgs().size() > 0) {
                            mediaAdapter = new GridImageAdapter(activity, entity.getImgs(), R.layout.item_grid_image);
                            gridMedia.setAdapter(mediaAdapter);
                        } else {
                            tvMediaTag.setVisibility(View.GONE);
                            gridMedia.setVisibility(View.GONE);
                        }

                        tvAuditTime.setText(entity.getEndTimeS());
                        tvAuditOpinion.setText(entity.getAuthInfo());
                        if (!TextUtils.isEmpty(entity.getLabel())) {
                            // label holds a JSON array of dictionary entries whose dictLabel
                            // values are joined with "/". For example, labels A and B build
                            // "A/B/", and the trailing slash is removed to give "A/B". The length
                            // check keeps an empty array from calling deleteCharAt(-1).
                            List<DictionaryEntity> labels = JsonUtils.fromJsonList(entity.getLabel(), DictionaryEntity.class);
                            StringBuilder sb = new StringBuilder();
                            for (DictionaryEntity label : labels) {
                                sb.append(label.getDictLabel());
                                sb.append("/");
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            tv_auth_label.setText(sb.toString());
                        }
                        break;
                    }
                }
            }
        } else if (requestCode == requestDelete) {
            // Delete succeeded: the caller receives RESULT_OK and this screen closes.
            ToastUtils.show(getApplicationContext(), "已删除");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSuccessObject(int requestCode, Object data, String message, String... args) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, such as one from the edit screen opened with code 4102, is passed up and
        // closes this screen; requestCode is not checked.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_reedit,R.id.tv_opt,R.id.iv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_opt:
                // Deleting is offered only for a failed (status 2) record; for any other status
                // the tap does nothing.
                if (authStatus.equals("2")) {
                    showConfirmDialog3("提示", "确认要删除本次认证吗？");
                }
                break;
            case R.id.btn_reedit:
                // Forwards the Intent's id, type and entity to the edit screen; its result comes
                // back through onActivityResult.
                Bundle b = new Bundle();
                b.putInt("authId", authId);
                b.putString("authType", authType);
                b.putSerializable("entity", authEntity);

                openActivityForResult(AuthCommonUserActivity.class, b, 4102);
                break;
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
        }
    }

    /**
     * Two-button dialog; only the positive button starts the delete request, and both buttons
     * dismiss the dialog first.
     */
    private void showConfirmDialog3(String title, String message) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage(message)
                .setTitle(title)
                .setSingle(false)
                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();

                        handleMessage2(requestDelete);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
