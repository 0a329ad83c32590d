/*
 * Runs a three-page form for creating or editing a clinical trial. Page 0 collects base details
 * held in the first fragment, page 1 sets a status through the second fragment, and page 2 is the
 * last page and has no buttons. handleMessage2 turns a request code into an endpoint and a
 * parameter map, then posts them. onSuccess2 acts on the reply for the same code: it stores the
 * returned entity, shows the draft dialog or moves to the next page through switchStep. The
 * saveDraft and submitDraft flags carry the draft choice from the click to the reply, and
 * clinicalEntity supplies the id that later requests need.
 */
package com.gartero.chat.activity.lctest;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.gartero.chat.R;
import com.gartero.chat.activity.lctest.entity.ClinicalEntity;
import com.gartero.chat.activity.lctest.fragment.ClinicalOneFragment;
import com.gartero.chat.activity.lctest.fragment.ClinicalThreeFragment;
import com.gartero.chat.activity.lctest.fragment.ClinicalTwoFragment;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.SafeClickListener;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.CustomDialog;
import com.gartero.chat.widget.NoScrollViewPager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.clinic.ContentNode;

import api.ApiUrls;

import network.HttpClient;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddClinicalActivity extends BaseCommonActivity implements View.OnClickListener {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.vp_pager)
    public NoScrollViewPager vp_pager;
    @BindView(com.gartero.chat.R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.tv_draft)
    TextView tv_draft;

    /**
     * initFragments creates all three pages once and keeps them for the activity's life.
     * handleMessage2 reads page one's widgets and values directly from clinicalOneFragment.
     */
    public ClinicalOneFragment clinicalOneFragment;
    public ClinicalTwoFragment clinicalTwoFragment;
    public ClinicalThreeFragment clinicalThreeFragment;
    /**
     * Holds the trial returned by a step-0 save or loaded for editing, and is null until then.
     * Later step-0 saves send its id. The status request (code 1) reads it without a null check,
     * so that request needs it set first.
     */
    public ClinicalEntity clinicalEntity;
    /**
     * Holds the id of an existing trial passed in the intent. When it is present, initView2 loads
     * that trial with code 3. It becomes null when the extra is absent.
     */
    public String ctraId = "";
    /**
     * The draft button sets this on page 0 before posting code 0. handleMessage2 then adds status
     * "0", and onSuccess2 shows the draft dialog instead of moving on, then clears the flag.
     */
    public boolean saveDraft = false;
    /**
     * Page-1 counterpart of saveDraft: it is set before posting code 1 with status "0", and
     * onSuccess2 clears it after showing the draft dialog.
     */
    public boolean submitDraft = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_clinical;
    }

    @Override
    public void initView2(Bundle bundle) {
        tv_title.setText("发起临床试验");
        initFragments();
        // Blanks nine stored entries at startup, so this form starts with them empty whatever an
        // earlier session left there.
        PrefUtils.putString2("groupInfo", "");
        PrefUtils.putString2("groupImg", "");
        PrefUtils.putString2("proInfo", "");
        PrefUtils.putString2("subRemark", "");
        PrefUtils.putString2("proImg", "");
        PrefUtils.putString2("ruleInfo", "");
        PrefUtils.putString2("ruleImg", "");
        PrefUtils.putString2("gainInfo", "");
        PrefUtils.putString2("gainImg", "");
        // getStringExtra returns null when the extra is missing, and TextUtils.isEmpty treats null
        // and "" alike, so a missing or blank id skips the load.
        ctraId = getIntent().getStringExtra("ctraId");
        if (!TextUtils.isEmpty(ctraId))
            handleMessage2(3);
        // The submit button gets its listener here rather than through @OnClick. submitForm
        // decides what to post from the current page.
        btnSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                submitForm();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_draft})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back steps from page 1 to page 0; on pages 0 and 2 it closes the activity.
                if (vp_pager.getCurrentItem() == 1) {
                    switchStep(0);
                } else {
                    finish();
                }
                break;
            case R.id.auth_icon:
                switchStep(0);
                break;
            case R.id.iv_third:
                btnSubmit.setEnabled(true);
                if (clinicalTwoFragment.isValid())
                    handleMessage2(1, "1");
                break;
            case R.id.iv_second:
                if (vp_pager.getCurrentItem() == 2) {
                    switchStep(1);
                }
                if (!btnSubmit.isEnabled())
                    return;
                handleMessage2(0);
                break;
            case R.id.tv_draft:
                // The draft button posts for whichever page is shown. On page 0 it saves the base
                // details with status "0", and on page 1 it posts status "0". switchStep hides
                // this button on page 2.
                if (vp_pager.getCurrentItem() == 0) {
                    if (btnSubmit.isEnabled() || !btnSubmit.isEnabled()) {
                        saveDraft = true;
                        handleMessage2(0);
                    }
                } else if (vp_pager.getCurrentItem() == 1) {
                    if (btnSubmit.isEnabled() || !btnSubmit.isEnabled()) {
                        submitDraft = true;
                        handleMessage2(1, "0");
                    }
                }
                break;
        }
    }


    /**
     * Builds the parameters for the given code, stores them in dataMap and cachedString, and
     * posts. The response body goes to handleResponseString with the same code and args. An
     * unknown code posts an empty map to whatever cachedString held before.
     */
    @Override
    public void handleMessage2(int what, String... args) {
        // Each call builds a fresh map, which is also kept in the activity's dataMap field.
        Map<String, Object> dataMap = new HashMap<>();
        this.dataMap = dataMap;
        // Code 0 posts all of page 0's base details to the add endpoint.
        if (what == 0) {
            cachedString = ApiUrls.ctraAddBaseUrl;
            // The id is included once a trial exists, from an earlier save or an edit load; a
            // first save leaves it out.
            if (clinicalEntity != null) {
                dataMap.put("id", clinicalEntity.getId());
            }
            dataMap.put("title", clinicalOneFragment.et_title.getText().toString());
            dataMap.put("stage", clinicalOneFragment.stageValue);
            dataMap.put("ctraClass", clinicalOneFragment.classCode);
            dataMap.put("category", clinicalOneFragment.categoryValue);
            dataMap.put("drugLine", clinicalOneFragment.drugLineValue);
            dataMap.put("proDrug", clinicalOneFragment.et_medication.getText().toString());
            dataMap.put("indication", clinicalOneFragment.et_indications.getText().toString());
            JsonObject controlGroup = new JsonObject();
            controlGroup.addProperty("subInfo", clinicalOneFragment.et_group.getText().toString());
            // Each nested group goes into the form map as a JSON string, not as a nested object.
            dataMap.put("controlGroup", controlGroup.toString());
            JsonObject proInfo = new JsonObject();
            //介绍图片
            StringBuilder introBuilder = new StringBuilder();
            // Joins the image URLs with commas and drops the trailing comma. For example, URLs a,
            // b and c give "a,b,c", and a null or empty list gives "". The standard, preferential
            // and extra image lists below repeat this pattern.
            if (clinicalOneFragment.introImages != null && clinicalOneFragment.introImages.size() > 0) {
                for (ContentNode ci : clinicalOneFragment.introImages) {
                    introBuilder.append(ci.getImgUrl()).append(",");
                }
                introBuilder.deleteCharAt(introBuilder.length() - 1);
            }
            proInfo.addProperty("subInfo", clinicalOneFragment.select_introduction.getText().toString());
            proInfo.addProperty("subImg", introBuilder.toString());
            dataMap.put("proInfo", proInfo.toString());
            JsonObject proRule = new JsonObject();
            //标准图片
            StringBuilder standardBuilder = new StringBuilder();
            if (clinicalOneFragment.standardImages != null && clinicalOneFragment.standardImages.size() > 0) {
                for (ContentNode ci : clinicalOneFragment.standardImages) {
                    standardBuilder.append(ci.getImgUrl()).append(",");
                }
                standardBuilder.deleteCharAt(standardBuilder.length() - 1);
            }
            // The criteria come from plain fields on the fragment, not from text views as the
            // title and description do.
            proRule.addProperty("subInfo", clinicalOneFragment.standardInfo);
            proRule.addProperty("subRemark", clinicalOneFragment.standardExcludeInfo);
            proRule.addProperty("subImg", standardBuilder.toString());
            dataMap.put("proRule", proRule.toString());

            JsonObject patGain = new JsonObject();
            //优待图片
            StringBuilder preferentialBuilder = new StringBuilder();
            if (clinicalOneFragment.preferentialImages != null && clinicalOneFragment.preferentialImages.size() > 0) {
                for (ContentNode ci : clinicalOneFragment.preferentialImages) {
                    preferentialBuilder.append(ci.getImgUrl()).append(",");
                }
                preferentialBuilder.deleteCharAt(preferentialBuilder.length() - 1);
            }
            patGain.addProperty("subInfo", clinicalOneFragment.select_preferential.getText().toString());
            patGain.addProperty("subImg", preferentialBuilder.toString());
            dataMap.put("patGain", patGain.toString());

            JsonObject storeGain = new JsonObject();
            StringBuilder extraBuilder = new StringBuilder();
            if (clinicalOneFragment.extraImages != null && clinicalOneFragment.extraImages.size() > 0) {
                for (ContentNode ci : clinicalOneFragment.extraImages) {
                    extraBuilder.append(ci.getImgUrl()).append(",");
                }
                extraBuilder.deleteCharAt(extraBuilder.length() - 1);
            }
            storeGain.addProperty("subImg", extraBuilder.toString());
            dataMap.put("storeGain", storeGain.toString());
            // Only a draft save sends a status; a normal next-step post leaves it out.
            if (saveDraft) {
                dataMap.put("status", "0");
            }
        } else if (what == 1) {
            cachedString = ApiUrls.ctraUpdStatusUrl;
            dataMap.put("ctraId", clinicalEntity.getId());
            dataMap.put("status", args[0]);
            dataMap.put("hospId", "");
        } else if (what == 3) {
            cachedString = ApiUrls.ctraInfoUrl;
            dataMap.put("ctraId", ctraId);
        }
        showLoading();
        Log.e("aa", "dataMap------------" + dataMap);
        // The reply body goes on with the same what and args, so reply handling can tell the
        // requests apart.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(what, response.body(), args);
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
    public void onSuccess2(int what, JSONObject responseJson, String msg, String... args) throws JSONException {
        // On a code 0 reply, the saved trial becomes clinicalEntity and its id is passed to page
        // two.
        if (what == 0) {
            clinicalEntity = JsonUtils.fromJson(responseJson.getString("data"), ClinicalEntity.class);
            clinicalTwoFragment.setKeyword(clinicalEntity.getId());
            if (saveDraft) {
                showDraftDialog();
                // The flag is cleared after use, so the next step-0 post is treated as a normal
                // submit.
                saveDraft = false;
            } else {
                ToastUtils.show(this, "提交成功");
                switchStep(1);
            }
        } else if (what == 3) {
            ClinicalEntity clinicalEntity1 = JsonUtils.fromJson(responseJson.getString("data"), ClinicalEntity.class);
            // A reply without an id leaves the current entity and page one's fields untouched.
            if (clinicalEntity1.getId() != null) {
                this.clinicalEntity = clinicalEntity1;
                clinicalOneFragment.fillData(clinicalEntity1);
            }
        } else if (what == 1) {
            // On a code 1 reply, a draft shows the dialog and stays on page 1, while a real submit
            // moves to page 2. Codes other than 0, 1 and 3 are ignored.
            if (submitDraft) {
                showDraftDialog();
                submitDraft = false;
            } else {
                ToastUtils.show(this, "提交成功");
                switchStep(2);
            }
        }
    }

    /**
     * Builds the pager's pages in order, so indexes 0, 1 and 2 match the steps that switchStep and
     * submitForm use. Each fragment gets this activity as its listener.
     */
    public final void initFragments() {
        List fragments = new ArrayList<>();
        clinicalOneFragment = ClinicalOneFragment.newInstance();
        clinicalTwoFragment = ClinicalTwoFragment.newInstance();
        clinicalThreeFragment = ClinicalThreeFragment.newInstance();
        clinicalOneFragment.setListener(this);
        clinicalTwoFragment.setListener(this);
        clinicalThreeFragment.setListener(this);
        fragments.add(clinicalOneFragment);
        fragments.add(clinicalTwoFragment);
        fragments.add(clinicalThreeFragment);
        ContactPagerAdapter adapter = new ContactPagerAdapter(getSupportFragmentManager(), null, fragments);
        vp_pager.setAdapter(adapter);
        // The limit equals the page count (3), so no page is torn down while switching. This keeps
        // page one's views readable by handleMessage2 from any page.
        vp_pager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so the user must choose.
     * Continuing stays on this screen; quitting returns RESULT_OK and closes the activity.
     */
    public void showDraftDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTitle("草稿已保存");
        dialog.setPositive("继续编辑");
        dialog.setNegtive("退出创建");
        dialog.setMessage("您可在“我的临床试验”中找到并继续完善该试验，是否继续").setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                setResult(RESULT_OK);
                finish();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * On page 0 it posts only while the button is enabled. On page 1 it posts status "1" only when
     * page two reports valid input. On page 2 it does nothing.
     */
    public void submitForm() {
        if (vp_pager.getCurrentItem() == 0) {
            if (!btnSubmit.isEnabled())
                return;
            handleMessage2(0);
        } else if (vp_pager.getCurrentItem() == 1) {
            if (clinicalTwoFragment.isValid())
                handleMessage2(1, "1");
        }
    }

    /**
     * The page is read back after setting it, so the controls match the page actually shown. On
     * page 0 the button's enabled state is left to clinicalOneFragment.updateSubmitState, page 1
     * always enables the button, and page 2 hides both buttons.
     */
    public void switchStep(int step) {
        vp_pager.setCurrentItem(step);
        switch (vp_pager.getCurrentItem()) {
            case 0:
                tv_draft.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                clinicalOneFragment.updateSubmitState();
                btnSubmit.setText("下一步");
                break;
            case 1:
                tv_draft.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText("提交");
                btnSubmit.setEnabled(true);
                break;
            case 2:
                tv_draft.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                break;
        }
    }
}
