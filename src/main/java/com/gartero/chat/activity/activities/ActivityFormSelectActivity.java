/*
 * Lets the user pick form items fetched from the server for a given linkId and linkType, restoring
 * earlier picks passed in the launching intent. Tapping a row does one of three things by its
 * type: a "vcheck" row opens a bottom-sheet multi-select of dictionary values, a "voptions" row
 * starts ApplyAssActivity to choose organisations, and any other row simply toggles. Each path
 * ends by checking or unchecking its row, updating the shared selectedForms set, and enabling the
 * submit button only while that set is non-empty. Submit returns the chosen forms, jobs and
 * organisations, plus the names of the last tapped vcheck and voptions rows, as the activity
 * result.
 */
package com.gartero.chat.activity.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.activity.find.ApplyAssActivity;
import com.gartero.chat.adapter.ActivityFormSelectAdapter;
import com.gartero.chat.adapter.JobFormAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.ActivityFormEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ActivityFormSelectActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(com.gartero.chat.R.id.rv_form)
    RecyclerView rvForm;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    List<ActivityFormEntity> initialFormList; //已选基础资料列表
    ArrayList<String> initialJobList; //已选基础资料职务列表
    ArrayList<String> orgList; //已选基础资料机构列表

    private ActivityFormSelectAdapter formAdapter;
    /**
     * The switches in handleMessage2 and onSuccess2 use the literal values 6, 7 and 8, so these
     * constants and those cases must stay in step.
     */
    private final int requestCodeForm = 6; //基础资料列表
    private final int requestCodeOrg = 7;
    private final int requestCodeDict = 8; //字典列表
    private BottomSheetDialog bottomSheetDialog;
    private View jobListView;
    private RecyclerView jobsRecycler;
    private JobFormAdapter dictAdapter;
    private List<DictionaryEntity> dictEntities;
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * updateSelection writes the dialog's outcome back to the row at this index.
     */
    private int selectedIndex; //条目选择下标
    /**
     * Read when ApplyAssActivity returns, so it must still point at the "voptions" row that
     * launched it.
     */
    private int pendingIndex; //机构列表选择下标
    private String label;
    /**
     * Insertion-ordered, so the submitted list follows the order in which rows were first
     * selected.
     */
    private LinkedHashSet<ActivityFormEntity> selectedForms = new LinkedHashSet<>(); //记录选择的列表
    /**
     * Holds dictValue strings; one set serves every "vcheck" row, because the dictionary is
     * fetched only once.
     */
    private LinkedHashSet<String> selectedJobs = new LinkedHashSet<>(); //记录选择的职务
    private List<ActivityFormEntity> formEntities; //基础资料列表
    private String jobType;
    private String orgType;
    private String linkId; //关联Id
    private String linkType; //关联类型

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_form_select;
    }

    @Override
    public void handleMessage2(int requestCode, String... params) {
        // A fresh map per call, since dataMap and cachedString are shared fields reused by every
        // request.
        dataMap = new HashMap<>();
        switch (requestCode) {
            case 6:
                showLoading();
                cachedString = ApiUrls.demaBasicFormUrl;
                dataMap.put("linkId", linkId);
                dataMap.put("linkType", linkType);
                break;
            case 7:
                break;
            case 8:
                showLoading();
                cachedString = ApiUrls.dictListUrl;
                // params[0] is the row's query code; onSuccess2 reads the same value back as the
                // key of the response array.
                dataMap.put("dictType", params[0]);
                break;
        }
        // The loading shown above is dismissed in both callbacks; the body and the original params
        // are passed on so the response branch can match the request.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                dismissLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(requestCode, response.body(), params);
            }

        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        titleBottomDivider.setVisibility(View.GONE);
        // Any of these extras may be absent, leaving its field null; the two restore lists are
        // null-checked before use.
        initialFormList = (List<ActivityFormEntity>) getIntent().getSerializableExtra("formList");
        initialJobList = (ArrayList<String>) getIntent().getStringArrayListExtra("jobList");
        orgList = (ArrayList<String>) getIntent().getStringArrayListExtra("orgList");
        linkType = getIntent().getStringExtra("linkType");
        linkId = getIntent().getStringExtra("linkId");

        rvForm.setLayoutManager(new CustomLinearLayoutManager(this));
        // Loads the form items; the adapter is built only once the response arrives, in
        // initFormList.
        handleMessage2(requestCodeForm);
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject response, String message, String... params) throws JSONException {
        switch (requestCode) {
            case 6:
                formEntities = JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("list").toString(),
                        ActivityFormEntity.class);
                // Submit is enabled from the incoming list alone, before any matching is done.
                if (initialFormList != null && initialFormList.size() > 0) {
                    btnSubmit.setEnabled(true);
                    // Matching is by name: every fetched item whose name equals any earlier pick
                    // is checked and added to selectedForms.
                    for (ActivityFormEntity form : initialFormList) {
                        for (ActivityFormEntity entity : formEntities) {
                            if (TextUtils.equals(form.getName(), entity.getName())) {
                                entity.setChecked(true);
                                selectedForms.add(entity);
                            }
                        }
                    }
                }
                initFormList();
                break;
            case 7:
                break;
            case 8:
                // If there is no array for this dict type, return without showing the picker;
                // loading was already dismissed.
                if (response.getJSONObject("data").isNull(params[0])) return;
                dictEntities = JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray(params[0]).toString(),
                        DictionaryEntity.class);
                if (initialJobList != null && initialJobList.size() > 0) {
                    //恢复之前已选的职务
                    for (String s : initialJobList) {
                        // Each earlier job stays in selectedJobs even when no fetched dictValue
                        // matches it, so it is still returned on submit.
                        selectedJobs.add(s);
                        for (DictionaryEntity entity0 : dictEntities) {
                            if (TextUtils.equals(s, entity0.getDictValue())) {
                                entity0.setChecked(true);
                            }
                        }
                    }
                }
                // label was set by the row tap that triggered this request.
                showPickerDialog(label);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 4184 is the request code used when a "voptions" row starts ApplyAssActivity.
                case 4184:
                    if (data == null) return;
                    // The returned list replaces the shared orgList, which is what submit sends
                    // and what the next launch passes in.
                    orgList = data.getStringArrayListExtra("orgList");
                    // Example: an empty list unchecks the row at pendingIndex and, if that was the
                    // only selection, disables submit.
                    if (orgList != null && orgList.size() > 0) {
                        formEntities.get(pendingIndex).setChecked(true);
                        selectedForms.add(formEntities.get(pendingIndex));
                    } else {
                        formEntities.get(pendingIndex).setChecked(false);
                        selectedForms.remove(formEntities.get(pendingIndex));
                    }
                    formAdapter.notifyItemChanged(pendingIndex);
                    if (selectedForms.size() > 0) {
                        btnSubmit.setEnabled(true);
                    } else {
                        btnSubmit.setEnabled(false);
                    }
                    break;
            }
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_close, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.gartero.chat.R.id.iv_close:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                break;
            case R.id.btn_submit:
                Intent intent = new Intent();
                // The sets are copied to ArrayLists in insertion order; orgList is sent as is and
                // may be null; jobType and orgType stay null if no such row was tapped.
                intent.putExtra("formList", new ArrayList<>(selectedForms));
                intent.putStringArrayListExtra("jobList", new ArrayList<>(selectedJobs));
                intent.putStringArrayListExtra("orgList", orgList);
                intent.putExtra("jobType", jobType);
                intent.putExtra("orgType", orgType);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void initFormList() {
        // The listener is attached only on the first build; later calls just swap the list.
        if (formAdapter == null) {
            formAdapter = new ActivityFormSelectAdapter(this, formEntities);
            rvForm.setAdapter(formAdapter);
            formAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
                    // For a vcheck row, remember the row, then either fetch the dictionary using
                    // the row's query code or reopen the existing picker.
                    if (TextUtils.equals("vcheck", formEntities.get(position).getType())) { //选择
                        selectedIndex = position;
                        jobType = formEntities.get(position).getName();
                        label = formEntities.get(position).getLable();
                        // Only the first vcheck tap triggers a fetch; later taps, even on another
                        // vcheck row, reuse the same dictionary and selectedJobs.
                        if (dictEntities == null) {
                            handleMessage2(requestCodeDict, formEntities.get(position).getQueryCode());
                        } else {
                            showPickerDialog(label);
                        }
                    } else if (TextUtils.equals("voptions", formEntities.get(position).getType())) { //选择机构
                        // The current orgList is passed so the picker can start from the earlier
                        // choice; the outcome arrives in onActivityResult.
                        pendingIndex = position;
                        orgType = formEntities.get(position).getName();
                        Bundle bundle = new Bundle();
                        bundle.putString("queryCode", formEntities.get(position).getQueryCode());
                        bundle.putString("lable", formEntities.get(position).getLable());
                        bundle.putStringArrayList("orgList", orgList);
                        openActivityForResult(ApplyAssActivity.class, bundle, 4184);
                    } else {
                        // Plain rows toggle at once and keep submit in step with selectedForms.
                        boolean isChecked = formEntities.get(position).isChecked();
                        formEntities.get(position).setChecked(!isChecked);
                        if (formEntities.get(position).isChecked()) {
                            selectedForms.add(formEntities.get(position));
                        } else {
                            selectedForms.remove(formEntities.get(position));
                        }
                        if (selectedForms.size() > 0) {
                            btnSubmit.setEnabled(true);
                        } else {
                            btnSubmit.setEnabled(false);
                        }
                        formAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else {
            formAdapter.setList(formEntities);
        }
    }

    //对弹窗内的岗位列表初始化
    private void initDictList() {
        // jobsRecycler exists only after showPickerDialog has built the dialog, which is why this
        // runs from there.
        if (dictAdapter == null) {
            dictAdapter = new JobFormAdapter(this, dictEntities);
            jobsRecycler.setAdapter(dictAdapter);
            dictAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Toggling only edits selectedJobs; the form row is updated later, when the
                    // dialog is dismissed.
                    dictEntities.get(position).setChecked(!dictEntities.get(position).isChecked());
                    dictAdapter.notifyItemChanged(position);
                    if (dictEntities.get(position).isChecked()) {
                        selectedJobs.add(dictEntities.get(position).getDictValue());
                    } else {
                        selectedJobs.remove(dictEntities.get(position).getDictValue());
                    }
                }

            });
        } else {
            dictAdapter.setList(dictEntities);
        }

    }

    private void showPickerDialog(String lable) {
        // The dialog is built once and reused, so its title comes from the label of the first call
        // only.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(activity, com.gartero.chat.R.style.BottomSheetDialog);
            jobListView = LayoutInflater.from(activity).inflate(com.gartero.chat.R.layout.view_activity_job_list, null);
            bottomSheetDialog.setContentView(jobListView);
            // The dialog can't be closed by back press or outside touch, so the two cancel
            // controls are the only way out, and each close runs updateSelection.
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            bottomSheetDialog.setCancelable(false);

            jobsRecycler = jobListView.findViewById(com.gartero.chat.R.id.rv_jobs);
            jobsRecycler.setLayoutManager(new CustomLinearLayoutManager(this));
            jobsRecycler.setHasFixedSize(true);
            jobsRecycler.setNestedScrollingEnabled(false);

            TextView dialogTitle = jobListView.findViewById(com.gartero.chat.R.id.tv_dialog_title);
            dialogTitle.setText("选择" + lable);
            jobListView.findViewById(com.gartero.chat.R.id.tv_cancel).setOnClickListener(this::dismissDialog); //取消选择
            jobListView.findViewById(com.gartero.chat.R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                }
            }); //取消选择
            // Nothing is reverted: any dismissal, including through a cancel control, keeps the
            // toggled jobs.
            bottomSheetDialog.setOnDismissListener(this::updateSelection); //关闭时应用选择
        }
        bottomSheetDialog.show();
        // Runs after show so the list is bound, or rebound, to the current dictEntities.
        initDictList();
    }

    /**
     * The signature matches View.OnClickListener so it can be passed as a method reference.
     */
    private void dismissDialog(View view) {
        bottomSheetDialog.dismiss();
    }

    private void updateSelection(DialogInterface dialogInterface) {
        // Example: if the user unchecks every job, the set is empty, so the row at selectedIndex
        // is unchecked and removed, and submit turns off unless another row is still selected.
        if (selectedJobs.size() > 0) {
            formEntities.get(selectedIndex).setChecked(true);
            selectedForms.add(formEntities.get(selectedIndex));
        } else {
            formEntities.get(selectedIndex).setChecked(false);
            selectedForms.remove(formEntities.get(selectedIndex));
        }
        if (selectedForms.size() > 0) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
        formAdapter.notifyItemChanged(selectedIndex);
    }

}
