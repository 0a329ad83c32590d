/*
 * Lets the user pick a job type and then a professional title from two server dictionary lists,
 * and hands both picks back to the calling screen. On start the job-type dictionary is fetched.
 * When it arrives, the first job type is preselected and the title dictionary for that job is
 * fetched using its value. Tapping another job type moves the selection and fetches titles again.
 * Tapping a title packs the chosen job, title and remark into the result and closes. jobId,
 * jobName and remark are shared by both lists' click handlers, so the title request and the result
 * reflect the last job selected.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.JobTitleAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

public class MedicalJobAndTitleActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_job)
    RecyclerView rvJob;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;

    /**
     * Adapter and backing list for the job-type column. jobList is replaced on each job-type
     * reply, and the click handler reads it by tapped position.
     */
    public JobTitleAdapter jobAdapter;
    public List<DictionaryEntity> jobList;
    public JobTitleAdapter titleAdapter;
    public List<DictionaryEntity> titleList;

    /**
     * Request codes that tag which dictionary is being fetched. handleMessage2 and onSuccess2 both
     * branch on them, and a code matching neither branch adds no parameters.
     */
    public final int jobTypeCode = 0x7;

    public final int titleCode = 0x8;

    /**
     * Current selection, filled from the preselected or tapped entries and copied into the result
     * intent when a title is tapped.
     */
    public String jobId;
    public String jobName;
    public String titleId;
    public String titleName;
    public String remark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_job_and_title;
    }

    @Override
    public void handleMessage2(int code, String... result) {
        // A fresh map per call keeps a job-type request from carrying over the 'to' parameter of
        // an earlier title request.
        dataMap = new HashMap<>();
        showLoading();
        if (code == jobTypeCode) {
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "hosp_title_type");
        } else if (code == titleCode) {
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "hosp_title");
            // The title dictionary is filtered by the selected job value, so jobId must be set
            // before this code is sent.
            dataMap.put("to", jobId);
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                dismissLoading();
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The same code travels with the body, so job-type and title replies can be
                // handled differently.
                handleResponseString(code, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("选择职称");
        handleMessage2(jobTypeCode);
    }

    @Override
    public void onSuccess2(int code, JSONObject data, String msg, String... result) throws JSONException {
        if (code == jobTypeCode) {
            // The first parsed entry is preselected and becomes the current job, so the
            // hosp_title_type array must hold at least one item.
            jobList = JsonUtils.fromJsonList(data.getJSONObject("data").getJSONArray("hosp_title_type").toString(), DictionaryEntity.class);
            jobList.get(0).setSelected(true);
            jobId = jobList.get(0).getDictValue();
            jobName = jobList.get(0).getDictLabel();
            remark = jobList.get(0).getRemark();
            jobAdapter = new JobTitleAdapter(this, jobList, 1);
            rvJob.setLayoutManager(new CustomLinearLayoutManager(this));
            rvJob.setAdapter(jobAdapter);
            // Titles are requested only after jobId holds the preselected value, because the title
            // request sends it as 'to'.
            handleMessage2(titleCode);
            jobAdapter.setOnItemClickListener((a, v, p) -> {
                jobId = jobList.get(p).getDictValue();
                jobName = jobList.get(p).getDictLabel();
                remark = jobList.get(p).getRemark();
                // Only the tapped row stays selected. For example, tapping position 2 while 0 was
                // selected sets 2, clears 0, and then the whole list is redrawn.
                for (int i = 0; i < jobList.size(); i++) {
                    if (i == p) {
                        jobList.get(i).setSelected(true);
                    } else {
                        if (jobList.get(i).isSelected()) {
                            jobList.get(i).setSelected(false);
                        }
                    }
                }
                jobAdapter.notifyDataSetChanged();

                // Each job tap fetches titles for the new jobId and replaces the title column's
                // data.
                handleMessage2(titleCode);
            });
        } else if (code == titleCode) {
            titleList = JsonUtils.fromJsonList(data.getJSONObject("data").getJSONArray("hosp_title").toString(), DictionaryEntity.class);
            setupTitleList();
        }
    }

    public final void setupTitleList() {
        // The adapter and its click handler are created on the first title reply only; later
        // replies just swap in the new list.
        if (titleAdapter == null) {
            titleAdapter = new JobTitleAdapter(this, titleList, 2);
            rvTitle.setLayoutManager(new CustomLinearLayoutManager(this));
            rvTitle.setAdapter(titleAdapter);
            titleAdapter.setOnItemClickListener((a, v, p) -> {
                // This reads the titleList field, so a tap uses the latest reply's list rather
                // than the list present when the handler was attached.
                titleId = titleList.get(p).getDictValue();
                titleName = titleList.get(p).getDictLabel();

                Intent intent = new Intent();
                intent.putExtra("jobId", jobId);
                intent.putExtra("jobName", jobName);
                intent.putExtra("titleId", titleId);
                intent.putExtra("titleName", titleName);
                intent.putExtra("remark", remark);
                // Returns RESULT_OK with the tapped title and the current job fields, taken from
                // the last job tap or from the preselected first entry, then closes.
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            titleAdapter.setNewData(titleList);
            titleAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(){
        finish();
    }
}
