/*
 * Collects a health worker's identity details (name, ID card, company, department, post and one or
 * more labels), submits them for verification, then opens UploadAuthInfoActivity for the next
 * step. Every network call goes through handleMessage2, which uses a request code to pick the URL
 * and fill dataMap, posts it, and passes the reply with the same code to handleResponseString;
 * onSuccess2 branches on those codes. The post picker, the label dialog and the submit step share
 * selectedPostValue/selectedPostName, labelList and checkedLabels. Labels must be fetched (code
 * 10) before the dialog can show them. A submit (code 7) either goes straight to the upload screen
 * or first sends the work type (code 9).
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.adapter.AuthLabelAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.AuthTypeEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.ViewUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import json.JsonUtils;

import app.main.AppJumpHelper;

import network.HttpClient;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Screen state is kept in public fields that the request callbacks and dialog listeners read and
 * write directly.
 */
public class AuthHealthUserActivity extends BaseCommonActivity {


    /**
     * The three star markers flag required rows; initView2 hides the first two when the profile
     * already supplies those values.
     */
    @BindView(R.id.tv_star_1)
    TextView tv_star_1;
    @BindView(R.id.tv_star_2)
    TextView tv_star_2;
    @BindView(R.id.tv_star_3)
    TextView tv_star_3;

    @BindView(R.id.tv_medical_label)
    TextView tv_medical_label;

    @BindView(R.id.ctrl_label)
    ConstraintLayout ctrl_label;

    @BindView(R.id.tv_name_tag)
    TextView tvNameTag;
    @BindView(R.id.tv_name_tag_2)
    TextView tvNameTag2;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ctrl_job)
    ConstraintLayout ctrlJob;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.line_3)
    View line3;

    /**
     * 工作单位
     */
    @BindView(R.id.et_company)
    AppCompatEditText etCompany;
    /**
     * 科室
     */
    @BindView(R.id.et_dept)
    AppCompatEditText etDept;

    /**
     * 职务
     */
    @BindView(R.id.tv_job)
    EditText tvJob;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.et_id)
    AppCompatEditText etId;

    /**
     * Starts as the "authType" extra, is replaced from an existing record in initView2, and is
     * replaced again by the submit response.
     */
    public String authType;

    /**
     * Post dictionary ("dem_post"); it is filled only by the code-6 reply, just before
     * showJobPicker indexes into it.
     */
    public List<DictionaryEntity> jobList;
    /**
     * Label dictionary ("mark_jkwk"); onClick fetches it once and reuses it while it is non-empty.
     */
    public List<DictionaryEntity> labelList;

    /**
     * A value of 0 means no existing record, and the submit then leaves out "authId"; the submit
     * reply overwrites it.
     */
    public int authId;
    public List<AuthInfoEntity> authInfoList;
    /**
     * Request codes 6 to 10 passed to handleMessage2; the callbacks get the same code back, so
     * each value must stay distinct.
     */
    public int dictPostType = 6;
    public int submitType = 7;
    public int authListType = 8;
    public int workTypeCode = 9;
    public final int markLabelCode = 10;
    public AuthTypeEntity authTypeEntity = null;
    public AuthInfoEntity authInfoEntity = null;
    public String authTypeName;
    /**
     * The stored value is used only while the post field still shows the paired name, so the two
     * are always set together.
     */
    public String selectedPostValue = null;
    public String selectedPostName = null;
    public BottomSheetDialog bottomSheetDialog;
    public View labelDialogView;
    public RecyclerView labelRecyclerView;
    public AuthLabelAdapter labelAdapter;
    public String cardId;
    /**
     * Labels currently chosen; insertion order sets the order of both the "/"-joined display text
     * and the submitted JSON array.
     */
    public LinkedHashSet<DictionaryEntity> checkedLabels = new LinkedHashSet<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_health_user;
    }


    public static void onLabelDialogDismiss(DialogInterface dialog) {
        // 对话框关闭时的回调
    }

    /**
     * Copy of checkedLabels taken each time the label dialog opens, so cancelling can roll back
     * toggles made inside it.
     */
    private LinkedHashSet<DictionaryEntity> labelsBeforeDialog = new LinkedHashSet<>();

    /**
     * Cancels the dialog: restores the snapshot, passes the list and restored set to
     * DictionaryEntity.checkPicked, and redraws before closing, so rows reflect the pre-dialog
     * choice next time.
     */
    private void dismissLabelDialog(View view) {
        checkedLabels.clear();
        checkedLabels.addAll(labelsBeforeDialog);
        DictionaryEntity.checkPicked(labelList, checkedLabels);
        labelAdapter.notifyDataSetChanged();
        bottomSheetDialog.dismiss();
    }

    /**
     * Builds a new picker on every call from jobList, which must already be loaded; only the
     * first-level index is used, because the second and third levels are null.
     */
    public final void showJobPicker() {
        // 创建选项选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                // Fills the field and both selected fields from the same entry, so the submit
                // sends this entry's dictValue unless the user later edits the text.
                tvJob.setText(jobList.get(options1).getDictLabel());
                selectedPostValue = jobList.get(options1).getDictValue();
                selectedPostName = jobList.get(options1).getDictLabel();
            }
        })
                .setTitleText("选择职务")
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .setOutSideCancelable(true)
                .build();


        // 设置数据
        pvOptions.setPicker(jobList, null, null);


        // 显示选项选择器
        pvOptions.show();
    }

    /**
     * Creates the adapter only on the first dialog opening and later just swaps in the current
     * labelList; the click listener is attached once.
     */
    public final void setupLabelAdapter() {
        if (labelAdapter == null) {
            labelAdapter = new AuthLabelAdapter(this, labelList);
            labelRecyclerView.setAdapter(labelAdapter);
            labelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // A tap flips the row's checked flag, then mirrors the new state into
                    // checkedLabels.
                    labelList.get(position).setChecked(!labelList.get(position).isChecked());
                    labelAdapter.notifyItemChanged(position);
                    if (!labelList.get(position).isChecked()) {
                        for (DictionaryEntity dictionaryEntity : checkedLabels) {
                            // Entries are matched by dictLabel because checkedLabels can hold
                            // objects parsed from an existing record rather than labelList's own
                            // objects.
                            if (TextUtils.equals(dictionaryEntity.getDictLabel(), labelList.get(position).getDictLabel())) {
                                checkedLabels.remove(dictionaryEntity);
                                // Leaving the loop right after remove matters; going on iterating
                                // the set after changing it would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                    } else {
                        checkedLabels.add(labelList.get(position));
                    }
                }
            });
        } else {
            labelAdapter.setNewData(labelList);
        }
    }

    /**
     * Builds the bottom sheet lazily and reuses it. It cannot be dismissed by touching outside or
     * by back, so only the cancel and submit buttons close it.
     */
    public final void showLabelDialog() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            labelDialogView = LayoutInflater.from(activity).inflate(R.layout.view_auth_label_list, null);
            bottomSheetDialog.setContentView(labelDialogView);
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            bottomSheetDialog.setCancelable(false);
            labelRecyclerView = (RecyclerView) labelDialogView.findViewById(R.id.rv_jobs);
            labelRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
            labelRecyclerView.setHasFixedSize(true);
            labelRecyclerView.setNestedScrollingEnabled(false);
            ((TextView) labelDialogView.findViewById(R.id.tv_dialog_title)).setText("选择职业");
            labelDialogView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismissLabelDialog(view));
            labelDialogView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submit needs at least one label; otherwise the dialog stays open with a
                    // toast.
                    if (checkedLabels.size() > 0) {
                        bottomSheetDialog.dismiss();
                        StringBuilder labels = new StringBuilder();
                        // Joins only entries still flagged checked, each followed by "/", and then
                        // drops the last slash; e.g. labels A and B give "A/B/" and then "A/B".
                        for (DictionaryEntity dictionaryEntity : checkedLabels) {
                            if (!dictionaryEntity.isChecked()) {
                                continue;
                            }
                            labels.append(dictionaryEntity.getDictLabel());
                            labels.append("/");

                        }
                        labels.deleteCharAt(labels.length() - 1);
                        tv_medical_label.setText(labels.toString());
                    } else {
                        ToastUtils.show(activity, "请选择职业");
                    }

                }
            });
            bottomSheetDialog.setOnDismissListener(dialog -> onLabelDialogDismiss(dialog));
        }

        // Snapshot taken before each showing, so dismissLabelDialog reverts only this session's
        // changes.
        labelsBeforeDialog = new LinkedHashSet<>(checkedLabels);
        bottomSheetDialog.show();
        // The adapter is bound after show() on every opening, so a reloaded labelList reaches the
        // list.
        setupLabelAdapter();
    }

    @Override
    public void handleMessage2(int code, String... messages) {
        // A fresh dataMap on each call keeps parameters from an earlier request out of the next
        // one.
        dataMap = new HashMap<>();
        if (code == dictPostType) {
            showLoading();
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "dem_post");
        } else if (submitType == code) {
            showLoading();
            cachedString = ApiUrls.postUserAuthUrl;
            // The profile's real name is used only when both ID card and real name are on file,
            // the same case in which initView2 hides the name row.
            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid()) && !TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
                dataMap.put("realname", UserInfo.getInstance().getRealname());
            }else {
                dataMap.put("realname", etName.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                // The ID is upper-cased from either source, so a lowercase trailing x is sent as
                // X.
                dataMap.put("cardid", UserInfo.getInstance().getCardid().toUpperCase());
            }else {
                dataMap.put("cardid", etId.getText().toString().trim().toUpperCase());
            }
            dataMap.put("compName", etCompany.getText().toString().trim());
            dataMap.put("deptId", etDept.getText().toString().trim());
            // The post's dictionary value goes while the field still shows its name; a post typed over it goes as typed.
            dataMap.put("postId", !TextUtils.isEmpty(selectedPostValue) && TextUtils.equals(tvJob.getText().toString().trim(), selectedPostName) ? selectedPostValue : tvJob.getText().toString().trim());

            // Like authType and workType elsewhere on this screen, type is always sent as "2".
            dataMap.put("type", "2");
            if (authId != 0) {
                dataMap.put("authId", authId);
            }
            // Labels go as a JSON array string of {dictLabel, dictValue} objects; with no labels,
            // or on a JSONException, "label" is left out.
            if (checkedLabels.size() > 0) {
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (DictionaryEntity dictionaryEntity : checkedLabels) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("dictLabel", dictionaryEntity.getDictLabel());
                        jsonObject.put("dictValue", dictionaryEntity.getDictValue());
                        jsonArray.put(jsonObject);
                    }
                    dataMap.put("label", jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else if (code == authListType) {
            showLoading();
            cachedString = ApiUrls.authVerifyListUrl;
            dataMap.put("authType", "2");
            dataMap.put("authId", authId);
        } else if (code == workTypeCode) {
            showLoading();
            cachedString = ApiUrls.updUserLabelUrl;
            dataMap.put("workType", "2");
        } else if (code == markLabelCode) {
            showLoading();
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "mark_jkwk");
        }
        // Success hides the loader and hands the body on with the request code; errors are logged
        // and shown as a network error.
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
                // If the work-type update fails, the flow still moves on to the upload screen with
                // the same extras as the success path, except that "entity" is left out.
                if (code == workTypeCode) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("authId", authId);
                    if (null != authTypeEntity) {
                        bundle.putString("authTypeText", authTypeEntity.getDictLabel());
                    } else {
                        bundle.putString("authTypeText", authTypeName);
                    }

                    bundle.putString("authType", "2");
                    openActivityForResult(UploadAuthInfoActivity.class, bundle, 4103);
                    finish();
                }
            }
        });
    }

    /**
     * Reads the launch extras. When an existing record ("entity") is passed, its authType, authId
     * and type name replace the separate extras, and its fields prefill the form.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(com.gartero.chat.R.drawable.ic_team_helper);
        authType = getIntent().getStringExtra("authType");
        authId = getIntent().getIntExtra("authId", 0);
        authInfoEntity = (AuthInfoEntity) getIntent().getSerializableExtra("entity");
        authTypeName = getIntent().getStringExtra("authTypeName");
        tvTitle.setText("身份认证");
        authTypeEntity = (AuthTypeEntity) getIntent().getSerializableExtra("authTypeEntity");


        if (null != authTypeEntity) {
            tv_tip.setText("认证" + authTypeEntity.getDictLabel());
        } else {
            StringUtils.setAuthTypeText(tv_tip, "2");
        }
        if (null != authInfoEntity) {
            authType = authInfoEntity.getAuthType();
            authId = authInfoEntity.getAuthId();
            authTypeName = authInfoEntity.getAuthTypeName();
            StringUtils.setAuthTypeText(tv_tip, "2");
            etCompany.setText(authInfoEntity.getCompName());
            // The department prefers getCompDept and falls back to getCompDeptName only when the
            // first is empty.
            if (!TextUtils.isEmpty(authInfoEntity.getCompDept())) {
                etDept.setText(authInfoEntity.getCompDept());
            } else {
                if (!TextUtils.isEmpty(authInfoEntity.getCompDeptName())) {
                    etDept.setText(authInfoEntity.getCompDeptName());
                }
            }
            tvJob.setText(authInfoEntity.getCompPostName());
            // Pre-seeding the selected post means an unchanged post field submits the stored post
            // value rather than its display name.
            selectedPostValue = authInfoEntity.getCompPost();
            selectedPostName = authInfoEntity.getCompPostName();
            if (!TextUtils.isEmpty(authInfoEntity.getLabel())) {
                StringBuilder labels = new StringBuilder();
                // Stored labels are parsed, marked checked and put into checkedLabels, then joined
                // with "/" for display; the length guard keeps an empty list from reaching
                // deleteCharAt(-1).
                List<DictionaryEntity> labelEntities = JsonUtils.fromJsonList(authInfoEntity.getLabel(), DictionaryEntity.class);
                for (DictionaryEntity entity : labelEntities) {
                    entity.setChecked(true);
                    checkedLabels.add(entity);
                    labels.append(entity.getDictLabel());
                    labels.append("/");
                }
                if (labels.length() > 0) {
                    labels.deleteCharAt(labels.length() - 1);
                }
                tv_medical_label.setText(labels.toString());
            }
        }


        // When the profile already has an ID card, the ID row, and the name row when a real name
        // is on file, are hidden and disabled but still filled in, so the empty checks in
        // isBackEnabled pass.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
            cardId = UserInfo.getInstance().getCardid();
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
                tv_star_1.setVisibility(View.GONE);
                etName.setEnabled(false);
            }
        }

    }

    @Override
    public void onSuccess2(int code, JSONObject json, String message, String... messages) throws JSONException {
        if (code == dictPostType) {
            // Post list loaded: parse "data.dem_post" and open the picker at once.
            jobList = JsonUtils.fromJsonList(json.getJSONObject("data").getJSONArray("dem_post").toString(), DictionaryEntity.class);
            showJobPicker();
        } else if (submitType == code) {
            // The new record's id and type come from data.authInfo and are forwarded to the upload
            // screen.
            authId = json.getJSONObject("data").getJSONObject("authInfo").getInt("authId");
            authType = json.getJSONObject("data").getJSONObject("authInfo").getString("authType");
            // With no saved "workType" preference, the work type is sent first (code 9) and
            // navigation waits for that reply.
            if (TextUtils.isEmpty(PrefUtils.getString2("workType", null))) {
                handleMessage2(workTypeCode);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("authId", authId);
                bundle.putString("authType", authType);
                if (null != authTypeEntity) {
                    bundle.putString("authTypeText", authTypeEntity.getDictLabel());
                } else {
                    bundle.putString("authTypeText", authTypeName);
                }

                bundle.putSerializable("entity", authInfoEntity);
                openActivityForResult(UploadAuthInfoActivity.class, bundle, 4103);
                finish();
            }
        } else if (code == authListType) {
            // Only the first record in data.authList is used to prefill company, department and
            // post.
            authInfoList = JsonUtils.fromJsonList(json.getJSONObject("data").getJSONArray("authList").toString(), AuthInfoEntity.class);
            if (authInfoList != null && authInfoList.size() > 0) {
                AuthInfoEntity authInfoEntity = authInfoList.get(0);
                authId = authInfoEntity.getAuthId();
                etCompany.setText(authInfoEntity.getCompName());
                etDept.setText(authInfoEntity.getCompDeptName());
                tvJob.setText(authInfoEntity.getCompPost());
            }
        } else if (code == workTypeCode) {
            Bundle bundle = new Bundle();
            bundle.putInt("authId", authId);
            if (null != authTypeEntity) {
                bundle.putString("authTypeText", authTypeEntity.getDictLabel());
            } else {
                bundle.putString("authTypeText", authTypeName);
            }
            bundle.putString("authType", "2");
            bundle.putSerializable("entity", authInfoEntity);
            openActivityForResult(UploadAuthInfoActivity.class, bundle, 4103);
            finish();
        } else if (code == markLabelCode) {
            // Labels loaded: each dictionary entry whose dictLabel matches a chosen label is
            // marked checked before the dialog opens, so earlier choices show as ticked.
            labelList = JsonUtils.fromJsonList(json.getJSONObject("data").getJSONArray("mark_jkwk").toString(), DictionaryEntity.class);
            if (checkedLabels.size() > 0) {
                for (DictionaryEntity dictionaryEntity : labelList) {
                    for (DictionaryEntity checkedLabel : checkedLabels) {
                        if (TextUtils.equals(dictionaryEntity.getDictLabel(), checkedLabel.getDictLabel())) {
                            dictionaryEntity.setChecked(true);
                        }
                    }
                }
            }
            showLabelDialog();
        }

    }

    @Override
    public void onSuccessObject(int code, Object data, String message, String... messages) {

    }

    /**
     * A successful upload step (4103) passes RESULT_OK up to this screen's caller and closes it; a
     * 4421 success reloads the ID card from the profile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4103 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 4421 && resultCode == RESULT_OK) {
            etId.setText(UserInfo.getInstance().getCardid());
            cardId = UserInfo.getInstance().getCardid();
        }
    }

    /**
     * Checks the form before submit, in order: label text, name, ID present, ID format, company.
     * It stops at the first failure; department and post are not checked.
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
        if (TextUtils.isEmpty(etId.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入身份证号码");
            return false;
        }
        // A field containing "*" is treated as masked, and the separately kept cardId is validated
        // instead of the text.
        if (etId.getText().toString().contains("*")) {
            // 身份证号已脱敏显示时，校验保存的原始号码
            if (!StringUtils.isValidIdCard(cardId)) {
                AppJumpHelper.showRealnameFailDialog(this);
                return false;
            }
        } else if (!StringUtils.isValidIdCard(etId.getText().toString().trim())) {
            AppJumpHelper.showRealnameFailDialog(this);
            return false;
        }
        if (TextUtils.isEmpty(etCompany.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入工作单位");
            return false;
        }

        return true;
    }

    /**
     * Button routing: the label row fetches the dictionary only when labelList is empty, while the
     * post row fetches posts on every tap.
     */
    @OnClick({R.id.iv_back, R.id.ctrl_job, R.id.btn_next, R.id.tv_switch_prof, R.id.ctrl_label, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
            case R.id.ctrl_job:
                handleMessage2(dictPostType);
                break;
            // Switching profession opens the identity chooser and closes this screen, dropping any
            // unsaved input.
            case R.id.tv_switch_prof:
                openActivity(AuthSelectIdentityActivity.class, null);
                finish();
                break;
            case R.id.ctrl_label:
                if (labelList == null || labelList.size() < 1) {
                    handleMessage2(markLabelCode);
                } else {
                    showLabelDialog();
                }
                break;
            case R.id.btn_next:
                // The submit request is sent only after every isBackEnabled check passes.
                if (isBackEnabled()) {
                    handleMessage2(submitType);
                }
                break;
        }
    }
}
