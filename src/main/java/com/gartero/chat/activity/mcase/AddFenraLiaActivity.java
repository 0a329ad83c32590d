/*
 * Drives a two-page case form: page 0 is MedicalFourFragment, holding the name, phone, disease,
 * address, content and image inputs, and page 1 is MedicalFiveFragment, holding the title, labels,
 * sharing and contact inputs. initView2 builds the pager, reads the "id" and "flag" extras, and
 * either prepares a direct-save form or loads an existing case. The submit button then goes
 * through onNextClicked to advance a page or save. handleMessage2 turns a request id into a URL
 * and parameter map and posts it, and onSuccess2 handles the parsed reply for that same id. The
 * caseEntity field, set by a load or a save, is the state these steps share.
 */
package com.gartero.chat.activity.mcase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.activity.mcase.entity.CaseNewEntity;
import com.gartero.chat.activity.mcase.entity.CaseTaskOptionEntity;
import com.gartero.chat.activity.mcase.fragment.MedicalFiveFragment;
import com.gartero.chat.activity.mcase.fragment.MedicalFourFragment;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.IdeaLabelEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.SafeClickListener;
import com.gartero.chat.utils.ScreenUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.ViewUtils;
import com.gartero.chat.widget.NoScrollViewPager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import oss.OssService;

public class AddFenraLiaActivity extends BaseCommonActivity implements View.OnClickListener {
   
    @BindView(R.id.vp_pager)
    public NoScrollViewPager vp_pager;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    public boolean goNext;

    public MedicalFourFragment fourFragment;
    public MedicalFiveFragment fiveFragment;
    /**
     * Replaced with a fresh map at the start of each handleMessage2 call, so parameters never
     * carry over between requests.
     */
    public Map<String, Object> requestParams;
    /**
     * Null until a load or save reply parses to a case. Once set, saves send its caseId as id,
     * onNextClicked binds it into fiveFragment, and trySubmit only changes page instead of saving.
     */
    public CaseNewEntity caseEntity;

    public String requestUrl;
    /**
     * Taken from the "flag" extra. The value "1" makes page 0 save directly and adds isAdd=1, with
     * caseId as the id, to the save.
     */
    public String flag;
    /**
     * Scratch holder for the local image path, overwritten for each image in the save loop.
     */
    public String currentPath;

    public String caseTitle = "";
    /**
     * Taken from the "id" extra. It names the case to load and, when flag is "1", the id sent on
     * save.
     */
    public String caseId = "";

    @Override
    @OnClick({R.id.iv_back, R.id.image_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back on page 1 returns to page 0; on page 0 it closes the activity without
                // setting a result.
                if (vp_pager.getCurrentItem() == 1) {
                    vp_pager.setCurrentItem(0);
                } else {
                    finish();
                }
                break;
            case R.id.image_view:
                ViewUtils.openCustomerService(this);
                break;
            // The remaining cases run only when a view with one of these ids is routed here; the
            // view binding registers just iv_back and image_view.
            case R.id.iv_third:
                trySubmit(true);
                break;
            case R.id.auth_icon:
                if (TextUtils.isEmpty(flag)) {
                    showStep(0);
                }
                break;
            case R.id.iv_second:
                if (vp_pager.getCurrentItem() == 2) {
                    showStep(1);
                } else {
                    trySubmit(false);
                }
                break;
        }
    }

    public void trySubmit(boolean goNext){
        // Ignores the call while the submit button is disabled. With a case present it only
        // changes page (goNext true asks for index 2, otherwise 1); without one it starts a save,
        // since canSubmit returns true.
        if(!btnSubmit.isEnabled()){
            return;
        }
        this.goNext = goNext;
        if (caseEntity != null && canSubmit()) {
            if (this.goNext) {
                showStep(2);
            } else {
                showStep(1);
            }
        } else {
            handleMessage2(LOCAL_ID_0);
        }
    }

    private void onDialogConfirm(AlertDialog dialog, View onClickView) {
        dialog.dismiss();
        setResult(Activity.RESULT_OK);
        finish();
    }

    public final void showSuccessDialog() {
        // The dialog can be left only through its confirm button, which dismisses it, sets
        // RESULT_OK and finishes the activity.
        View successView = LayoutInflater.from(this).inflate(com.gartero.chat.R.layout.case_pop, null, false);
        final AlertDialog successDialog = new AlertDialog.Builder(this,
                com.gartero.chat.R.style.CustomDialog)
                .setView(successView)
                .create();
        Button confirmView = successView.findViewById(com.gartero.chat.R.id.btn_confirm);
        confirmView.setOnClickListener(v -> onDialogConfirm(successDialog, v));
        successDialog.setCancelable(false);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.show();
        // Width is four fifths of the screen in integer math, dividing first: a 1082-pixel screen
        // gives 1082 / 5 = 216, and 216 * 4 = 864.
        successDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 5 * 4, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    public boolean canSubmit(){
        return true;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // The pager and both fragments must exist before the flag branch, because the delayed task
        // and later saves read fourFragment and fiveFragment.
        initViewPager();
        caseId = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        // With flag "1" the button starts with the same label as page 1, and fourFragment's
        // watcher setup is posted 100 ms ahead instead of being called at once. No case load is
        // requested in that case.
        if (!TextUtils.isEmpty(flag) && flag.equals("1")) {
            btnSubmit.setText("完成");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fourFragment.setupContentWatcher();

                }
            }, 100);


        } else {
            if (!TextUtils.isEmpty(caseId)) {
                handleMessage2(LOCAL_ID_1);
            }
        }

        // The submit button gets its own SafeClickListener here and routes to onNextClicked; the
        // view binding attaches no click handler to it.
        btnSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onNextClicked();
            }
        });
    }

    /**
     * Request ids shared by handleMessage2 and onSuccess2: 0 posts the form to caseAddV2Url, 1
     * posts caseId to getCaseByIdV2Url, 3 posts to caseGetDetailsUrl and 4 posts to
     * caseSetOpenUrl.
     */
    private static final int LOCAL_ID_0 = 0;
    private static final int LOCAL_ID_1 = 1;
    private static final int LOCAL_ID_3 = 3;
    private static final int LOCAL_ID_4 = 4;

    @Override
    public void handleMessage2(int i, String... params) {
        requestParams = new HashMap<>();
        if (i == LOCAL_ID_0) {
            //病例提交
            requestUrl = ApiUrls.caseAddV2Url;
            // With a known caseEntity, the request carries its id; the form is cleared only after
            // a successful save.
            if (caseEntity != null) {
                requestParams.put("id", caseEntity.getCaseId());
            }
            // Runs after the caseEntity check, so with flag "1" the id taken from the extra
            // overwrites any case id put above.
            if (!TextUtils.isEmpty(flag) && flag.equals("1")) {
                requestParams.put("isAdd", "1");
                requestParams.put("id", caseId);
            }

            // shareType must be non-null here, since equals is called on it. isOpenArr lists
            // partIds for "3", the single questionId for "2" and centerIds for "5"; any other type
            // sends an empty array.
            requestParams.put("isOpen", fiveFragment.shareType);
            JSONArray isOpenArr = new JSONArray();
            if (fiveFragment.shareType.equals("3")) {
                if (fiveFragment.partIds != null && fiveFragment.partIds.size() > 0) {
                    for (String partId : fiveFragment.partIds) {
                        isOpenArr.put(partId);
                    }
                }
            } else if (fiveFragment.shareType.equals("2")) {
                isOpenArr.put(fiveFragment.questionId);
            } else if (fiveFragment.shareType.equals("5")) {

                if (fiveFragment.getCenterIds() != null && fiveFragment.getCenterIds().size() > 0) {
                    for (String centerId:fiveFragment.getCenterIds()) {
                        isOpenArr.put(centerId);
                    }
                }
            }


            requestParams.put("isOpenArr", isOpenArr);
            requestParams.put("realName", fourFragment.et_name.getText().toString());
            requestParams.put("localTel", fourFragment.et_mobile.getText().toString());
            requestParams.put("sex", fourFragment.genderCode);
            requestParams.put("caseBirth", fourFragment.select_near.getText().toString());
            requestParams.put("localDisease", fourFragment.et_disease.getText().toString());
            requestParams.put("disease", fourFragment.et_disease.getText().toString());
            requestParams.put("localAreaName", fourFragment.mergerName);
            requestParams.put("localArea", fourFragment.regionCode);
            requestParams.put("localAddr", fourFragment.et_address.getText().toString());
            requestParams.put("content", fourFragment.et_content.getText().toString());
            try {
                JSONArray imgArray = new JSONArray();
                // Local images come first. Each sends the path that OssService.pathToUpload
                // returns for its compressed file when compressed, and for its real path
                // otherwise. Remote images follow, with their real path as imgUrl and their file
                // name as id.
                if (fourFragment.imageAdapter.getData() != null && fourFragment.imageAdapter.getData().size() > 0) {
                    for (LocalMedia imgEntity : fourFragment.imageAdapter.getData()) {
                        if (imgEntity.isCompressed()) {
                            currentPath = imgEntity.getCompressPath();
                        } else {
                            currentPath = imgEntity.getRealPath();
                        }

                        String uploadPath = OssService.INSTANCE.pathToUpload(currentPath);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("imgUrl", uploadPath);
                        imgArray.put(jsonObject);
                    }
                }
                if (fourFragment.imageAdapter.getRemoteData() != null && fourFragment.imageAdapter.getRemoteData().size() > 0) {
                    for (LocalMedia imgEntity : fourFragment.imageAdapter.getRemoteData()) {
                        String uploadPath = imgEntity.getRealPath();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("imgUrl", uploadPath);
                        jsonObject.put("id", imgEntity.getFileName());
                        imgArray.put(jsonObject);

                    }
                }

                requestParams.put("imgUrl", imgArray);

                requestParams.put("title", fiveFragment.et_name.getText().toString());

                // Joins label ids with commas and drops the trailing one: ids 7 and 9 give "7,9,"
                // and then "7,9", while no labels give an empty string. The size check keeps
                // deleteCharAt away from an empty builder.
                StringBuilder sb = new StringBuilder();
                if (caseEntity==null){
                    if (fiveFragment.labelList != null && fiveFragment.labelList.size() > 0) {
                        for (IdeaLabelEntity ideaLabelEntity : fiveFragment.labelList) {
                            sb .append( ideaLabelEntity.getId()).append(",");
                        }

                        sb.deleteCharAt(sb.length() - 1);

                    }
                }else {
                    if (fiveFragment.labelList != null && fiveFragment.labelList.size() > 0) {
                        for (IdeaLabelEntity ideaLabelEntity : fiveFragment.labelList) {
                            sb .append( ideaLabelEntity.getId()).append(",");
                        }

                        sb.deleteCharAt(sb.length() - 1);

                    }
                }

                Log.e("aa","sb--------"+sb.toString());
                requestParams.put("labelIds", sb.toString());


                JSONObject lxrJsonObject = new JSONObject();
                lxrJsonObject.put("linkName", fiveFragment.et_contact_name.getText().toString());
                lxrJsonObject.put("linkTel", fiveFragment.et_contact_phone.getText().toString());
                lxrJsonObject.put("linkType", fiveFragment.relationType);
                lxrJsonObject.put("linkJob", fiveFragment.et_contact_unit.getText().toString());
                lxrJsonObject.put("linkDept", fiveFragment.et_contact_post.getText().toString());
                lxrJsonObject.put("linkAddr", fiveFragment.et_contact_address.getText().toString());
                requestParams.put("lxr", lxrJsonObject);


            } catch (JSONException e) {
                // A JSONException stops filling the remaining fields, but the request below is
                // still sent with whatever was already put.
                e.printStackTrace();
            }
        } else if (i == LOCAL_ID_1) {
            requestUrl = ApiUrls.getCaseByIdV2Url;
            requestParams.put("id", caseId);
        } else if (i == LOCAL_ID_3) {
            requestUrl = ApiUrls.caseGetDetailsUrl;
            // Requests 3 and 4 need a non-null caseEntity and send its getId(), not getCaseId().
            requestParams.put("caseId", caseEntity.getId());
        } else if (i == LOCAL_ID_4) {
            requestUrl = ApiUrls.caseSetOpenUrl;
            requestParams.put("id", caseEntity.getId());
        }
        // On success the loading indicator is hidden and the raw body is passed to
        // handleResponseString, together with the same request id and params.
        showLoading();
        HttpClient.postRaw(this, requestUrl, requestParams, new StringCallback() {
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
                handleResponseString(i, response.body(), params);
            }
        });
    }

    @Override
    public void onSuccess2(int callId, JSONObject result, String errMsg, String... params) throws JSONException {
        if (callId == LOCAL_ID_0) {
            // The fields emptied for an existing case are disease, content and both image lists.
            // caseEntity is then replaced by the reply even when the reply parses to null.
            CaseNewEntity caseEntity2 = JsonUtils.fromJson(result.getString("data"), CaseNewEntity.class);
            if (caseEntity != null) {
                fourFragment.et_disease.setText("");
                fourFragment.et_content.setText("");
                fourFragment.imageAdapter.setData(null);
                fourFragment.imageAdapter.setRemoteImages(null);
            }
            caseEntity = caseEntity2;
            if (caseEntity != null && !caseEntity.equals("")) {

                UserInfo.getInstance().setToolId(caseEntity.getId());
                // Share type "4" hands the new case's id and number to MedicalMDTActivity and
                // closes with RESULT_OK. Other types, and a null reply, show the success dialog
                // instead.
                if (TextUtils.equals(fiveFragment.shareType, "4")) {
                    Intent intent = new Intent(AddFenraLiaActivity.this, MedicalMDTActivity.class);
                    intent.putExtra("caseId", caseEntity2.getId());
                    intent.putExtra("caseNo", caseEntity2.getCaseNo());
                    startActivity(intent);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showSuccessDialog();
                }

            } else {
                showSuccessDialog();
            }
        } else if (callId == LOCAL_ID_1) {

            // For a load reply, the tool id prefers the case's caseId and falls back to its id.
            // The sharing mode and question id are applied only when the reply contains them.
            CaseNewEntity caseEntity2 = JsonUtils.fromJson(result.getString("data"), CaseNewEntity.class);
            if (caseEntity2 != null) {
                caseEntity = caseEntity2;
                if (!TextUtils.isEmpty(caseEntity2.getCaseId())) {
                    UserInfo.getInstance().setToolId(caseEntity.getCaseId());
                } else {
                    UserInfo.getInstance().setToolId(caseEntity.getId());
                }
                fourFragment.fillForm(caseEntity2);
                if (!TextUtils.isEmpty(caseEntity2.getIsOpen())) {
                    fiveFragment.setCaseMode(caseEntity2.getIsOpen());
                }
                if (caseEntity2.getListQues() != null && !TextUtils.isEmpty(caseEntity2.getListQues().getId())) {
                    fiveFragment.setQuestionId(caseEntity2.getListQues().getId());
                }


            }


        } else if (callId == LOCAL_ID_3) {
            String dataStr = result.getJSONObject("data").getString("list");
            JsonUtils.fromJsonList(dataStr, CaseTaskOptionEntity.class);

        } else if (callId == LOCAL_ID_4) {
            // Request 4 shows the server message and closes with RESULT_OK.
            ToastUtils.show(this, errMsg);
            setResult(Activity.RESULT_OK);
            finish();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code CHOOSE_REQUEST changes images. An empty selection keeps
        // the current list.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() > 0) {

                    fourFragment.imageAdapter.setData(selectList);
                }
            }
        }
    }

    public final void initViewPager() {
        // Page order is fourFragment, then fiveFragment. The offscreen limit equals the page
        // count, so both fragments stay alive and a save can read either one's fields from any
        // page.
        final List<Fragment> list = new ArrayList<>();
        fourFragment = MedicalFourFragment.newInstance();
        fiveFragment = MedicalFiveFragment.newInstance();


        list.add(fourFragment);
        list.add(fiveFragment);
        ContactPagerAdapter viewPagerAdapter = new ContactPagerAdapter(getSupportFragmentManager(), null, list);
        vp_pager.setAdapter(viewPagerAdapter);
        vp_pager.setOffscreenPageLimit(list.size());

    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_add_medical_case;
    }

    public void onNextClicked() {
        // On page 0 with flag "1" the form is saved at once. Otherwise the loaded case, if any, is
        // bound into fiveFragment before moving to page 1. On page 1 the form is saved, and any
        // other index does nothing.
        int currentItem = vp_pager.getCurrentItem();

        switch (currentItem) {
            case 0:
                if (!TextUtils.isEmpty(flag) && flag.equals("1")) {
                    handleMessage2(LOCAL_ID_0);
                } else {
                    if (caseEntity != null) {
                        fiveFragment.bindCase(caseEntity);
                    }

                    showStep(1);
                }

                break;
            case 1:
                handleMessage2(LOCAL_ID_0);
                break;

            default:

                break;
        }
    }

    public void showStep(int index) {
        // Reads getCurrentItem back after setting it, so the button label follows the page the
        // pager actually shows rather than the requested index. Page 0 also refreshes
        // fourFragment.
        vp_pager.setCurrentItem(index);
        switch (vp_pager.getCurrentItem()) {

            case 0:
                fourFragment.refresh();
                btnSubmit.setText("下一步");
                break;
            case 1:
                btnSubmit.setText("完成");
                break;
            case 2:
                btnSubmit.setText("完成");
                break;


        }

    }
}
