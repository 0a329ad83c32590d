/*
 * Collects an employer, department, job and a set of labels on a profile-completion screen, then
 * posts them as one authentication record. The intent extra "type" chooses which dictionary types
 * are fetched and which authType is sent. handleMessage2 builds and posts the request for one of
 * three request codes, and onSuccess2 receives the reply under the same code: it opens the job
 * picker, opens the label bottom sheet, or announces success and closes. Labels are tracked in
 * three places: the checked flag on each labelOptions entry, the pending selectedLabels set, and
 * committedLabels, which holds the set last confirmed in the sheet and is restored when the sheet
 * is cancelled.
 */
package com.gartero.chat.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.adapter.AuthLabelAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.event.HomeTjEvent;
import com.gartero.chat.utils.KeyboardUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import api.ApiUrls;

import json.JsonUtils;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImproveHealthAndCommonInfoActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    /**
     * Read from the intent in initView2 and -1 when the extra is absent. In that case the job and
     * submit branches of handleMessage2 add neither dictType nor authType.
     */
    public int type;

    /**
     * Request codes passed to handleMessage2 and echoed back as responseCode in onSuccess2, so
     * they must stay distinct.
     */
    public final int requestJobDict = 6;
    public final int requestSubmit = 7;
    public final int requestLabelDict = 8;

    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.et_comp)
    ClearEditText etComp;
    @BindView(R.id.tv_three)
    TextView tvthree;
    @BindView(R.id.et_dept)
    ClearEditText etDept;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.et_job)
    ClearEditText etJob;
    /**
     * This id comes from the app's R class. The onClick case must use the same id.
     */
    @BindView(com.gartero.chat.R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_label)
    TextView tvLabel;

    /**
     * Serves as the submit gate in onClick. It returns false with a toast when the trimmed company
     * text is blank or tvLabel is empty. tvLabel is only filled by a confirm in the label sheet,
     * so at least one confirm is needed before submitting.
     */
    @Override
    public boolean isBackEnabled() {
        if(TextUtils.isEmpty(etComp.getText().toString().trim())){
            ToastUtils.show(this,"请填写工作单位");
            return false;
        }
        if(TextUtils.isEmpty(tvLabel.getText().toString())){
            ToastUtils.show(this,"至少选择一个标签");
            return false;
        }

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_improve_health_and_common_info;
    }

    public List<DictionaryEntity> jobOptions;
    /**
     * Key of the array under "data" in the job dictionary reply. It is set before the request is
     * sent so that onSuccess2 reads the matching array.
     */
    public String dictType;
    /**
     * Value of the option last chosen in the job picker; that option's label is shown in tvJob.
     */
    public String jobValue;

    /**
     * 标签
     */
    public List<DictionaryEntity> labelOptions;
    public BottomSheetDialog labelDialog;
    public View dialogView;
    public RecyclerView labelRecycler;
    public AuthLabelAdapter labelAdapter;
    /**
     * Pending label choice, edited by taps in the sheet and kept in insertion order; its contents
     * are what submit sends.
     */
    public LinkedHashSet<DictionaryEntity> selectedLabels = new LinkedHashSet<>();
    /**
     * Snapshot of selectedLabels taken at the last confirm, used to roll back the pending set on
     * cancel.
     */
    private final LinkedHashSet<DictionaryEntity> committedLabels = new LinkedHashSet<>();
    public String labelType = "";

    @Override
    public void handleMessage2(int what, String... args) {
        // A fresh map is built on every call, so a key from an earlier request, such as dictType,
        // never leaks into the submit body.
        dataMap = new HashMap<>();
        if (what == requestJobDict) {
            showLoading();

            cachedString = ApiUrls.dictListUrl;

            if (type == 1) {
                dictType = "dem_post";
                dataMap.put("dictType", "dem_post");
            } else if (type == 2) {
                dictType = "other_post";
                dataMap.put("dictType", "other_post");
            }
        } else if (what == requestSubmit) {
            showLoading();
            cachedString = ApiUrls.authInfoAddUrl;

            if (type == 1) {
                dataMap.put("authType", "2");
            } else if (type == 2) {
                dataMap.put("authType", "3");
            }
            dataMap.put("compName", etComp.getText().toString().trim());
            dataMap.put("compDeptName", etDept.getText().toString().trim());
            dataMap.put("compPostName", etJob.getText().toString().trim());

            // Labels are sent as a JSON array string under "label". For example, two labels become
            // [{"dictLabel":..,"dictValue":..},{..}]. The key is left out when the set is empty or
            // a JSONException occurs.
            if (selectedLabels.size() > 0) {
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (DictionaryEntity option : selectedLabels) {
                        JSONObject json = new JSONObject();
                        json.put("dictLabel", option.getDictLabel());
                        json.put("dictValue", option.getDictValue());
                        jsonArray.put(json);
                    }

                    dataMap.put("label", jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (what == requestLabelDict) {
            showLoading();
            cachedString = ApiUrls.dictListUrl;

            if (type == 1) {
                labelType = "mark_jkwk";
                dataMap.put("dictType", "mark_jkwk");
            } else {
                labelType = "mark_qtwk";
                dataMap.put("dictType", "mark_qtwk");
            }
        }

        // The captured what routes the reply by the code that made the request. On error,
        // showNetworkError is called in place of dismissLoading.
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

                handleResponseString(what, response.body());
            }
        });
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Both parameters are ignored, and the status bar always gets dark icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // Only type 1 relabels the company field and its hint.
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            tvthree.setText("所在单位");
            etComp.setHint("请填写所在单位");
        }

        //输入框取消聚焦时键盘收起
        etComp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtils.hideKeyboard(activity, etComp);
                }
            }
        });

    }

    @Override
    public void onSuccess2(int responseCode, JSONObject json, String dataString, String... args) throws JSONException {
        if (responseCode == requestJobDict) {
            // The reply is read as data[dictType], so dictType must still hold the value set when
            // this request was built.
            JSONArray dict = json.getJSONObject("data").getJSONArray(dictType);
            jobOptions = JsonUtils.fromJsonList(dict.toString(), DictionaryEntity.class);
            showJobPicker();
        } else if (responseCode == requestSubmit) {
            // Notifies listeners with HomeTjEvent(1), sets RESULT_OK for the caller, then closes
            // the screen.
            EventBus.getDefault().post(new HomeTjEvent(1));
            setResult(RESULT_OK);
            finish();
        } else if (responseCode == requestLabelDict) {
            JSONArray dict = json.getJSONObject("data").getJSONArray(labelType);
            labelOptions = JsonUtils.fromJsonList(dict.toString(), DictionaryEntity.class);

            // A freshly parsed list holds new objects, so pending choices are re-marked by
            // matching dictLabel. For example, if "A" is pending, the new option "A" is set
            // checked.
            if (selectedLabels.size() > 0) {
                for (DictionaryEntity option : labelOptions) {
                    for (DictionaryEntity selected : selectedLabels) {
                        if (TextUtils.equals(option.getDictLabel(), selected.getDictLabel())) {
                            option.setChecked(true);
                        }
                    }
                }
            }
            showLabelDialog();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_job, R.id.tv_label, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.btn_submit:
                // Validation must pass before the submit request is built.
                if(!isBackEnabled()){
                    return;
                }
                handleMessage2(requestSubmit);
                break;
            case R.id.tv_job:
                KeyboardUtils.hideKeyboard(activity, etComp);
                // The job list is fetched lazily on the first click and reused on later clicks. A
                // failed or empty load triggers a fetch again on the next click.
                if (jobOptions == null || jobOptions.size() < 1) {
                    handleMessage2(requestJobDict);
                } else {
                    showJobPicker();
                }

                break;
            case R.id.tv_label:
                // Same lazy fetch as the job list. The sheet opens from onSuccess2 after the load
                // finishes.
                if (labelOptions == null || labelOptions.size() < 1) {
                    handleMessage2(requestLabelDict);
                } else {
                    showLabelDialog();
                }
                break;
        }
    }

    public final void showJobPicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                tvJob.setText(jobOptions.get(options1).getDictLabel());
                jobValue = jobOptions.get(options1).getDictValue();
            }
        })
                .setTitleText("选择职务")
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(activity, R.color.gray_9))
                .setOutSideCancelable(true)
                .build();

        // A single-level picker: the second and third levels are null.
        pvOptions.setPicker(jobOptions, null, null);
        pvOptions.show();
    }

    /**
     * 显示选择标签对话框
     */
    public final void showLabelDialog() {
        // The sheet is built once and reused. Outside taps and back cannot close it, so only the
        // cancel and commit buttons dismiss it.
        if (labelDialog == null) {
            labelDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            dialogView = LayoutInflater.from(activity).inflate(R.layout.view_auth_label_list, null);
            labelDialog.setContentView(dialogView);
            labelDialog.setCanceledOnTouchOutside(false);
            labelDialog.setCancelable(false);

            labelRecycler = dialogView.findViewById(R.id.rv_jobs);
            labelRecycler.setLayoutManager(new CustomLinearLayoutManager(this));
            labelRecycler.setHasFixedSize(true);
            labelRecycler.setNestedScrollingEnabled(false);

            ((TextView) dialogView.findViewById(R.id.tv_dialog_title)).setText("选择职业");
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismissDialog(view));

            dialogView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Joins the checked pending labels with "/", e.g. A and B become "A/B" after
                    // the trailing slash is deleted. It then snapshots the pending set as
                    // committed. With nothing pending, the sheet stays open and shows a toast.
                    if(selectedLabels.size()>0){
                        labelDialog.dismiss();

                        StringBuilder json = new StringBuilder();
                        for (DictionaryEntity option : selectedLabels) {
                            if(option.isChecked()){
                                json.append(option.getDictLabel());
                                json.append("/");
                            }
                        }
                        json.deleteCharAt(json.length()-1);
                        tvLabel.setText(json.toString());
                        committedLabels.clear();
                        committedLabels.addAll(selectedLabels);
                    }else{
                        ToastUtils.show(activity,"请选择职业");
                    }
                }
            });
        }

        //渲染标签列表
        labelDialog.show();
        // Runs after show on every open: the first call creates the adapter, and later calls reset
        // its list.
        initLabelAdapter();
    }

    /**
     * Cancel rolls the pending set back to the last committed one and re-syncs the checked flags
     * through DictionaryEntity.checkPicked before refreshing the list.
     */
    private void dismissDialog(View view) {
        selectedLabels.clear();
        selectedLabels.addAll(committedLabels);
        DictionaryEntity.checkPicked(labelOptions, committedLabels);
        labelAdapter.notifyDataSetChanged();
        labelDialog.dismiss();
    }

    public final void initLabelAdapter() {
        if (labelAdapter == null) {
            labelAdapter = new AuthLabelAdapter(this, labelOptions);
            labelRecycler.setAdapter(labelAdapter);

            labelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Toggles the tapped option. On uncheck, the first pending entry with the same
                    // dictLabel is removed; matching goes by label because the pending entity may
                    // come from an earlier list. The break stops iteration right after removing
                    // from the set being iterated.
                    labelOptions.get(position).setChecked(!labelOptions.get(position).isChecked());
                    labelAdapter.notifyItemChanged(position);
                    if (!labelOptions.get(position).isChecked()) {
                        for (DictionaryEntity option : selectedLabels) {
                            if (TextUtils.equals(option.getDictLabel(),
                                    labelOptions.get(position).getDictLabel())) {
                                selectedLabels.remove(option);
                                break;
                            }
                        }
                    } else {
                        selectedLabels.add(labelOptions.get(position));
                    }
                }
            });
        } else {
            // Replaces the adapter's data with the current labelOptions, which onSuccess2 may have
            // reloaded.
            labelAdapter.setList(labelOptions);
        }
    }
}
