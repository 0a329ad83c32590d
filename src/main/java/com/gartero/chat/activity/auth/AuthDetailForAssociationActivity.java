/*
 * Shows one verification record of the association or magazine kind and lets the user re-edit or
 * delete it. initView2 reads authType, authId and authStatus from the intent and calls
 * handleMessage2 with listRequestCode. That method posts the values and passes the response body,
 * tagged with the same request code, to handleResponseString. onSuccess2 then takes the first
 * listed record that matches both type and ID, fills the views, and turns its status code into
 * text, colours, icons and the enabled actions. The re-edit button opens an editor with request
 * code 4113, and deletion goes through a confirm dialog before the delete request. Both paths end
 * by returning RESULT_OK and finishing.
 */
package com.gartero.chat.activity.auth;

import android.app.Activity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;
import api.ApiUrls;
import json.JsonUtils;
import androidx.core.content.ContextCompat;

/**
 * 认证详情（协会、杂志）
 */
public class AuthDetailForAssociationActivity extends BaseCommonActivity {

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

    @BindView(com.gartero.chat.R.id.tv_job_title)
    TextView tvJobTitle;

    @BindView(R.id.grid_media)
    NoScrollGridView gridMedia;

    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;

    @BindView(R.id.tv_audit_time)
    TextView tvAuditTime;

    @BindView(R.id.tv_audit_opinion)
    TextView tvAuditOpinion;

    @BindView(R.id.btn_reedit)
    Button btnReedit;

    @BindView(R.id.tv_opt)
    TextView tvOpt;

    /**
     * Read from the intent, with 0 when the extra is missing. It both filters the list response
     * and identifies the record to delete.
     */
    public int authId;
    public String authType;
    /**
     * Starts as the intent extra and is sent with the list request. It is then replaced by the
     * matched record's status, which the tv_opt click checks.
     */
    public String authStatus;
    public GridImageAdapter gridAdapter;

    /**
     * These codes only route the two POSTs through handleMessage2 and onSuccess2. They are
     * separate from 4113, the code used for the editor screens.
     */
    public int listRequestCode = 6;
    public int deleteRequestCode = 7;

    /**
     * The matched record, null until a list response contains a match. It is passed whole to the
     * editor under the key "entity".
     */
    public AuthInfoEntity entity;
    public List<AuthInfoEntity> authInfoList;

    @BindView(R.id.img_status)
    ImageView img_status;

    @BindView(R.id.tv_hosp_tag)
    TextView tvht;
    @BindView(R.id.tv_title_tag)
    TextView tv_title_tag;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_detail_for_association;
    }

    /**
     * Builds a fresh dataMap on each call and picks the URL by request code. For any other code
     * the map stays empty and cachedString keeps its previous URL. The param values are not read.
     */
    @Override
    public void handleMessage2(int requestCode, String... param) {
        dataMap = new HashMap<>();

        if (requestCode == listRequestCode) {
            showLoading();
            cachedString = ApiUrls.authVerifyListUrl;
            dataMap.put("authStatus", authStatus);
            dataMap.put("authId", authId);
            dataMap.put("authType", authType);
        } else if (requestCode == deleteRequestCode) {
            showLoading();
            cachedString = ApiUrls.delAuthUrl;
            dataMap.put("authId", authId);
        }

        // On error, the body is logged and a network error is shown. On success, the loading
        // indicator is dismissed and the body is handed on with the original request code, so one
        // callback serves both requests.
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

    /**
     * Both arguments are ignored. The status bar always gets dark text, and the navigation bar is
     * white with dark icons.
     */
    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//默认状态栏字体颜色为黑色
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
        // Only "6" relabels the company and position tags for a magazine. Any other type keeps the
        // labels from the layout.
        switch (authType) {
            case "6":
                tvht.setText("所在杂志");
                tv_title_tag.setText("杂志任职");
                break;
        }
        authId = getIntent().getIntExtra("authId", 0);
        authStatus = getIntent().getStringExtra("authStatus");

        // Sent only after the extras are stored, so the request carries them.
        handleMessage2(listRequestCode);
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject response, String msg, String... param) throws JSONException {
        if (requestCode == listRequestCode) {
            JSONArray array = response.getJSONObject("data").getJSONArray("authList");
            authInfoList = JsonUtils.fromJsonList(array.toString(), AuthInfoEntity.class);

            // Walks the list and keeps the first record whose type equals authType and whose ID
            // equals authId; the break after filling stops the search there. If nothing matches,
            // the views keep their layout text and entity stays null.
            if (authInfoList.size() > 0) {
                for (AuthInfoEntity entity : authInfoList) {
                    if (entity.getAuthType().equals(authType) && entity.getAuthId() == authId) {
                        this.entity = entity;
                        authStatus = entity.getAuthStatus();

                        // "0" (pending) disables re-edit and explains why. "1" (approved) relabels
                        // the button and hides tvOpt. "2" (rejected) offers re-editing. Any other
                        // code leaves the status views untouched, but the detail fields below are
                        // still filled.
                        switch (authStatus) {
                            case "0":
                                tvAuthStatus.setText("审核中");
                                tvAuthStatus.setTextColor(ContextCompat.getColor(activity, R.color.dian_qing));
                                img_status.setImageResource(R.drawable.ic_auth_img_status);
                                tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_auth_status_ing), null, null);

                                btnReedit.setEnabled(false);
                                tvOpt.setText("审核中，暂不能编辑");
                                break;
                            case "1":
                                tvAuthStatus.setText("已认证");
                                tvAuthStatus.setTextColor(ContextCompat.getColor(activity, R.color.green));
                                img_status.setImageResource(R.drawable.ic_auth_img_success);
                                tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_auth_status_success), null, null);

                                btnReedit.setEnabled(true);
                                btnReedit.setText("修改认证");
                                tvOpt.setText("删除认证");
                                tvOpt.setVisibility(View.GONE);
                                break;
                            case "2":
                                tvAuthStatus.setText("未通过");
                                tvAuthStatus.setTextColor(ContextCompat.getColor(activity, R.color.red));
                                img_status.setImageResource(R.drawable.ic_auth_img_failed);
                                tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_auth_status_failed), null, null);

                                btnReedit.setEnabled(true);
                                btnReedit.setText("重新编辑");
                                tvOpt.setVisibility(View.GONE);
                                break;
                        }


                        tvName.setText(StringUtils.mask(entity.getRealname(), 1, 0));

                        // The ID number is set only when it is non-empty; otherwise tvId keeps its
                        // layout text.
                        if (!TextUtils.isEmpty(entity.getCardid())) {
                            tvId.setText(StringUtils.mask(entity.getCardid(), 4, 4));
                        }

                        tvHosp.setText(entity.getCompName());
                        tvJobTitle.setText(entity.getCompPostName());
                        tvSubmitTime.setText(entity.getBeginTimeS());
                        // An adapter is attached only when there are images, so an empty or null
                        // list leaves the grid without one.
                        if (entity.getImgs() != null && entity.getImgs().size() > 0) {
                            gridAdapter = new GridImageAdapter(activity, entity.getImgs(), R.layout.item_grid_image);
                            gridMedia.setAdapter(gridAdapter);
                        }
                        tvAuditTime.setText(entity.getEndTimeS());
                        tvAuditOpinion.setText(entity.getAuthInfo());

                        break;
                    }
                }
            }
        } else if (requestCode == deleteRequestCode) {
            // After a delete succeeds, the caller receives RESULT_OK and this screen closes.
            ToastUtils.show(getApplicationContext(), "已删除");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * No object-typed responses are requested here, so this callback does nothing.
     */
    @Override
    public void onSuccessObject(int requestCode, Object response, String msg, String... param) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4113 is the request code both editors are opened with. A RESULT_OK from either is passed
        // on to this screen's caller, and this screen closes.
        if (requestCode == 4113 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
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
                Bundle bundle = new Bundle();
                bundle.putInt("authId", authId);
                bundle.putString("authType", authType);
                bundle.putSerializable("entity", entity);
                // Type "6" opens the magazine editor and "4" opens the association editor. For any
                // other type the button does nothing.
                if (TextUtils.equals("6", authType)) {
                    //杂志编辑
                    openActivityForResult(AuthMagazineActivity.class, bundle, 4113);
                } else if (TextUtils.equals("4", authType)) {
                    //协会编辑
                    openActivityForResult(AuthAssociationUserActivity.class, bundle, 4113);
                }

                break;
            case R.id.tv_opt:
                // A delete is offered only for an approved record (status "1"); other statuses
                // ignore the click.
                if (authStatus.equals("1")) {
                    showConfirmDialog2("提示", "确认要删除本次认证吗？");
                }
                break;
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
        }
    }

    /**
     * The positive button dismisses the dialog and then sends the delete request. The negative
     * button only dismisses.
     */
    private void showConfirmDialog2(String title, String msg) {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage(msg)
                .setTitle(title)
                .setSingle(false)
                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        handleMessage2(deleteRequestCode);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

}
