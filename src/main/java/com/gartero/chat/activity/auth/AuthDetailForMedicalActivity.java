/*
 * Shows one medical auth record and lets the user re-edit it or delete it. initView2 reads
 * authType, authId, authStatus and an entity from the intent, then sends the load request.
 * handleMessage2 builds the request for an action code and posts it, and onSuccess2 later receives
 * the same code. For a load, onSuccess2 picks the matching record from the returned list and fills
 * the views according to its status. Clicks either open the edit screen for result 4102 or confirm
 * and send the delete; a successful delete or edit sets RESULT_OK and finishes.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

import api.ApiUrls;
import androidx.core.content.ContextCompat;
import json.JsonUtils;
import network.HttpClient;

public class AuthDetailForMedicalActivity extends BaseCommonActivity {
    /**
     * These three start from intent extras and are overwritten when the loaded list holds a
     * matching record. authStatus then decides which actions onClick allows.
     */
    public int authId;
    public String authType;
    public String authStatus;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(com.gartero.chat.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_hosp)
    TextView tvHosp;
    @BindView(com.gartero.chat.R.id.tv_dept)
    TextView tvDept;
    @BindView(com.gartero.chat.R.id.tv_job_title)
    TextView tvJobTitle;
    @BindView(R.id.grid_media)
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
    @BindView(R.id.tv_auth_label)
    TextView tv_auth_label;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.img_status)
    ImageView img_status;

    public GridImageAdapter mediaAdapter;
    /**
     * Action codes passed to handleMessage2 and carried back to onSuccess2 as it. They tell the
     * load response from the delete response.
     */
    public int loadAction = 6;
    public int deleteAction = 7;
    /**
     * Starts as the "entity" extra and is replaced by the matching loaded record. It is the object
     * handed to the edit screen.
     */
    public AuthInfoEntity authEntity;
    public List<AuthInfoEntity> authInfoList;

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_detail;
    }

    @Override
    public void handleMessage2(int it, String... objs) {
        // A fresh map is made per call, so a delete request does not carry the load keys.
        // cachedString holds the URL for the request being built.
        dataMap = new HashMap<>();
        if (it == loadAction) {
            showLoading();
            cachedString = ApiUrls.authVerifyListUrl;
            // A load sends status, id and type, while a delete sends only authId.
            dataMap.put("authStatus", authStatus);
            dataMap.put("authId", authId);
            dataMap.put("authType", authType);
        } else if (it == deleteAction) {
            showLoading();
            cachedString = ApiUrls.delAuthUrl;
            dataMap.put("authId", authId);
        }

        // The callback captures it, so each response is handled for the action that sent it.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // Only the raw body is logged, and the screen switches to its network error
                // display.
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The action code travels with the body so the result can be handled per action.
                handleResponseString(it, response.body());
            }
        });
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Both parameters are ignored. The status bar always gets a dark font, and the navigation
        // bar is always white with dark icons.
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
        // The extras are read before the load, so the request carries them. A missing authId
        // becomes 0.
        authType = getIntent().getStringExtra("authType");
        authId = getIntent().getIntExtra("authId", 0);
        authStatus = getIntent().getStringExtra("authStatus");
        authEntity = (AuthInfoEntity) getIntent().getSerializableExtra("entity");
        handleMessage2(loadAction);
    }

    @Override
    public void onSuccess2(int it, JSONObject json, String msg, String... objs) throws JSONException {
        if (it == loadAction) {
            // The response must contain data.authList. A missing key throws JSONException out of
            // this method.
            JSONObject result = json.getJSONObject("data");
            authInfoList = JsonUtils.fromJsonList(result.getJSONArray("authList").toString(), AuthInfoEntity.class);
            if (authInfoList.size() > 0) {

                boolean matched = false;
                // The first record whose type equals authType and whose id equals authId wins, and
                // its status replaces the one from the intent. Example: with authType "2" and
                // authId 15, a list holding (type "1", id 15) and (type "2", id 15) selects the
                // second entry.
                for (AuthInfoEntity authInfoEntity : authInfoList) {
                    if (authInfoEntity.getAuthType().equals(authType)
                            && authInfoEntity.getAuthId() == authId) {
                        authEntity = authInfoEntity;
                        authStatus = authEntity.getAuthStatus();
                        matched = true;
                        break;
                    }
                }
                // Nothing to show when the list has no entry for this auth
                if (!matched) {
                    return;
                }

                // Status "0" disables re-edit. Status "1" enables it and hides the delete text.
                // Status "2" enables it and shows the delete text. Any other status leaves these
                // views unchanged, but the detail fields below are still filled.
                if (authStatus.equals("0")) {
                    tvAuthStatus.setText("审核中");
                    tvAuthStatus.setTextColor(ContextCompat.getColor(activity, R.color.dian_qing));
                    img_status.setImageResource(R.drawable.ic_auth_img_status);
                    tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_auth_status_ing), null, null);
                    btnReedit.setEnabled(false);
                    tvOpt.setText("审核中，暂不能编辑");
                } else if (authStatus.equals("1")) {
                    tvAuthStatus.setText("已认证");
                    tvAuthStatus.setTextColor(ContextCompat.getColor(activity, R.color.green));
                    img_status.setImageResource(R.drawable.ic_auth_img_success);
                    tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_auth_status_success), null, null);
                    btnReedit.setEnabled(true);
                    btnReedit.setText("修改认证");
                    tvOpt.setText("删除认证");
                    tvOpt.setVisibility(View.GONE);
                } else if (authStatus.equals("2")) {
                    tvAuthStatus.setText("未通过");
                    tvAuthStatus.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    img_status.setImageResource(R.drawable.ic_auth_img_failed);
                    tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_auth_status_failed), null, null);
                    btnReedit.setEnabled(true);
                    btnReedit.setText("重新编辑");
                    tvOpt.setText("删除认证");
                    tvOpt.setVisibility(View.VISIBLE);
                }

                // The name and card id pass through StringUtils.mask before display. The id is set
                // only when non-empty; otherwise the layout's text stays.
                tvName.setText(StringUtils.mask(authEntity.getRealname(), 1, 0));
                if (!TextUtils.isEmpty(authEntity.getCardid())) {
                    tvId.setText(StringUtils.mask(authEntity.getCardid(), 4, 4));
                }
                tvHosp.setText(authEntity.getCompName());
                tvDept.setText(authEntity.getCompDeptName());
                tvJobTitle.setText(authEntity.getHostTitleName());
                tvSubmitTime.setText(authEntity.getBeginTimeS());
                // The image grid gets an adapter only when the record has at least one image.
                if (authEntity.getImgs() != null && authEntity.getImgs().size() > 0) {
                    mediaAdapter = new GridImageAdapter(activity, authEntity.getImgs(), R.layout.item_grid_image);
                    gridMedia.setAdapter(mediaAdapter);
                }
                tvAuditTime.setText(authEntity.getEndTimeS());
                tvAuditOpinion.setText(authEntity.getAuthInfo());
                // label holds a JSON list of dictionary entries. Their labels are joined with "/"
                // and the trailing slash is removed, so entries A and B give "A/B/" and then
                // "A/B". An empty list leaves an empty builder, which the length check skips.
                if (!TextUtils.isEmpty(authEntity.getLabel())) {
                    StringBuilder labels = new StringBuilder();
                    List<DictionaryEntity> dictionaryEntityList = JsonUtils.fromJsonList(authEntity.getLabel(), DictionaryEntity.class);
                    for (DictionaryEntity dictionaryEntity : dictionaryEntityList) {
                        labels.append(dictionaryEntity.getDictLabel()).append("/");
                    }
                    if (labels.length() > 0) {
                        labels.deleteCharAt(labels.length() - 1);
                    }

                    tv_auth_label.setText(labels.toString());
                }
            }
        } else if (it == deleteAction) {
            // A successful delete reports RESULT_OK so the caller can refresh, then closes this
            // screen.
            ToastUtils.show(getApplicationContext(), "已删除");
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_reedit, R.id.tv_opt, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_reedit:
                // Only statuses "1" and "2" open the edit screen. The id, type and current record
                // are passed on, and request code 4102 is matched in onActivityResult.
                if (authStatus.equals("1") || authStatus.equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("authId", authId);
                    bundle.putString("authType", authType);
                    bundle.putSerializable("entity", authEntity);

                    openActivityForResult(AuthMedicalUserActivity.class, bundle, 4102);
                }
                break;
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
            case R.id.tv_opt:
                // Delete is offered only for status "2", and only after the user confirms in the
                // dialog.
                if (authStatus.equals("2")) {
                    showConfirmDialog5("提示", "确认要删除本次认证吗？");
                }
                break;
        }
    }

    /**
     * The positive button dismisses the dialog and sends the delete request. The negative button
     * only dismisses it.
     */
    private void showConfirmDialog5(String title, String text) {
        final CustomDialog customDialog = new CustomDialog(this);

        customDialog.setMessage(text).setTitle(title).setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {

            @Override
            public void onPositiveClick() {
                customDialog.dismiss();
                handleMessage2(deleteAction);
            }

            @Override
            public void onNegtiveClick() {
                customDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4102) { //修改认证后，返回一级跳转的activity
            // Any other result keeps this screen open, still showing the data loaded before the
            // edit.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
