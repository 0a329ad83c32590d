/*
 * Runs the screen where a case is submitted for a multidisciplinary (MDT) discussion, with the
 * option of also entering it in matches. initView2 reads the case from the intent and, unless
 * presetTeamName is set, asks the server whether any match exists to decide if the match views
 * show. The user picks a team (request 1) and optionally matches (request 2); onActivityResult
 * keeps the results in consultId and matchIds. Submit posts everything through handleMessage2(1),
 * stores orderId, and then either opens the discussion details or, for exactly one match, goes
 * through loadFormInfo to choose between the enlist screen and the details.
 */
package com.gartero.chat.activity.mcase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import api.ApiUrls;

import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.comp.SignCompForMdtActivity;
import com.gartero.chat.activity.mdt.DiscussDetailActivity;
import com.gartero.chat.activity.mdt.TeamSelectActivity;
import com.gartero.chat.activity.my.CustomerActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.R;

import network.HttpClient;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 描述：
 *  </br>发起MDT
 * </pre>
 */
public class MedicalMDTActivity extends BaseCommonActivity {
    @BindView(R.id.tv_team_name)
    TextView tv_team_name;//当前选中的专科或团队
    @BindView(R.id.btn_submit)
    Button btnSubmit;//提交
    @BindView(R.id.tv_active)
    TextView tv_active;
    @BindView(R.id.tv_match_star)
    TextView tv_match_star;
    @BindView(R.id.switch_one)
    Switch switch_one;//开关
    @BindView(R.id.tv_hint_two)
    TextView tv_hint_two;
    @BindView(R.id.tv_already_active)
    TextView tv_already_active;
    @BindView(R.id.tv_one)
    TextView tv_one;

    /**
     * Filled from data.hasForm by loadFormInfo; 0 sends the user to the enlist screen after a
     * submit, any other value to the discussion details.
     */
    public int hasForm;
    /**
     * Taken from data.no when the response has it, otherwise keeps its previous value; passed to
     * the enlist screen.
     */
    public String serialNo;
    public String consultId;//会诊队ID

    public String caseNo;
    public String caseId;
    /**
     * Rebuilt on each submit and read again in the submit callback to decide whether exactly one
     * match was chosen.
     */
    public StringBuilder matchIdsBuilder;
    /**
     * Set from the "list" extra of the match picker and cleared when the switch is turned off, so
     * an unchecked switch submits no match ids.
     */
    public ArrayList<String> matchIds;
    public String presetTeamName;
    /**
     * Becomes true only after a successful submit; loadFormInfo navigates only when it is true.
     */
    public boolean submitted = false;
    public String orderId;
    /**
     * Replaced with a fresh map on every handleMessage2 call, so values from an earlier request
     * never leak into the next.
     */
    public Map<String, Object> params;
    public String requestUrl;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_medical_mdt;
    }

    /**
     * The what code picks the request: 0 counts the available matches (page 1), 1 submits the case
     * with team, switch state and match ids.
     */
    @Override
    public void handleMessage2(int what, String... strings) {
        params = new HashMap<>();
        if (what == 0) {
            //查询当前是否有可用的比赛
            requestUrl = ApiUrls.mdtListNewsMatchUrl;
            params.put("page", "1");
        } else if (what == 1) {
            requestUrl = ApiUrls.setTeamByCaseIdUrl;
            params.put("caseId", caseId);
            params.put("caseNo", caseNo);
            //判断当前时候参加比赛
            if (switch_one.isChecked()) {
                // Checked switch sends type 0, unchecked sends type 1.
                params.put("type", "0");
            } else {
                params.put("type", "1");
            }
            matchIdsBuilder = new StringBuilder();
            // Joins the ids with commas and drops the trailing one, so ["7","9"] becomes "7,9"; a
            // null or empty list leaves "". The guard keeps deleteCharAt from running on an empty
            // builder, which would throw.
            if (matchIds != null && matchIds.size() > 0) {
                for (String id : matchIds) {
                    matchIdsBuilder.append(id).append(",");
                }
                matchIdsBuilder.deleteCharAt(matchIdsBuilder.length() - 1);
            }
            params.put("matchIds", matchIdsBuilder.toString());
            params.put("consultId", consultId);
        }
        showLoading();
        HttpClient.post(this, requestUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                dismissLoading();
                // Only a failed match query hides the match views; a failed submit just ends the
                // loading state.
                if (what == 0) {
                    setMatchViewsVisible(false);
                }
            }

            @Override
            public void onSuccess(@NotNull JSONObject obj, @NotNull String msg, Map<String, Object> headers) throws JSONException {
                dismissLoading();
                if (what == 0) {
                    JSONObject data = obj.getJSONObject("data");
                    // getInt throws JSONException when totalNum is missing.
                    int totalNum = data.getInt("totalNum");
                    // Any totalNum of 1 or more shows the match views. A failed query hides
                    // them.
                    if (totalNum < 1) {
                        setMatchViewsVisible(false);
                    } else {
                        setMatchViewsVisible(true);
                    }
                } else if (what == 1) {
                    ToastUtils.show(MedicalMDTActivity.this, msg);
                    // Stored before any navigation because both this branch and loadFormInfo hand
                    // orderId to the details screen.
                    orderId = obj.getJSONObject("data").getString("orderId");
                    // Must be set before loadFormInfo runs, or its callback would skip navigation.
                    submitted = true;
                    //加载结果
                    if (matchIdsBuilder.length() > 0 && !matchIdsBuilder.toString().contains(",")) {
                        // Exactly one id such as "7" is checked for a form; "7,9" or "" goes
                        // straight to the details and closes this screen.
                        loadFormInfo(matchIdsBuilder.toString());
                    } else {
                        Intent intent = new Intent(MedicalMDTActivity.this, DiscussDetailActivity.class).putExtra("orderId", orderId);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });
    }

    /**
     * Left empty; both requests here handle their own responses in inline listeners.
     */
    @Override
    public void onSuccess2(int handlMsgWhat, JSONObject obj, String msg, String... args) throws JSONException {

    }


    @Override
    public void initView2(Bundle savedInstanceState) {
        // Either extra may be null; it is sent as-is on submit.
        caseId = getIntent().getStringExtra("caseId");
        caseNo = getIntent().getStringExtra("caseNo");
        // With a preset team, the match query is skipped, the switch is forced on and locked, and
        // the match picker entry is hidden.
        if (presetTeamName == null) {
            handleMessage2(0);
            //加载最新比赛
            switch_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The match picker entry is usable only while the switch is on.
                    tv_active.setEnabled(isChecked);
                    if (!isChecked && matchIds != null && matchIds.size() > 0) {
                        matchIds.clear();
                    }
                }
            });
        } else {
            tv_one.setText(presetTeamName);
            switch_one.setChecked(true);
            switch_one.setEnabled(false);
            tv_active.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Submit is enabled only once the team picker returns a non-null consultId.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            consultId = data.getStringExtra("consultId");
            tv_team_name.setText(data.getStringExtra("teamName"));
            if (consultId != null) {
                btnSubmit.setEnabled(true);
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            //当前参加的比赛ids
            matchIds = data.getStringArrayListExtra("list");
            // The "already joined" label appears only for a non-empty list.
            if (matchIds != null && matchIds.size() > 0) {
                tv_already_active.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Request codes 1 (team) and 2 (matches) must match the ones checked in onActivityResult.
     */
    @OnClick({R.id.iv_back, R.id.btn_submit, com.gartero.chat.R.id.tv_team, com.gartero.chat.R.id.iv_helper, com.gartero.chat.R.id.tv_discuss_help, R.id.tv_active})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_helper:
                startActivity(new Intent(this, CustomerActivity.class));
                break;
            case R.id.tv_active:
                startActivityForResult(new Intent(this, SignCompForMdtActivity.class)
                        .putExtra("businessType", 3), 2);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                handleMessage2(1);
                break;
            case com.gartero.chat.R.id.tv_team:
                startActivityForResult(new Intent(this, TeamSelectActivity.class), 1);
                break;
            case com.gartero.chat.R.id.tv_discuss_help:
                // Strips "/#" from the H5 host and passes a JSON query with a fixed help id and
                // the stored API token.
                String urlHelp = ApiUrls.getH5Host().replace("/#", "") + "/help/particulars.html?data={\"id\":70,\"token\":\"" + PrefUtils.getString2("API_TOKEN", null) + "\"}";
                Intent intent1 = new Intent(this, MyWebViewActivity.class);
                intent1.putExtra("title", "详情");
                intent1.putExtra("hasMore", false);
                intent1.putExtra("url", urlHelp);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Posts the single match id and reads data.hasForm (required) and data.no (optional) to decide
     * where to go next.
     */
    public void loadFormInfo(String matchId) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("matchId", matchId);
        HttpClient.post(this, ApiUrls.checkHasFormUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(@NonNull JSONObject obj, @NonNull String msg, Map<String, Object> headers) throws JSONException {
                dismissLoading();
                if (obj.getJSONObject("data").has("no")) {
                    serialNo = obj.getJSONObject("data").getString("no");
                }
                hasForm = obj.getJSONObject("data").getInt("hasForm");
                // After a submit, the user is sent to the enlist screen when hasForm is 0 and to
                // the details otherwise; this screen closes in both cases.
                if (submitted) {
                    if (hasForm == 0) {
                        ChatUiUtils.openActivityEnlist(MedicalMDTActivity.this, serialNo);
                    } else {
                        startActivity(new Intent(MedicalMDTActivity.this, DiscussDetailActivity.class).putExtra("orderId", orderId));
                    }
                    finish();
                } else if (!TextUtils.isEmpty(serialNo)) {
                    if (hasForm == 0) {

                    } else {

                    }
                }
            }
        });
    }


    /**
     * The three match views always change together; GONE also removes the space they take in the
     * layout.
     */
    public void setMatchViewsVisible(boolean visible) {
        if (visible) {
            tv_active.setVisibility(View.VISIBLE);
            tv_match_star.setVisibility(View.VISIBLE);
            tv_hint_two.setVisibility(View.VISIBLE);
        } else {
            tv_active.setVisibility(View.GONE);
            tv_match_star.setVisibility(View.GONE);
            tv_hint_two.setVisibility(View.GONE);
        }
    }
}
