/*
 * Collects a medical professional's hospital, department, post, title and one or more labels, then
 * posts them as an authentication record. Hospital, department and title come back from child
 * screens through onActivityResult, keyed by request codes. The post is picked from a dictionary
 * list loaded on start. Labels come from a second dictionary, loaded on demand into a bottom-sheet
 * dialog. Every network call goes through handleMessage2, which fills the inherited dataMap and
 * cachedString for one request type, and onSuccess2 branches on the same request types. Submission
 * goes ahead only after isBackEnabled confirms every field is set.
 */
package com.gartero.chat.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiUrls;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.auth.ChooseDept2Activity;
import com.gartero.chat.activity.auth.ChooseHospitalActivity;
import com.gartero.chat.activity.auth.MedicalJobAndTitleActivity;
import com.gartero.chat.adapter.AuthLabelAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.event.HomeTjEvent;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import json.JsonUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ImproveMedicalInformationActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_hosp)
    TextView tvHosp;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Request types passed through handleMessage2 and matched again in onSuccess2. They are
     * separate from the activity request codes used in onActivityResult.
     */
    public final int REQUEST_LOAD_JOB_DICT = 6;
    public final int REQUEST_SUBMIT = 7;
    public final int REQUEST_LOAD_LABEL_DICT = 8;

    public BottomSheetDialog labelDialog;
    public RecyclerView rvJobs;
    public List<DictionaryEntity> labelList;
    /**
     * Labels the user has ticked, in the order they were ticked. LinkedHashSet keeps that order,
     * so the joined label text and the submitted JSON array follow it. Entries are matched against
     * labelList by dictLabel rather than by object.
     */
    public LinkedHashSet<DictionaryEntity> checkedLabels = new LinkedHashSet<>();

    public View dialogView;
    public AuthLabelAdapter labelAdapter;
    /**
     * Read from the launching intent's "type" extra; -1 when the extra is absent.
     */
    public int type;

    public final int TYPE_NORMAL = 1;
    public final int TYPE_SECOND = 2;
    public final int TYPE_THIRD = 3;

    /**
     * Server ids of the chosen hospital, department, post and title. An empty or null value means
     * that item has not been chosen yet.
     */
    public String hospId;
    public String deptId;
    public String postId;
    public String titleId;

    /**
     * Parallel lists filled from the hosp_post dictionary. Index i of jobLabels is the text shown
     * in the picker, and index i of jobJsonList holds the matching dictLabel and dictValue.
     */
    public List<JSONObject> jobJsonList = new ArrayList<>();
    public List<String> jobLabels = new ArrayList<>();


    /**
     * Returns true only when hospital, department, post, title and label text are all set. The
     * checks run in that order, and the first gap shows a toast and returns false. The submit
     * button calls this before sending.
     */
    @Override
    public boolean isBackEnabled() {
        if (TextUtils.isEmpty(hospId)) {
            ToastUtils.show(this, "请选择医院");
            return false;
        }
        if (TextUtils.isEmpty(deptId)) {
            ToastUtils.show(this, "请选择科室");
            return false;
        }
        if (TextUtils.isEmpty(postId)) {
            ToastUtils.show(this, "请选择职务");
            return false;
        }
        if (TextUtils.isEmpty(titleId)) {
            ToastUtils.show(this, "请选择职称");
            return false;
        }
        if (TextUtils.isEmpty(tvLabel.getText().toString())) {
            ToastUtils.show(this, "至少选择一个标签");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_improve_medical_information;
    }

    @Override
    public void handleMessage2(int requestType, String... params) {
        // A fresh map per call, so fields from an earlier request type never carry over into the
        // next post.
        dataMap = new HashMap<>();
        // Asks for both the post and title dictionaries in one call. onSuccess2 reads only the
        // hosp_post list.
        if (requestType == REQUEST_LOAD_JOB_DICT) {
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "hosp_post,hosp_title");
        } else if(requestType == REQUEST_SUBMIT) {
            showLoading();;
            cachedString = ApiUrls.authInfoAddUrl;
            // Ids come from the fields and names from the visible TextViews. Each pair therefore
            // reflects the same selection, set by onActivityResult or by the job picker.
            dataMap.put("compId", hospId);
            dataMap.put("compName", tvHosp.getText().toString());
            dataMap.put("compDept", deptId);
            dataMap.put("compDeptName", tvDept.getText().toString());
            dataMap.put("compPost", postId);
            dataMap.put("compPostName", tvJob.getText().toString());
            dataMap.put("hostTitle", titleId);
            dataMap.put("hostTitleName", tvTitle.getText().toString());
            dataMap.put("authType", "1");
            // Serialises the checked labels as a JSON array string; two labels give
            // [{"dictLabel":"A","dictValue":"1"},{"dictLabel":"B","dictValue":"2"}]. With no
            // labels checked, the label key is left out.
            if (checkedLabels.size() > 0) {
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (DictionaryEntity entity: checkedLabels) {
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
        } else if (requestType == REQUEST_LOAD_LABEL_DICT) {
            showLoading();
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "mark_ylwk");
        }
        // The callback captures requestType, so the response is routed back with the type that
        // built the request.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(requestType, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // On failure only the network error display is triggered; no selection state
                // changes.
                showNetworkError();
            }
        });
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores both arguments and always uses dark status-bar text.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", -1);
        // Loads the post dictionary up front so showJobPicker has entries when tv_job is tapped.
        handleMessage2(REQUEST_LOAD_JOB_DICT);
    }

    @Override
    public void onSuccess2(int requestType, JSONObject response, String message, String... params) throws JSONException {
        if (requestType == REQUEST_LOAD_JOB_DICT) {
            // Appends to the parallel job lists in server order. A missing data, hosp_post or
            // dictLabel key throws JSONException out of this method.
            JSONObject jsonObject = response.getJSONObject("data");
            JSONArray jobs = jsonObject.getJSONArray("hosp_post");
            for (int i = 0; i<jobs.length(); i++) {
                jobJsonList.add(jobs.getJSONObject(i));
                jobLabels.add(jobs.getJSONObject(i).getString("dictLabel"));
            }
        } else if (requestType == REQUEST_SUBMIT) {
            // Announces the new authentication on the event bus and returns RESULT_OK to the
            // caller before closing.
            EventBus.getDefault().post(new HomeTjEvent(1));
            setResult(RESULT_OK);
            finish();
        } else if (requestType == REQUEST_LOAD_LABEL_DICT) {
            JSONArray jsonArray = response.getJSONObject("data").getJSONArray("mark_ylwk");
            // Each reload builds new entities. Ticks are restored by comparing dictLabel with
            // checkedLabels, because the stored entries are objects from an earlier list.
            labelList = JsonUtils.fromJsonList(jsonArray.toString(), DictionaryEntity.class);
            //若已选择标签，要默认选中
            if (checkedLabels.size() > 0) {
                for (DictionaryEntity entity: labelList) {
                    for (DictionaryEntity entity2: checkedLabels) {
                        if (TextUtils.equals(entity.getDictLabel(), entity2.getDictLabel())){
                            entity.setChecked(true);
                        }
                    }
                }
            }
            showLabelDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed child screen leaves every field unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Department picker result, from request code 2 in onClick.
            case 2: {
                String deptName = intent.getStringExtra("deptName");
                tvDept.setText(deptName);
                deptId = intent.getStringExtra("deptId");
            }break;
            // Hospital picker result. The hospital arrives as a JSON string, and its numeric id is
            // stored as text. The department is cleared because it was chosen under the previous
            // hospital.
            case 0x1021: {
                try {
                    JSONObject jsonObject = new JSONObject(intent.getStringExtra("hospital"));
                    tvHosp.setText(jsonObject.getString("hospName"));
                    hospId = jsonObject.getInt("id") + "";
                    tvDept.setText("");
                    deptId = "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }break;

            // Title picker result from MedicalJobAndTitleActivity.
            case 0x1053: {
                tvTitle.setText(intent.getStringExtra("titleName"));
                titleId = intent.getStringExtra("titleId");
            }break;
        }
    }

    /**初始化所有标签对话框*/
    public final void showLabelDialog() {
        // The dialog and its views are built once and reused. Back and outside touches cannot
        // cancel it, so only the cancel and finish buttons close it.
        if (labelDialog == null) {
            labelDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            dialogView = LayoutInflater.from(activity).inflate(R.layout.view_auth_label_list, null);
            labelDialog.setContentView(dialogView);
            labelDialog.setCanceledOnTouchOutside(false);
            labelDialog.setCancelable(false);
            rvJobs = dialogView.findViewById(R.id.rv_jobs);
            rvJobs.setLayoutManager(new CustomLinearLayoutManager(this));
            rvJobs.setHasFixedSize(true);
            rvJobs.setNestedScrollingEnabled(false);
            ((TextView) dialogView.findViewById(R.id.tv_dialog_title)).setText("选择职业");
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this::dismissLabelDialog);
            dialogView.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finish requires at least one label. It joins the checked entries with "/"
                    // and drops the trailing slash, so A then B gives "A/B".
                    if (checkedLabels.size() > 0) {
                        labelDialog.dismiss();
                        StringBuilder sb = new StringBuilder();
                        for (DictionaryEntity entity: checkedLabels) {
                            if (!entity.isChecked()) continue;
                            sb.append(entity.getDictLabel()).append("/");
                        }
                        sb.deleteCharAt(sb.length() - 1);
                        tvLabel.setText(sb.toString());
                    } else {
                        ToastUtils.show(activity, "请选择职业");
                    }
                }
            });
        }
        labelDialog.show();
        // Runs after show, so the adapter is created on first display and given the latest
        // labelList on later ones.
        initLabelAdapter();
    }

    private void dismissLabelDialog(View view) {
        labelDialog.dismiss();
    }

    /**
     * The first call creates the adapter and its click handler. Later calls only swap in
     * labelList, which may be a new list after a reload.
     */
    public final void initLabelAdapter() {
        if (labelAdapter == null) {
            labelAdapter = new AuthLabelAdapter(this, labelList);
            rvJobs.setAdapter(labelAdapter);
            labelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Toggles the tapped entry, redraws that row, then mirrors the change in
                    // checkedLabels.
                    labelList.get(position).setChecked(!labelList.get(position).isChecked());
                    labelAdapter.notifyItemChanged(position);
                    if (labelList.get(position).isChecked()) {
                        checkedLabels.add(labelList.get(position));
                    } else {
                        // Finds the stored entry by dictLabel, since it may be an object from an
                        // earlier list. The loop stops right after the removal, so the set is
                        // never iterated after being modified.
                        for (DictionaryEntity entity: checkedLabels) {
                            if (TextUtils.equals(entity.getDictLabel(), labelList.get(position).getDictLabel())) {
                                checkedLabels.remove(entity);
                                break;
                            }
                        }
                    }
                }
            });
        } else {
            labelAdapter.setList(labelList);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_hosp, R.id.tv_dept, R.id.tv_job, R.id.tv_title, R.id.tv_label, R.id.btn_submit})
    public void onClick(View view) {
        // The request codes 0x1021, 2 and 0x1053 used here must match the cases in
        // onActivityResult.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_hosp: {
                Intent intent1 = new Intent(this, ChooseHospitalActivity.class);
                intent1.putExtra("tag", "hospital");
                startActivityForResult(intent1, 0x1021);
            }break;

            case R.id.tv_dept:
                // The department list depends on the hospital, so it stays blocked until a
                // hospital is chosen. hospId is parsed back to an int for the child screen.
                if (TextUtils.isEmpty(hospId)) {
                    ToastUtils.show(this, "请先选择医院");
                    return;
                }
                Intent intent2 = new Intent(this, ChooseDept2Activity.class);
                intent2.putExtra("hospId", Integer.valueOf(hospId));
                intent2.putExtra("hospName", tvHosp.getText().toString());
                startActivityForResult(intent2, 2);
                break;

            case R.id.tv_job:
                showJobPicker();
                break;
            case R.id.tv_title:
                openActivityForResult(MedicalJobAndTitleActivity.class, null, 0x1053);
                break;
            case R.id.tv_label:
                // Reuses labels that are already loaded. Otherwise it fetches them, and onSuccess2
                // opens the dialog when they arrive.
                if (labelList != null && labelList.size() >= 1) showLabelDialog();
                else handleMessage2(REQUEST_LOAD_LABEL_DICT);
                break;
            case R.id.btn_submit:
                // Nothing is sent unless every field passes isBackEnabled.
                if (!isBackEnabled()) return;
                handleMessage2(REQUEST_SUBMIT);
                break;
        }
    }

    /**
     * Builds a new single-column picker over jobLabels on each call. The chosen options1 indexes
     * jobJsonList to set both the shown text and postId.
     */
    public final void showJobPicker() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    tvJob.setText(jobJsonList.get(options1).getString("dictLabel"));
                    postId = jobJsonList.get(options1).getString("dictValue");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setTitleText("选择职务")
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(activity, R.color.gray_9))
                .isDialog(true)
                .build();
        optionsPickerView.setPicker(jobLabels, null, null);
        optionsPickerView.show();
    }
}
