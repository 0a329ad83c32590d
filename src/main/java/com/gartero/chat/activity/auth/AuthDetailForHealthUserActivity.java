/*
 * Shows the detail of one authentication record and lets the user re-edit or delete it. initView2
 * reads authType, authId, authStatus and an entity from the intent, shows the health section for
 * type "2" and hides it for "3", then posts a list request. onSuccess2 picks the first returned
 * entry whose type matches and renders its status, masked name and id, workplace fields, images,
 * audit result and labels. The reedit button opens an editor chosen by authType, and delete goes
 * through a confirm dialog that posts a delete request. A RESULT_OK from the editor, or a
 * completed delete, closes this page with RESULT_OK. authStatus and authInfoEntity start from the
 * intent and are replaced by the fetched entry.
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

import api.ApiUrls;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

public class AuthDetailForHealthUserActivity extends BaseCommonActivity {

    /**
     * Visible only for authType "2" and hidden for "3"; any other type keeps the layout's own
     * visibility.
     */
    @BindView(R.id.ctr_health)
    ConstraintLayout ctrlHealth;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;

    @BindView(R.id.tv_auth_label)
    TextView tv_auth_label;

    @BindView(R.id.img_status)
    ImageView img_status;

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

    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;

    @BindView(R.id.gv_media)
    NoScrollGridView gridMedia;

    @BindView(R.id.tv_audit_time)
    TextView tvAuditTime;

    @BindView(R.id.tv_audit_opinion)
    TextView tvAuditOpinion;

    @BindView(R.id.tv_opt)
    TextView tvOpt;

    @BindView(R.id.btn_reedit)
    Button btnReedit;

    /**
     * authType and authStatus come from the intent; authStatus is overwritten with the fetched
     * entry's status, and the delete option reads it.
     */
    public String authType, authStatus, authRemark;

    public int authId;

    /**
     * Request codes shared by handleMessage2 and onSuccess2; they must differ so that each reply
     * is routed to the right branch.
     */
    public int listRequestCode = 6;

    public int deleteRequestCode = 7;

    /**
     * Holds the whole fetched list, but only the first entry matching authType is displayed.
     */
    public List<AuthInfoEntity> authInfoList;

    public AuthInfoEntity authInfoEntity;

    public GridImageAdapter mediaAdapter;

    /**
     * A two-button confirmation in which only the positive button triggers the delete request,
     * after dismissing the dialog.
     */
    private void showConfirmDialog4(String title, String content) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage(content).setTitle(title).setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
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

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_detail_for_health_and_common;
    }

    @Override
    public void handleMessage2(int requestCode, String... params) {
        // Each call starts from a new map, so the parameters of an earlier request never leak into
        // the next one.
        dataMap = new HashMap<>();
        if (requestCode == listRequestCode) {
            showLoading();
            // cachedString and dataMap are inherited fields; each branch sets the URL and
            // parameters, and both show the loading indicator before posting.
            cachedString = ApiUrls.authVerifyListUrl;
            dataMap.put("authId", authId);
            dataMap.put("authType", authType);
        } else if (requestCode == deleteRequestCode) {
            showLoading();
            cachedString = ApiUrls.delAuthUrl;
            dataMap.put("authId", authId);
        }
        // Posts the map to the chosen URL; the callback hands the body on with the same request
        // code, so the reply is handled for the request that made it.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(requestCode, response.body());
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
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores both parameters, so this page always uses dark status-bar text, a white
        // navigation bar and dark navigation icons.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("认证详情");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_team_helper);
        authType = getIntent().getStringExtra("authType");
        // Defaults to 0 when the caller passes no authId.
        authId = getIntent().getIntExtra("authId", 0);
        authStatus = getIntent().getStringExtra("authStatus");
        authInfoEntity=(AuthInfoEntity)getIntent().getSerializableExtra("entity");
        // Comparing in this order keeps a null authType from throwing here.
        if ("2".equals(authType)) {
            ctrlHealth.setVisibility(View.VISIBLE);
        } else if ("3".equals(authType)) {
            ctrlHealth.setVisibility(View.GONE);
        }
        // The list is requested on every creation, and authInfoEntity and authStatus keep the
        // intent's values until the reply replaces them.
        handleMessage2(listRequestCode);
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject jsonObject, String msg, String... params) throws JSONException {
        if (requestCode == listRequestCode) {
            // Reads data.authList from the reply; getJSONObject and getJSONArray throw
            // JSONException when either key is missing.
            authInfoList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("authList").toString(), AuthInfoEntity.class);
            // An empty list changes nothing on screen.
            if (authInfoList.size() > 0) {
                AuthInfoEntity entity = null;
                // Keeps the first entry whose type equals authType, and later entries of the same
                // type are ignored.
                for (AuthInfoEntity item : authInfoList) {
                    if (item.getAuthType().equals(authType)) {
                        entity = item;
                        break;
                    }
                }
                // no entry of the requested type: leave the page as it is
                if (entity == null) {
                    return;
                }
                // Replacing the stored entity and status means reedit and delete act on the
                // fetched record, not the one passed in the intent.
                authInfoEntity = entity;
                authStatus = entity.getAuthStatus();
                // Status "0" disables reedit and shows a notice text, "1" enables reedit and hides
                // the delete option, and "2" enables reedit and shows the delete option. Any other
                // value leaves these views as they were.
                if (authStatus.equals("0")) {
                    tvAuthStatus.setText("审核中");
                    tvAuthStatus.setTextColor(ContextCompat.getColor(activity, R.color.dian_qing));
                    img_status.setImageResource(R.drawable.ic_auth_img_status);
                    tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity,
                            R.drawable.ic_auth_status_ing), null, null);
                    btnReedit.setEnabled(false);
                    tvOpt.setText("审核中，暂不能编辑");
                } else if (authStatus.equals("1")) {
                    tvAuthStatus.setText("已认证");
                    tvAuthStatus.setTextColor(ContextCompat.getColor(activity, R.color.green));
                    img_status.setImageResource(R.drawable.ic_auth_img_success);
                    tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity,
                            R.drawable.ic_auth_status_success), null, null);
                    btnReedit.setEnabled(true);
                    btnReedit.setText("修改认证");
                    tvOpt.setText("删除认证");
                    tvOpt.setVisibility(View.GONE);
                } else if (authStatus.equals("2")) {
                    tvAuthStatus.setText("未通过");
                    tvAuthStatus.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    img_status.setImageResource(R.drawable.ic_auth_img_failed);
                    tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity,
                            R.drawable.ic_auth_status_failed), null, null);
                    btnReedit.setEnabled(true);
                    btnReedit.setText("重新编辑");
                    tvOpt.setText("删除认证");
                    tvOpt.setVisibility(View.VISIBLE);
                }

                // The id below is masked only when it is non-empty, while the name is masked
                // without such a check.
                tvName.setText(StringUtils.mask(entity.getRealname(), 1, 0));

                if (!TextUtils.isEmpty(entity.getCardid())) {
                    tvId.setText(StringUtils.mask(entity.getCardid(), 4, 4));
                }

                tvHosp.setText(entity.getCompName());

                tvDept.setText(entity.getCompDept());

                tvJobTitle.setText(entity.getCompPostName());

                tvSubmitTime.setText(entity.getBeginTimeS());

                // Images are shown only when the list is non-null and non-empty; otherwise the
                // grid keeps whatever adapter it had.
                if (entity.getImgs() != null && entity.getImgs().size() > 0) {
                    mediaAdapter = new GridImageAdapter(activity, entity.getImgs(), R.layout.item_grid_image);
                    gridMedia.setAdapter(mediaAdapter);
                }

                tvAuditTime.setText(entity.getEndTimeS());

                tvAuditOpinion.setText(entity.getAuthInfo());
                if (!TextUtils.isEmpty(entity.getLabel())) {
                    // The label field is itself a JSON array string, parsed into dictionary
                    // entries.
                    List<DictionaryEntity> labelList = JsonUtils.fromJsonList(entity.getLabel(), DictionaryEntity.class);

                    StringBuilder sb = new StringBuilder();
                    for (DictionaryEntity dictionaryEntity : labelList) {
                        sb.append(dictionaryEntity.getDictLabel());
                        sb.append("/");
                    }
                    // Drops the trailing slash, so labels A and B build "A/B/" and display "A/B";
                    // an empty array leaves the text empty.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    tv_auth_label.setText(sb.toString());
                }
            }
        } else if (requestCode == deleteRequestCode) {
            // A delete reply shows a toast and finishes with RESULT_OK.
            ToastUtils.show(getApplicationContext(), "已删除");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSuccessObject(int requestCode, Object responseEntity, String responseString, String... params) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here: a RESULT_OK from either editor closes this page with
        // RESULT_OK as well.
        if (resultCode == RESULT_OK) {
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
                Bundle bundle = new Bundle();
                bundle.putInt("authId", authId);
                bundle.putString("authType", authType);
                bundle.putSerializable("entity", authInfoEntity);
                // authType picks both the editor and its request code: "2" uses 4103, "3" uses
                // 4102, and any other type opens nothing.
                if (authType.equals("2")) {
                    openActivityForResult(AuthHealthUserActivity.class, bundle, 4103);
                } else if (authType.equals("3")) {
                    openActivityForResult(AuthCommonUserActivity.class, bundle, 4102);
                }
                break;
            case R.id.iv_right:
                // The right-hand icon, made visible in initView2, opens customer service.
                ViewUtils.openCustomerService(this);
                break;
            case R.id.tv_opt:
                // Delete is offered only when the current status is "2", matching the branch that
                // makes tvOpt visible.
                if (authStatus.equals("2")) {
                    showConfirmDialog4("提示", "确认要删除本次认证吗？");
                }
                break;
        }
    }
}
