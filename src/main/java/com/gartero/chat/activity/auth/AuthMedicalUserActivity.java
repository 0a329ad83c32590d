/*
 * Runs the form a medical worker fills in to apply for identity authentication. It collects name,
 * ID number, hospital, department, subject, post, title and one or more labels, then posts them as
 * an auth request of type "1". Every network call goes through handleMessage2, which picks URL and
 * parameters by a request-type code and drops a call while another is still in flight. onSuccess2
 * branches on the same codes to use each reply. A successful submit leads, sometimes through a
 * work-type update, to UploadAuthInfoForMedicalActivity under request code 4104; an OK result from
 * it closes this screen with OK.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.adapter.AuthLabelAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.AuthTypeEntity;
import com.gartero.chat.entity.CircleEntity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.AppJumpHelper;

import network.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import json.JsonUtils;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthMedicalUserActivity extends BaseCommonActivity {
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ctrl_hosp)
    ConstraintLayout ctrlHosp;
    @BindView(R.id.ctrl_dept)
    ConstraintLayout ctrlDept;
    @BindView(R.id.ctrl_major)
    ConstraintLayout ctrlMajor;
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;
    @BindView(R.id.ctrl_job)
    ConstraintLayout ctrlJob;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_medical_title)
    TextView tvMedicalTitle;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_switch_prof)
    TextView tvSwitchProf;
    @BindView(R.id.tv_name_tag)
    TextView tvNameTag;
    @BindView(R.id.tv_name_tag_2)
    TextView tvNameTag2;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.tv_star_1)
    TextView tv_star_1;
    @BindView(R.id.tv_star_2)
    TextView tv_star_2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip_1)
    TextView tv_tip_1;
    /**
     * Request-type codes: handleMessage2 uses them to pick a URL and parameters, and onSuccess2
     * uses them to decide how to read the reply.
     */
    public final int requestDictLoad = 1;
    public final int requestSubmit = 2;
    public int requestAuthStatus = 8;
    public int requestWorkType = 9;
    public int requestTitleDict = 10;
    public final int requestMajor = 3;
    public final int requestLabelDict = 4;
    /**
     * hospPostJsonList and hospPostNames are filled together from the same dictionary array, so
     * index i in one matches index i in the other; the job picker depends on that when it maps a
     * picked position back to a dictValue.
     */
    public List<JSONObject> hospPostJsonList = new ArrayList<>();
    public List<String> hospPostNames = new ArrayList<>();
    /**
     * Same index-aligned pairing as the post lists, used by showTitlePicker.
     */
    public List<JSONObject> hospTitleJsonList = new ArrayList<>();
    public List<String> hospTitleNames = new ArrayList<>();
    public List<AuthInfoEntity> authList;
    /**
     * Ids sent on submit. An empty string means nothing has been chosen yet; the department row
     * checks hospId for this before opening its picker.
     */
    public String postId = "", titleId = "", hospId = "", deptId = "", compName = "";
    /**
     * Stays 0 until a subject comes from authInfo, the auth list or the major picker; it is sent
     * as a string.
     */
    public int subjectId = 0;
    /**
     * 0 means a new application. A non-zero value is sent with submit and auth-status requests,
     * and after the dictionaries load it triggers the auth-status fetch that refills the form.
     */
    public int authId = 0;
    public AuthTypeEntity authTypeEntity;
    public String authType, authTypeName;
    public AuthInfoEntity authInfo;
    /**
     * Set just before a request is sent and cleared first thing in both callbacks; while true,
     * handleMessage2 sends nothing.
     */
    public boolean requestInFlight;
    /**
     * Card id taken from UserInfo. When the ID field's text contains '*', validateAndSubmit checks
     * this value instead of the field text.
     */
    public String cardId = "";
    @BindView(R.id.ctrl_label)
    ConstraintLayout ctrl_label;
    @BindView(R.id.tv_medical_label)
    TextView tv_medical_label;
    public BottomSheetDialog labelDialog;
    /**
     * Stays null until the label dictionary loads; the label row uses null or empty to decide
     * whether to fetch it first.
     */
    public List<DictionaryEntity> labelList;
    public AuthLabelAdapter labelAdapter;
    public View labelDialogView;
    /**
     * Returned by the title screen (request 4179). When the label dictionary loads, the label
     * whose dictValue equals it is ticked and added to the selection.
     */
    public String remark;
    public RecyclerView jobsRecyclerView;
    /**
     * Labels the user has ticked. Insertion order is kept, so both the submitted label array and
     * the joined text follow the order of picking.
     */
    public LinkedHashSet<DictionaryEntity> selectedLabels = new LinkedHashSet<>();

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_medical_user;
    }

    @Override
    public void handleMessage2(int requestType, String... message) {
        // A fresh parameter map is built on every call, and cachedString holds the URL chosen
        // below, so nothing from an earlier request carries over.
        dataMap = new HashMap<>();
        if (requestType == requestDictLoad) {
            cachedString = ApiUrls.dictListUrl;
            // Both dictionaries are asked for in one request; the reply holds them as separate
            // arrays under "hosp_post" and "hosp_title".
            dataMap.put("dictType", "hosp_post,hosp_title");
        } else if (requestType == requestSubmit) {
            cachedString = ApiUrls.postUserAuthUrl;

            // The stored real name is used only when a card id is stored as well; otherwise the
            // typed name is sent. This matches initView2, which hides the name row only in that
            // same case.
            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid()) && !TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
                dataMap.put("realname", UserInfo.getInstance().getRealname());
            } else {
                dataMap.put("realname", etName.getText().toString().trim());
            }
            // The card id is upper-cased before sending, so a trailing letter typed as "x" goes
            // out as "X".
            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                dataMap.put("cardid", UserInfo.getInstance().getCardid().toUpperCase());
            } else {
                dataMap.put("cardid", etId.getText().toString().trim().toUpperCase());
            }
            dataMap.put("compId", hospId);
            dataMap.put("compName", tvHospital.getText().toString());
            dataMap.put("deptId", deptId);
            dataMap.put("postId", postId);
            dataMap.put("title", titleId);
            dataMap.put("type", "1");
            dataMap.put("subject", subjectId + "");
            // authId is sent only for an existing application; when it is absent, the submit is
            // for a new one.
            if (authId != 0) {
                dataMap.put("authId", authId);
            }
            // Selected labels are sent as one JSON array string of {dictLabel, dictValue} objects.
            // The key is left out when nothing is selected, although validateAndSubmit already
            // requires label text.
            if (selectedLabels.size() > 0) {
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (DictionaryEntity entity : selectedLabels) {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("dictLabel", entity.getDictLabel());
                        jsonObject2.put("dictValue", entity.getDictValue());
                        jsonArray.put(jsonObject2);
                    }
                    dataMap.put("label", jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestType == requestAuthStatus) {
            cachedString = ApiUrls.authVerifyListUrl;
            dataMap.put("authStatus", "");
            dataMap.put("authType", authType);
            dataMap.put("authId", authId);
        } else if (requestType == requestWorkType) {
            // Only the work-type and label-dictionary requests show a loading view here; onSuccess
            // dismisses it.
            showLoading();
            cachedString = ApiUrls.updUserLabelUrl;
            dataMap.put("workType", authType);
        } else if (requestType == requestTitleDict) {
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "hosp_title");
            // The title dictionary request is filtered by the currently chosen postId.
            dataMap.put("dictValue", postId);
        } else if (requestType == requestLabelDict) {
            showLoading();
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "mark_ylwk");
        }
        // The map and URL are prepared before this check, but a call made while another request is
        // running is dropped, not queued.
        if (requestInFlight) {
            return;
        }
        requestInFlight = true;
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // The flag is cleared before anything else, so a request chained from a reply
                // handler can be sent instead of being dropped.
                requestInFlight = false;
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                // A failed work-type update does not block the flow: the upload screen still opens
                // with the same bundle the success path uses.
                if (requestType == requestWorkType) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("authId", authId);
                    if (authTypeEntity != null) {
                        bundle.putString("authTypeText", authTypeEntity.getDictLabel());
                    } else {
                        bundle.putString("authTypeText", authTypeName);
                    }
                    bundle.putString("authType", "1");
                    bundle.putSerializable("entity", authInfo);
                    // 4104 is the code onActivityResult waits for to close this screen with OK
                    // once upload completes.
                    openActivityForResult(UploadAuthInfoForMedicalActivity.class, bundle, 4104);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                requestInFlight = false;
                dismissLoading();
                try {
                    LogUtils.log(simpleName, "onSuccess:" + response.body());
                    handleResponseString(requestType, response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("身份认证");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_team_helper);
        // Intent extras seed the state. When an "entity" extra is present, its authType, authId
        // and authTypeName replace the values read here.
        authType = getIntent().getStringExtra("authType");
        authId = getIntent().getIntExtra("authId", 0);
        authInfo = (AuthInfoEntity) getIntent().getSerializableExtra("entity");
        authTypeEntity = (AuthTypeEntity) getIntent().getSerializableExtra("authTypeEntity");
        authTypeName = getIntent().getStringExtra("authTypeName");
        if (authTypeEntity != null) {
            tv_tip_1.setText("认证" + authTypeEntity.getDictLabel());
        } else {
            StringUtils.setAuthTypeText(tv_tip_1, "1");
        }
        // Editing an existing application: the form is filled from it, and the hospital and
        // department rows are disabled so they keep their saved values.
        if (authInfo != null) {
            authType = authInfo.getAuthType();
            authId = authInfo.getAuthId();
            authTypeName = authInfo.getAuthTypeName();
            StringUtils.setAuthTypeText(tv_tip_1, "1");
            hospId = authInfo.getCompId();
            tvHospital.setText(authInfo.getCompName());
            tvHospital.setEnabled(false);
            // Clearing the row's click listener stops a tap on it from opening the hospital
            // chooser.
            ctrlHosp.setOnClickListener(null);
            deptId = authInfo.getCompDept();
            tvDept.setText(authInfo.getCompDeptName());
            tvDept.setEnabled(false);
            ctrlDept.setOnClickListener(null);
            // The subject is parsed only when present, so subjectId stays 0 for an application
            // saved without one.
            if (!TextUtils.isEmpty(authInfo.getSubject())) {
                subjectId = Integer.parseInt(authInfo.getSubject());
            }
            // The major row is locked only when a subject name exists; otherwise the user can
            // still pick one.
            if (!TextUtils.isEmpty(authInfo.getSubjectName())) {
                tvMajor.setText(authInfo.getSubjectName());
                tvMajor.setEnabled(false);
                ctrlMajor.setOnClickListener(null);
            }
            tvJob.setText(authInfo.getCompPostName());
            postId = authInfo.getCompPost();

            tvMedicalTitle.setText(authInfo.getHostTitleName());
            titleId = authInfo.getHostTitle();
            // The stored label JSON becomes the selection, each entry marked checked. The display
            // text joins labels with "/": "A","B" build "A/B/", and the trailing slash is removed
            // to give "A/B".
            if (!TextUtils.isEmpty(authInfo.getLabel())) {
                StringBuilder sb = new StringBuilder();
                List<DictionaryEntity> entityList = JsonUtils.fromJsonList(authInfo.getLabel(), DictionaryEntity.class);
                for (DictionaryEntity entity : entityList) {
                    entity.setChecked(true);
                    selectedLabels.add(entity);
                    sb.append(entity.getDictLabel()).append("/");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                tv_medical_label.setText(sb.toString());
            }
        }
        // A "cycle" extra is read after authInfo, so its hospital and department override any
        // taken from the application. The department id prefers linkId and falls back to deptId.
        try {
            CircleEntity entity = (CircleEntity) getIntent().getSerializableExtra("cycle");
            if (entity != null) {
                tvHospital.setText(entity.getHospName());
                hospId = entity.getHospId() + "";
                tvDept.setText(entity.getTitle());
                if (!TextUtils.isEmpty(entity.getLinkId())) {
                    deptId = entity.getLinkId();
                } else if (!TextUtils.isEmpty(entity.getDeptId())) {
                    deptId = entity.getDeptId();
                }
                StringUtils.setAuthTypeText(tv_tip_1, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loads the post and title dictionaries; when authId is non-zero, their reply then
        // requests the auth list.
        handleMessage2(requestDictLoad);
        // With a stored card id, the id row, and the name row when a real name is stored, are
        // hidden but still filled in. This lets the non-empty checks in validateAndSubmit pass.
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
                etName.setEnabled(false);
                tv_star_1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccess2(int requestType, JSONObject jsonObject, String message, String... args) throws JSONException {
        try {
            // Only replies with code 200 are used; any other code, or a parse error caught below,
            // leaves the form unchanged.
            if (jsonObject.getInt("code") == 200) {
                if (requestType == requestDictLoad) {
                    JSONArray hospPostArray;
                    hospPostArray = jsonObject.getJSONObject("data").getJSONArray("hosp_post");
                    // Entries are appended, and each name is added at the same index as its JSON
                    // object.
                    for (int i = 0; i < hospPostArray.length(); i++) {
                        hospPostJsonList.add(hospPostArray.getJSONObject(i));
                        hospPostNames.add(hospPostArray.getJSONObject(i).getString("dictLabel"));
                    }
                    JSONArray hospTitleArray = jsonObject.getJSONObject("data").getJSONArray("hosp_title");
                    for (int i = 0; i < hospTitleArray.length(); i++) {
                        hospTitleJsonList.add(hospTitleArray.getJSONObject(i));
                        hospTitleNames.add(hospTitleArray.getJSONObject(i).getString("dictLabel"));
                    }
                    // Chained after the dictionaries load, so the auth-status fill runs once the
                    // picker lists already exist.
                    if (authId != 0) {
                        handleMessage2(requestAuthStatus);
                    }
                } else if (requestType == requestSubmit) {
                    // The server returns the saved application's id and type; they are put into
                    // the bundle for the upload screen.
                    authId = jsonObject.getJSONObject("data").getJSONObject("authInfo").getInt("authId");
                    authType = jsonObject.getJSONObject("data").getJSONObject("authInfo").getString("authType");
                    // With no "workType" saved in preferences, the work type is updated first, and
                    // its reply, or its failure, opens the upload screen. Otherwise the upload
                    // screen opens directly.
                    if (TextUtils.isEmpty(PrefUtils.getString2("workType", null))) {
                        handleMessage2(requestWorkType);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("authId", authId);
                        if (authTypeEntity != null) {
                            bundle.putString("authTypeText", authTypeEntity.getDictLabel());
                        } else {
                            bundle.putString("authTypeText", authTypeName);
                        }
                        bundle.putString("authType", "1");
                        bundle.putSerializable("entity", authInfo);
                        openActivityForResult(UploadAuthInfoForMedicalActivity.class, bundle, 4104);
                        // On this path the activity finishes straight after launching the upload
                        // screen.
                        finish();
                    }
                } else if (requestType == requestAuthStatus) {
                    // The form is filled from the first entry in the list whose authType equals
                    // the current one; other entries are ignored.
                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("authList");
                    authList = JsonUtils.fromJsonList(array.toString(), AuthInfoEntity.class);
                    if (authList.size() > 0) {
                        for (AuthInfoEntity entity : authList) {
                            if (entity.getAuthType().equals(authType)) {
                                authId = entity.getAuthId();
                                hospId = entity.getCompId();
                                compName = entity.getCompName();
                                tvHospital.setText(entity.getCompName());
                                tvDept.setText(entity.getCompDeptName());
                                deptId = entity.getCompDept();

                                tvMajor.setText(entity.getSubjectName());
                                if (!TextUtils.isEmpty(entity.getSubject())) {
                                    subjectId = Integer.parseInt(entity.getSubject());
                                }

                                tvMedicalTitle.setText(entity.getHostTitleName());
                                titleId = entity.getHostTitle();

                                tvJob.setText(entity.getCompPostName());
                                postId = entity.getCompPost();
                                break;
                            }
                        }
                    }
                } else if (requestType == requestWorkType) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("authId", authId);
                    if (authTypeEntity != null) {
                        bundle.putString("authTypeText", authTypeEntity.getDictLabel());
                    } else {
                        bundle.putString("authTypeText", authTypeName);
                    }
                    bundle.putString("authType", "1");
                    bundle.putSerializable("entity", authInfo);
                    openActivityForResult(UploadAuthInfoForMedicalActivity.class, bundle, 4104);
                } else if (requestType == requestLabelDict) {
                    // Each call replaces labelList with a freshly parsed list, so ticks come from
                    // selectedLabels and remark, not from the previous list.
                    labelList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("mark_ylwk").toString(), DictionaryEntity.class);
                    // Ticks are restored by comparing dictLabel text, since the parsed objects are
                    // new instances.
                    if (selectedLabels.size() > 0) {
                        for (DictionaryEntity entity : labelList) {
                            for (DictionaryEntity entity2 : selectedLabels) {
                                if (TextUtils.equals(entity.getDictLabel(), entity2.getDictLabel())) {
                                    entity.setChecked(true);
                                }
                            }
                        }
                    }
                    // When a remark is present, it decides the ticks in the list: only the entry
                    // whose dictValue equals remark stays checked, and that entry is added to
                    // selectedLabels.
                    if (!TextUtils.isEmpty(remark)) {
                        for (DictionaryEntity entity : labelList) {
                            if (entity.getDictValue().equals(remark)) {
                                entity.setChecked(true);
                                selectedLabels.add(entity);
                            } else {
                                entity.setChecked(false);
                            }
                        }
                    }
                    // Reached from the label row's first tap, after the fetch that tap started.
                    showLabelDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessObject(int requestType, Object object, String message, String... s) {

    }

    public final void validateAndSubmit() {
        // Checks run in order and stop at the first failure with a message. Labels come first,
        // then name, ID, hospital, department, subject, title and post.
        if (TextUtils.isEmpty(tv_medical_label.getText().toString())) {
            ToastUtils.show(this, "至少选择一个标签");
            return;
        }
        if (etName.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请输入姓名");
            return;
        }
        // The Chinese-name check applies only while the name field is visible; a hidden field
        // holds the stored real name.
        if (!StringUtils.isChineseName(etName.getText().toString().trim()) && etName.getVisibility() == View.VISIBLE) {
            ToastUtils.show(this, "请输入汉字姓名");
            return;
        }
        if (etId.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请输入身份证号");
            return;
        }
        // When the ID text contains '*', the stored cardId is validated instead; a failed check
        // shows the real-name failure dialog.
        if (etId.getText().toString().contains("*")) {
            if (!StringUtils.isValidIdCard(cardId)) {
                AppJumpHelper.showRealnameFailDialog(this);
                return;
            }
        } else if (!StringUtils.isValidIdCard(etId.getText().toString().trim())) {
            AppJumpHelper.showRealnameFailDialog(this);
            return;
        }
        // The remaining checks read the displayed text, not the ids, so a row counts as filled
        // whenever it shows a name.
        if (tvHospital.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "医院不能为空");
            return;
        }
        if (tvDept.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "科室不能为空");
            return;
        }
        if (tvMajor.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "学科专业不能为空");
            return;
        }
        if (tvMedicalTitle.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请选择职称");
            return;
        }
        if (tvJob.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请选择职务");
            return;
        }
        // Sends requestSubmit; it is dropped if another request is still in flight.
        handleMessage2(requestSubmit);

    }

    /**
     * The picker shows hospPostNames, and the picked position indexes hospPostJsonList for both
     * label and dictValue. This works because the two lists are index-aligned.
     */
    public final void showJobPicker() {
        OptionsPickerView pvCustomOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                try {
                    tvJob.setText(hospPostJsonList.get(options1).getString("dictLabel"));
                    postId = hospPostJsonList.get(options1).getString("dictValue");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setTitleText("选择职务")
                .setTitleBgColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(androidx.core.content.ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .isDialog(true)
                .build();
        // Before the dictionary reply arrives the list is empty, and the picker has nothing to
        // show.
        pvCustomOptions.setPicker(hospPostNames, null, null);
        pvCustomOptions.show();
    }

    /**
     * Same pattern as showJobPicker, using the title lists and setting titleId.
     */
    public final void showTitlePicker() {
        OptionsPickerView pvCustomOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                try {
                    tvMedicalTitle.setText(hospTitleJsonList.get(options1).getString("dictLabel"));
                    titleId = hospTitleJsonList.get(options1).getString("dictValue");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setTitleText("选择职称")
                .setTitleBgColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(androidx.core.content.ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .isDialog(true)
                .build();
        pvCustomOptions.setPicker(hospTitleNames, null, null);
        pvCustomOptions.show();
    }

    /**
     * A copy of selectedLabels taken each time the label sheet opens; cancel restores from it.
     */
    private LinkedHashSet<DictionaryEntity> labelsBeforeDialog = new LinkedHashSet<>();

    /**
     * Undoes the ticks made while the sheet was open. It refills selectedLabels from the snapshot,
     * passes list and set to DictionaryEntity.checkPicked, redraws the list, then closes the
     * sheet.
     */
    private void dismissLabelDialog(View view) {
        selectedLabels.clear();
        selectedLabels.addAll(labelsBeforeDialog);
        DictionaryEntity.checkPicked(labelList, selectedLabels);
        labelAdapter.notifyDataSetChanged();
        labelDialog.dismiss();
    }

    public static void onLabelDialogDismiss(DialogInterface dialog) {
    }

    /**
     * The adapter is created once, along with its click handler, on the first call. Later calls
     * only hand it the current labelList, which is replaced on each dictionary load.
     */
    public final void refreshLabelAdapter() {
        if (labelAdapter == null) {
            labelAdapter = new AuthLabelAdapter(this, labelList);
            jobsRecyclerView.setAdapter(labelAdapter);
            labelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Tapping flips the item's checked flag, and selectedLabels is updated to
                    // match the new state.
                    labelList.get(position).setChecked(!labelList.get(position).isChecked());
                    labelAdapter.notifyItemChanged(position);
                    if (!labelList.get(position).isChecked()) {
                        // The match is by dictLabel, because the set may hold objects from an
                        // earlier parse. The break right after remove is required: continuing the
                        // for-each over the changed set would throw
                        // ConcurrentModificationException.
                        for (DictionaryEntity entity : selectedLabels) {
                            if (TextUtils.equals(entity.getDictLabel(), labelList.get(position).getDictLabel())) {
                                selectedLabels.remove(entity);
                                break;
                            }
                        }
                    } else {
                        // Adding the list's own object means a label ticked again from a fresh
                        // list sits in the set next to an older object with the same label, unless
                        // their equals treats them as the same.
                        selectedLabels.add(labelList.get(position));
                    }
                }
            });
        } else {
            labelAdapter.setNewData(labelList);
            labelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The sheet and its views are built on the first call and reused after that. jobsRecyclerView
     * is assigned here, before refreshLabelAdapter needs it.
     */
    public final void showLabelDialog() {
        if (labelDialog == null) {
            labelDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            labelDialogView = LayoutInflater.from(activity).inflate(R.layout.view_auth_label_list, null);
            labelDialog.setContentView(labelDialogView);
            // Outside taps and back are disabled, so the sheet closes only through cancel or save.
            labelDialog.setCanceledOnTouchOutside(false);
            labelDialog.setCancelable(false);
            jobsRecyclerView = labelDialogView.findViewById(R.id.rv_jobs);
            jobsRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
            jobsRecyclerView.setHasFixedSize(true);
            jobsRecyclerView.setNestedScrollingEnabled(false);
            TextView tvDialogTitle = labelDialogView.findViewById(R.id.tv_dialog_title);
            tvDialogTitle.setText("选择职业");
            // Cancel closes the sheet and puts back the labels ticked when it opened.
            labelDialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissLabelDialog(v));
            // Save needs at least one selected label. It closes the sheet and writes the label
            // text that validateAndSubmit checks.
            labelDialogView.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedLabels.size() > 0) {
                        labelDialog.dismiss();
                        StringBuilder hashBuilder = new StringBuilder();
                        for (DictionaryEntity entity : selectedLabels) {
                            // Only entries still flagged checked are joined, each followed by "/".
                            if (entity.isChecked()) {
                                hashBuilder.append(entity.getDictLabel()).append("/");
                            }
                        }
                        // Removes the trailing "/" so "A/B/" becomes "A/B".
                        hashBuilder.deleteCharAt(hashBuilder.length() - 1);
                        tv_medical_label.setText(hashBuilder.toString());
                    } else {
                        ToastUtils.show(activity, "请选择职业");
                    }
                }
            });
            labelDialog.setOnDismissListener(dialog -> onLabelDialogDismiss(dialog));
        }
        // The snapshot is taken on every opening, before any tap, so cancel returns to the state
        // at this moment.
        labelsBeforeDialog = new LinkedHashSet<>(selectedLabels);
        labelDialog.show();
        // Runs after show so the list is bound to the current labelList each time the sheet
        // appears.
        refreshLabelAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing; only RESULT_OK replies are read.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(data.getStringExtra("hospital"));
                        tvHospital.setText(object.getString("hospName"));
                        hospId = object.getInt("id") + "";
                        tvDept.setText("");
                        deptId = "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply from the hospital chooser started by the hospital row. It sets name and
                // id, and an isDel of 2 adds the waiting tag icon.
                case 4129:
                    try {
                        JSONObject object = new JSONObject(data.getStringExtra("hospital"));
                        tvHospital.setText(object.getString("hospName"));
                        tvHospital.setHint("");
                        hospId = object.getInt("id") + "";
                        if (object.getInt("isDel") == 2) {
                            tvHospital.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.iv_tag_auth_waiting), null, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.icon_arrow_right_gray), null);
                        } else {
                            tvHospital.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                        // The department is cleared because it belonged to the previous hospital;
                        // deptId returns to empty and the hint prompts for a new choice.
                        tvDept.setText("");
                        tvDept.setHint("请选择科室");
                        tvDept.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        deptId = "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply from ChooseDept2Activity: department name and id, with the same isDel == 2
                // waiting-tag rule as the hospital.
                case 2:
                    try {
                        String deptName = data.getStringExtra("deptName");
                        tvDept.setText(deptName);
                        tvDept.setHint("");
                        deptId = data.getStringExtra("deptId");
                        if (data.getIntExtra("isDel", 0) == 2) {
                            tvDept.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.iv_tag_auth_waiting), null, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.icon_arrow_right_gray), null);
                        } else {
                            tvDept.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply from ChooseMajorActivity, a JSON string whose "name" is shown and whose
                // "id" becomes subjectId.
                case 3:
                    try {
                        JSONObject major = new JSONObject(data.getStringExtra("major"));
                        tvMajor.setText(major.getString("name"));
                        subjectId = major.getInt("id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Reply from MedicalJobAndTitleActivity. Besides the title, it stores remark,
                // which later picks the ticked label when the label dictionary loads.
                case 4179:
                    try {
                        tvMedicalTitle.setText(data.getStringExtra("titleName"));
                        titleId = data.getStringExtra("titleId");
                        remark = data.getStringExtra("remark");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Refreshes the ID field and cardId from UserInfo after the screen for code 4421
                // reports OK.
                case 4421:
                    try {
                        etId.setText(UserInfo.getInstance().getCardid());
                        cardId = UserInfo.getInstance().getCardid();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The upload screen finished with OK, so this screen passes OK back to its caller
                // and closes.
                case 4104:
                    try {
                        setResult(RESULT_OK);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.ctrl_hosp, R.id.ctrl_dept, R.id.ctrl_major, R.id.ctrl_title, R.id.ctrl_job, R.id.btn_next, R.id.tv_switch_prof, R.id.iv_right, R.id.ctrl_label})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
            case R.id.btn_next:
                validateAndSubmit();
                break;
            case R.id.ctrl_hosp:
                Intent intent = new Intent(this, ChooseHospitalActivity.class);
                intent.putExtra("tag", "hospital");
                startActivityForResult(intent, 4129);
                break;
            case R.id.ctrl_dept:
                // A department can only be chosen once a hospital is set; hospId is parsed to an
                // Integer for the chooser.
                if (TextUtils.isEmpty(hospId)) {
                    ToastUtils.show(this, "请先选择医院");
                    return;
                }
                intent = new Intent(this, ChooseDept2Activity.class);
                intent.putExtra("hospId", Integer.valueOf(hospId));
                intent.putExtra("hospName", tvHospital.getText().toString());
                startActivityForResult(intent, 2);
                break;
            case R.id.ctrl_major:
                startActivityForResult(new Intent(this, ChooseMajorActivity.class), 3);
                break;
            case R.id.ctrl_title:
                openActivityForResult(MedicalJobAndTitleActivity.class, null, 4179);
                break;
            case R.id.ctrl_job:
                showJobPicker();
                break;
            case R.id.ctrl_label:
                // The label dictionary is fetched lazily on the first tap; its reply opens the
                // sheet. Later taps open the sheet straight away.
                if (labelList == null || labelList.size() < 1) {
                    handleMessage2(requestLabelDict);
                } else {
                    showLabelDialog();
                }
                break;
            // Switching profession opens identity selection, then closes this screen with OK.
            case R.id.tv_switch_prof:
                openActivity(AuthSelectIdentityActivity.class, null);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
