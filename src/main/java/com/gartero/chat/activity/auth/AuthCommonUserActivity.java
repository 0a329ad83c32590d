/*
 * Runs an identity verification form for auth type "3": it collects name, ID number, institution,
 * department, post and labels, posts them, and then moves on to UploadAuthInfoActivity. Every
 * server call goes through handleMessage2, which picks an endpoint and parameters by request code,
 * and each parsed reply is handled by request code in onSuccess2. Submitting can chain a work-type
 * update before the upload screen opens. The label dialog needs the mark_qtwk dictionary loaded
 * first and shares selectedLabels with the submit request and the label text. The chosen post's
 * dictionary value is kept in compPost and compPostName until submit.
 */
package com.gartero.chat.activity.auth;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiUrls;

import app.main.AppJumpHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.adapter.AuthLabelAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.AuthTypeEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.ViewUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * 身份认证
 * type=3
 */
public class AuthCommonUserActivity extends BaseCommonActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Tapping it opens AuthSelectIdentityActivity and closes this screen.
     */
    @BindView(R.id.tv_switch_prof)
    TextView tvSwitchProf;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name_tag)
    TextView tvNameTag;
    /**
     * Filled from UserInfo and hidden when both an ID and a real name are already stored.
     */
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_star_1)
    TextView tv_star_1;
    @BindView(R.id.tv_name_tag_2)
    TextView tvNameTag2;
    /**
     * Prefilled, disabled and hidden when UserInfo already holds an ID number; its value is
     * upper-cased on submit.
     */
    @BindView(R.id.et_id)
    AppCompatEditText etId;
    @BindView(R.id.tv_star_2)
    TextView tv_star_2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    /**
     * Shows "认证" plus the auth type label, or text from StringUtils.setAuthTypeText for type "3".
     */
    @BindView(com.gartero.chat.R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.et_company)
    AppCompatEditText etCompany;
    /**
     * At submit its text is compared with compPostName to decide whether compPost or the typed
     * text is sent.
     */
    @BindView(R.id.tv_job)
    AppCompatEditText tvJob;
    /**
     * Holds the chosen labels joined by "/"; isBackEnabled refuses to submit while it is empty.
     */
    @BindView(R.id.tv_medical_label)
    TextView tv_medical_label;
    @BindView(R.id.ctrl_label)
    ConstraintLayout ctrl_label;
    /**
     * Sent as deptId exactly as typed, and it is not required.
     */
    @BindView(R.id.et_dept)
    AppCompatEditText etDept;

    /**
     * Taken from the intent, then replaced by the bound record and again by the submit response.
     */
    public String authType;

    /**
     * 0 means no existing record; submit sends authId only when it is nonzero.
     */
    public int authId;

    /**
     * Options for showJobPicker, filled by the REQ_OTHER_POST reply; the picker's first index
     * points into it.
     */
    public List<DictionaryEntity> otherPostList;
    /**
     * Read from preferences after a submit; when it is empty a REQ_WORK_TYPE call is chained.
     */
    public String workType;
    /**
     * Dictionary value of the picked post; it is always set together with compPostName.
     */
    public String compPost;
    public String compPostName;

    /**
     * Used as authTypeText for the upload screen when no authTypeEntity was passed.
     */
    public String authTypeName;

    /**
     * Built once in showLabelDialog and reused; labelDialogView and labelRecyclerView exist only
     * after that first call.
     */
    public BottomSheetDialog labelDialog;
    public View labelDialogView;
    public RecyclerView labelRecyclerView;
    public AuthLabelAdapter labelAdapter;

    /**
     * A null or empty list makes a label tap fetch it again; each item's checked flag drives the
     * adapter.
     */
    public List<DictionaryEntity> markLabelList; // 医疗标签
    public AuthTypeEntity authTypeEntity;
    /**
     * When present, initView2 binds its values and the submit path forwards it to the upload
     * screen.
     */
    public AuthInfoEntity authInfoEntity;

    /**
     * These codes run 6 to 11 (REQ_MARK_LABEL = 11) and only key handleMessage2 and onSuccess2;
     * activity results use 0x1006, 0x1008 and 4421.
     */
    public final int REQ_SUBMIT_AUTH = 6;
    public final int REQ_USER_INFO = REQ_SUBMIT_AUTH + 1;
    public final int REQ_AUTH_LIST = REQ_SUBMIT_AUTH + 2;
    public final int REQ_WORK_TYPE = REQ_SUBMIT_AUTH + 3;
    public final int REQ_OTHER_POST = REQ_SUBMIT_AUTH + 4;
    public final int REQ_MARK_LABEL = REQ_SUBMIT_AUTH + 5;

    /**
     * Insertion order is kept, so the label JSON and the "/" text follow the order in which labels
     * were ticked.
     */
    public LinkedHashSet<DictionaryEntity> selectedLabels = new LinkedHashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_common_user;
    }

    /**
     * Each call starts a fresh dataMap, sets cachedString to the endpoint and posts. Only submit,
     * work type and the dictionary lookups show a loader, yet every success calls dismissLoading.
     */
    @Override
    public void handleMessage2(int requestCode, String... strArr) {
        Map<String, Object> dataMap = this.dataMap = new HashMap<>();
        switch (requestCode) {
            case REQ_SUBMIT_AUTH:
                showLoading();
                cachedString = ApiUrls.postUserAuthUrl;
                // The stored real name is sent only when an ID is stored as well, which matches
                // the case where initView2 hides the name row; otherwise the typed name goes.
                if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid()) && !TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
                    dataMap.put("realname", UserInfo.getInstance().getRealname());
                } else {
                    dataMap.put("realname", etName.getText().toString().trim());
                }
                // A stored ID wins over the typed one, and both are upper-cased, so a trailing "x"
                // is sent as "X".
                if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                    dataMap.put("cardid", UserInfo.getInstance().getCardid().toUpperCase());
                } else {
                    dataMap.put("cardid", etId.getText().toString().trim().toUpperCase());
                }
                dataMap.put("type", "3");
                if (authId != 0) {
                    dataMap.put("authId", authId);
                }
                dataMap.put("compName", etCompany.getText().toString().trim());
                dataMap.put("deptId", etDept.getText().toString().trim());
                // The post's dictionary value goes while the field still shows its name; a post typed over it goes as typed.
                dataMap.put("postId", !TextUtils.isEmpty(compPost) && TextUtils.equals(tvJob.getText().toString().trim(), compPostName) ? compPost : tvJob.getText().toString().trim());
                // Labels go as a JSON array string, for example two labels give
                // [{"dictLabel":"A","dictValue":"1"},{"dictLabel":"B","dictValue":"2"}]. With no
                // labels, or on a JSONException, the key is left out but the request is still
                // sent.
                if (selectedLabels.size() > 0) {
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (DictionaryEntity entity : selectedLabels) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("dictLabel", entity.getDictLabel());
                            jsonObject.put("dictValue", entity.getDictValue());
                            jsonArray.put(jsonObject);
                        }
                        dataMap.put("label", jsonArray.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQ_USER_INFO:
                cachedString = ApiUrls.doctorUserInfoUrl;
                break;
            // Sends the current authType and authId; onSuccess2 uses the reply to look up the id
            // for this type.
            case REQ_AUTH_LIST:
                cachedString = ApiUrls.authVerifyListUrl;
                dataMap.put("authType", authType);
                dataMap.put("authId", authId);
                break;
            // Work type is fixed to "3" for this form.
            case REQ_WORK_TYPE:
                showLoading();
                cachedString = ApiUrls.updUserLabelUrl;
                dataMap.put("workType", "3");
                break;
            // The reply carries its list under the same key as dictType, which onSuccess2 reads.
            case REQ_OTHER_POST:
                showLoading();
                cachedString = ApiUrls.dictListUrl;
                dataMap.put("dictType", "other_post");
                break;
            case REQ_MARK_LABEL:
                showLoading();
                cachedString = ApiUrls.dictListUrl;
                dataMap.put("dictType", "mark_qtwk");
                break;
        }

        // A success passes the raw body on with the same requestCode, so the reply is dispatched
        // to the branch that made the request.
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
                // REQ_WORK_TYPE is sent only after a successful submit, so even when it fails the
                // user is told the form was submitted and the screen closes with RESULT_OK.
                if (requestCode == REQ_WORK_TYPE) {
                    ToastUtils.show(getApplicationContext(), "已提交，请耐心等待审核通知");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public void initView2(Bundle paramBundle) {
        tvTitle.setText("身份认证");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_team_helper);

        // authId defaults to 0 when the extra is absent.
        authType = getIntent().getStringExtra("authType");
        authId = getIntent().getIntExtra("authId", 0);
        authInfoEntity = (AuthInfoEntity) getIntent().getSerializableExtra("entity");
        authTypeEntity = (AuthTypeEntity) getIntent().getSerializableExtra("authTypeEntity");
        authTypeName = getIntent().getStringExtra("authTypeName");
        if (authTypeEntity != null) {
            tv_tip.setText("认证" + authTypeEntity.getDictLabel());
        } else {
            StringUtils.setAuthTypeText(tv_tip, "3");
        }

        // 已有身份证号时隐藏姓名和身份证输入
        if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
            // The hidden fields are still filled and disabled, so the non-empty checks in
            // isBackEnabled pass without user input. The name row stays while no real name is
            // stored.
            etId.setText(UserInfo.getInstance().getCardid());
            etId.setEnabled(false);
            tvNameTag2.setVisibility(View.GONE);
            etId.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            tv_star_2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
                etName.setText(UserInfo.getInstance().getRealname());
                tvNameTag.setVisibility(View.GONE);
                etName.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                etName.setEnabled(false);
                tv_star_1.setVisibility(View.GONE);
            }
        }

        // 绑定数据
        if (authInfoEntity != null) {
            // Values from the existing record override the intent extras. The company is locked,
            // and compPost and compPostName are both set so that an unchanged post submits its
            // dictionary value.
            authType = authInfoEntity.getAuthType();
            authId = authInfoEntity.getAuthId();
            authTypeName = authInfoEntity.getAuthTypeName();
            etCompany.setText(authInfoEntity.getCompName());
            etCompany.setEnabled(false);
            tvJob.setText(authInfoEntity.getCompPostName());
            etDept.setText(authInfoEntity.getCompDeptName());
            compPost = authInfoEntity.getCompPost();
            compPostName = authInfoEntity.getCompPostName();
            // This overrides the tip set from authTypeEntity above.
            StringUtils.setAuthTypeText(tv_tip, "3");

            // Saved labels are marked checked and added to selectedLabels, and their text is
            // joined, so ["A","B"] shows "A/B". The length check stops deleteCharAt from running
            // on an empty list.
            if (!TextUtils.isEmpty(authInfoEntity.getLabel())) {
                StringBuilder sb = new StringBuilder();
                List<DictionaryEntity> labels = JsonUtils.fromJsonList(authInfoEntity.getLabel(), DictionaryEntity.class);
                for (DictionaryEntity label : labels) {
                    label.setChecked(true);
                    selectedLabels.add(label);
                    sb.append(label.getDictLabel());
                    sb.append("/");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1); // 删除最后一个/
                }
                tv_medical_label.setText(sb.toString());
            }
        }
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject jsonObj, String tipMsg, String... strArr) throws JSONException {
        if (requestCode == REQ_SUBMIT_AUTH) {
            // The typed name and ID are stored only when no ID was held, so the next visit hides
            // those fields.
            UserInfo userInfo = UserInfo.getInstance();
            if (userInfo.getCardid() == null || userInfo.getCardid().equals("")) {
                userInfo.setRealname(etName.getText().toString().trim());
                userInfo.setCardid(etId.getText().toString().trim());
            }
            // Both values are read from data.authInfo; a missing key throws JSONException out of
            // this method.
            authId = jsonObj.getJSONObject("data").getJSONObject("authInfo").getInt("authId");
            authType = jsonObj.getJSONObject("data").getJSONObject("authInfo").getString("authType");
            // With no stored work type, the work-type update runs first, and both its success and
            // its failure close this screen. Otherwise the upload screen opens at once and this
            // screen closes.
            workType = PrefUtils.getString2("workType", null);
            if (TextUtils.isEmpty(workType)) {
                handleMessage2(REQ_WORK_TYPE);
            } else {
                ToastUtils.show(getApplicationContext(), "已提交");
                Bundle b = new Bundle();
                b.putInt("authId", authId);
                if (authTypeEntity != null) {
                    b.putString("authTypeText", authTypeEntity.getDictLabel());
                } else {
                    b.putString("authTypeText", authTypeName);
                }
                b.putString("authType", authType);
                b.putSerializable("entity", authInfoEntity);
                openActivityForResult(UploadAuthInfoActivity.class, b, 0x1008);
                finish();
            }
        } else if (requestCode == REQ_USER_INFO) {
            // Replaces the UserInfo singleton's data with data.userInfo before opening the upload
            // screen. That screen is opened without finishing, so onActivityResult can close this
            // one.
            JSONObject tmp = jsonObj.getJSONObject("data");
            JSONObject tmp2 = tmp.getJSONObject("userInfo");
            UserInfo entity = JsonUtils.fromJson(tmp2.toString(), UserInfo.class);
            UserInfo.getInstance().setUserInfo(entity);
            Bundle b = new Bundle();
            b.putInt("authId", authId);
            if (authTypeEntity != null) {
                b.putString("authTypeText", authTypeEntity.getDictLabel());
            } else {
                b.putString("authTypeText", authTypeName);
            }
            b.putString("authType", "3");
            openActivityForResult(UploadAuthInfoActivity.class, b, 0x1006);
        } else if (requestCode == REQ_AUTH_LIST) {
            // Takes the authId of the first entry whose authType equals the current one; with no
            // match, authId stays as it was.
            JSONArray tmp = jsonObj.getJSONObject("data").getJSONArray("authList");
            List<AuthInfoEntity> authList = JsonUtils.fromJsonList(tmp.toString(), AuthInfoEntity.class);
            if (authList.size() > 0) {
                for (AuthInfoEntity authEntity : authList) {
                    if (authEntity.getAuthType().equals(authType)) {
                        authId = authEntity.getAuthId();
                        break;
                    }
                }
            }
        } else if (requestCode == REQ_WORK_TYPE) {
            // Passes only authId and type "3" to the upload screen, then closes this one.
            Bundle b = new Bundle();
            b.putInt("authId", authId);
            if (authTypeEntity != null) {
                b.putString("authTypeText", authTypeEntity.getDictLabel());
            } else {
                b.putString("authTypeText", authTypeName);
            }
            b.putString("authType", "3");
            openActivityForResult(UploadAuthInfoActivity.class, b, 0x1006);
            finish();
        } else if (requestCode == REQ_OTHER_POST) {
            // The picker opens only after the list arrives, since showJobPicker indexes into
            // otherPostList.
            otherPostList = JsonUtils.fromJsonList(jsonObj.getJSONObject("data").getJSONArray("other_post").toString(), DictionaryEntity.class);
            showJobPicker();
        } else if (requestCode == REQ_MARK_LABEL) {
            // Saved labels are separate objects from the fresh dictionary items, so items are
            // checked by matching dictLabel against each selected label.
            markLabelList = JsonUtils.fromJsonList(jsonObj.getJSONObject("data").getJSONArray("mark_qtwk").toString(), DictionaryEntity.class);
            if (selectedLabels.size() > 0) {
                for (DictionaryEntity label : markLabelList) {

                    for (DictionaryEntity entity : selectedLabels) {
                        if (TextUtils.equals(label.getDictLabel(), entity.getDictLabel())) {
                            label.setChecked(true);
                        }
                    }
                }
            }
            showLabelDialog();
        }
    }

    @Override
    public void onSuccessObject(int requestCode, Object responseObj, String tipMsg, String... strArr) {

    }

    /**
     * A RESULT_OK from the upload screen (0x1006) is passed back and this screen closes; code 4421
     * refills the ID field from UserInfo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x1006 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 4421 && resultCode == RESULT_OK) {
            etId.setText(UserInfo.getInstance().getCardid());
        }
    }

    /**
     * Both the help row and the right icon open customer service.
     */
    @OnClick({R.id.iv_back, R.id.btn_next, R.id.tv_switch_prof, R.id.ll_help, R.id.ctrl_label, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctrl_label:
                // The dictionary is fetched only once; later taps reuse markLabelList together
                // with its checked flags.
                if (markLabelList == null || markLabelList.size() < 1) {
                    handleMessage2(REQ_MARK_LABEL);
                } else {
                    showLabelDialog();
                }
                break;
            case R.id.btn_next:
                if (isBackEnabled()) {
                    handleMessage2(REQ_SUBMIT_AUTH);
                }
                break;
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_help:
                ViewUtils.openCustomerService(this);
                break;
            case R.id.tv_switch_prof:
                openActivity(AuthSelectIdentityActivity.class, null);
                finish();
                break;
        }
    }

    /**
     * Picking index 2, for example, shows otherPostList.get(2)'s label and sets compPost and
     * compPostName from that same entry, so submit sends its value.
     */
    public final void showJobPicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                tvJob.setText(otherPostList.get(options1).getDictLabel());
                compPost = otherPostList.get(options1).getDictValue();
                compPostName = otherPostList.get(options1).getDictLabel();
            }
        }).setTitleText("选择职务").setTitleBgColor(ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(activity, R.color.gray_9)).isDialog(true).build();
        pickerView.setPicker(otherPostList, null, null);
        pickerView.show();
    }

    /**
     * Must run after showLabelDialog has created labelRecyclerView. The first call creates the
     * adapter over markLabelList; later calls hand it the current list, which may be a newly
     * fetched one.
     */
    public final void initLabelAdapter() {
        if (labelAdapter == null) {
            labelAdapter = new AuthLabelAdapter(this, markLabelList);
            labelRecyclerView.setAdapter(labelAdapter);
            labelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Unticking removes the entry whose dictLabel matches, which also catches
                    // labels loaded from the saved record. The break after the remove avoids a
                    // ConcurrentModificationException from the for-each loop. Ticking adds the
                    // dictionary item itself.
                    markLabelList.get(position).setChecked(!markLabelList.get(position).isChecked());
                    labelAdapter.notifyItemChanged(position);

                    if (!markLabelList.get(position).isChecked()) {
                        for (DictionaryEntity entity : selectedLabels) {
                            if (TextUtils.equals(entity.getDictLabel(), markLabelList.get(position).getDictLabel())) {
                                selectedLabels.remove(entity);
                                break;
                            }
                        }
                    } else {
                        selectedLabels.add(markLabelList.get(position));
                    }
                }
            });
        } else {
            labelAdapter.setList(markLabelList);
        }
    }

    /**
     * The dialog cannot be closed by back or by an outside touch, so only cancel and confirm close
     * it.
     */
    public final void showLabelDialog() {
        if (labelDialog == null) {
            labelDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            labelDialogView = LayoutInflater.from(activity).inflate(R.layout.view_auth_label_list, null);
            labelDialog.setContentView(labelDialogView);
            labelDialog.setCanceledOnTouchOutside(false);
            labelDialog.setCancelable(false);
            labelRecyclerView = labelDialogView.findViewById(R.id.rv_jobs);
            labelRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
            labelRecyclerView.setHasFixedSize(true);
            labelRecyclerView.setNestedScrollingEnabled(false);
            ((TextView) labelDialogView.findViewById(R.id.tv_dialog_title)).setText("选择职业");
            // Cancel closes the dialog and puts back the labels ticked when it opened.
            labelDialogView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismissLabelDialog(view));
            labelDialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Needs at least one selection, then joins the labels of selected entries that
                    // are checked, so A and B give "A/B", and writes them to the label field.
                    if (selectedLabels.size() > 0) {
                        labelDialog.dismiss();
                        StringBuilder sb = new StringBuilder();
                        for (DictionaryEntity entity : selectedLabels) {
                            if (entity.isChecked()) {
                                sb.append(entity.getDictLabel());
                                sb.append("/");
                            }
                        }
                        sb.deleteCharAt(sb.length() - 1); // 删除最后一个/
                        tv_medical_label.setText(sb.toString());
                    } else {
                        ToastUtils.show(activity, "请选择职业");
                    }
                }
            });
            labelDialog.setOnDismissListener(dialog -> onLabelDialogDismiss(dialog));
        }
        // A snapshot is taken on every opening, so cancel restores the selection from this opening
        // and not an older one.
        labelsBeforeDialog = new LinkedHashSet<>(selectedLabels);
        labelDialog.show();
        // Runs after show; on the first opening this creates the adapter.
        initLabelAdapter();
    }

    /**
     * Copy of selectedLabels taken when the dialog opens; dismissLabelDialog restores from it.
     */
    private LinkedHashSet<DictionaryEntity> labelsBeforeDialog = new LinkedHashSet<>();

    /**
     * After restoring the set, it passes markLabelList and the restored set to
     * DictionaryEntity.checkPicked and redraws the adapter before closing.
     */
    private void dismissLabelDialog(View view) {
        selectedLabels.clear();
        selectedLabels.addAll(labelsBeforeDialog);
        DictionaryEntity.checkPicked(markLabelList, selectedLabels);
        labelAdapter.notifyDataSetChanged();
        labelDialog.dismiss();
    }

    private static void onLabelDialogDismiss(DialogInterface dialog) {

    }

    /**
     * Checks run in order: label, name, ID present, ID validity, company. The first failure shows
     * its message and stops. Department and post are not required.
     */
    @Override
    public boolean isBackEnabled() {
        if (TextUtils.isEmpty(tv_medical_label.getText().toString())) {
            ToastUtils.show(this, "至少选择一个标签");
            return false;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(etId.getText().toString().trim().toLowerCase())) {
            ToastUtils.show(getApplicationContext(), "请输入身份证号码");
            return false;
        }
        // When the field text contains "*", the ID stored in UserInfo is validated in place of the
        // field text.
        if (etId.getText().toString().contains("*")) {
            if (!StringUtils.isValidIdCard(UserInfo.getInstance().getCardid())) {
                AppJumpHelper.showRealnameFailDialog(this);
                return false;
            }
        } else {
            if (!StringUtils.isValidIdCard(etId.getText().toString().trim())) {
                AppJumpHelper.showRealnameFailDialog(this);
                return false;
            }
        }
        if (TextUtils.isEmpty(etCompany.getText().toString().trim())) {
            ToastUtils.show(this, "请填写所在机构/学校");
            return false;
        }
        return true;
    }
}
