/*
 * Collects a medical credential review's certificate images, uploads each picked picture to object
 * storage, and posts the resulting URLs to the auth-update endpoint. initView2 prefills previews
 * and URLs from an AuthInfoEntity passed in the Intent. It also hides the ID-card slot when the
 * user already has a card id. Tapping a picture sets selectedSlot and opens the gallery through
 * pickImage. onActivityResult then passes the first picked item to showSelectedPicture, which
 * previews it and starts uploadSelectedMedia, whose callback fills that slot's URL field. Submit
 * runs the required-image checks in isBackEnabled before handleMessage2 sends the request, and
 * onSuccess2 closes the screen with RESULT_OK.
 */
package com.gartero.chat.activity.auth;

import oss.OssService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import api.ApiUrls;

import app.clinic.ContentNode;
import app.main.PermissionHelper2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PictureUtils;
import com.gartero.chat.utils.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import callback.PermissionCallback;

import json.JsonUtils;

import network.HttpClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadAuthInfoForMedicalActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.tv_id)
    TextView tvId;
    @BindView(com.gartero.chat.R.id.iv_id_zheng)
    ImageView ivIdZheng;
    @BindView(com.gartero.chat.R.id.iv_work)
    ImageView ivWork;
    @BindView(com.gartero.chat.R.id.iv_job)
    ImageView ivJob;
    @BindView(com.gartero.chat.R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(com.gartero.chat.R.id.tv_skip)
    TextView tvSkip;
    @BindView(com.gartero.chat.R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(com.gartero.chat.R.id.tv_tag_id)
    TextView tvTagId;
    @BindView(com.gartero.chat.R.id.tv_tag_id_sub)
    TextView tvTagIdSub;
    @BindView(com.gartero.chat.R.id.tv_intro)
    TextView tvIntro;

    /**
     * Read from the Intent, defaulting to 0 when absent, and sent back unchanged as "authId" in
     * the submit body.
     */
    public int authId;
    /**
     * Sent as the "type" field of the submit body.
     */
    public String authType;
    public AuthInfoEntity authInfo;
    // 1 = ID card, 2 = work image, 3 = job image, 4 = title image
    public int selectedSlot = 1;
    /**
     * Null until prefilled from the entity or set by a successful upload. Submit validates these
     * and sends them with type codes "1", "3", "4" and "5" respectively.
     */
    public String idCardImageUrl, workCertImageUrl, jobCertImageUrl, titleCertImageUrl;

    /**
     * Passed to handleMessage2 on submit and compared in onSuccess2, so the success branch only
     * reacts to this request.
     */
    public int submitRequestCode = 6;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_upload_auth_info_for_medical;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("上传文件");
        authId = getIntent().getIntExtra("authId", 0);
        authType = getIntent().getStringExtra("authType");
        String authTypeText = getIntent().getStringExtra("authTypeText");
        authInfo = (AuthInfoEntity) getIntent().getSerializableExtra("entity");
        // Only image types "3", "4" and "5" are read back, so idCardImageUrl is never prefilled
        // and the ID card must be uploaded again unless the user already has a card id.
        if (authInfo != null && !authInfo.equals("")) {
            if (authInfo.getImgs() != null && authInfo.getImgs().size() > 0) {
                for (ContentNode imageNode : authInfo.getImgs()) {
                    if (imageNode.getType().equals("3")) {
                        workCertImageUrl=imageNode.getImgUrl();
                        // Preview and URL are set together, so a prefilled slot already passes the
                        // isBackEnabled checks without a new upload.
                        Glide.with(activity).load(imageNode.getImgUrl()).into(ivWork);
                    }
                    if (imageNode.getType().equals("4")) {
                        jobCertImageUrl=imageNode.getImgUrl();
                        Glide.with(activity).load(imageNode.getImgUrl()).into(ivJob);
                    }
                    if (imageNode.getType().equals("5")) {
                        titleCertImageUrl=imageNode.getImgUrl();
                        Glide.with(activity).load(imageNode.getImgUrl()).into(ivTitle);
                    }

                }
            }
        }

        tvId.setText(authTypeText);
        // Hiding the ID-card slot matches isBackEnabled, which also skips the ID-card check once a
        // card id exists.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
            tvTagId.setVisibility(View.GONE);
            tvTagIdSub.setVisibility(View.GONE);
            ivIdZheng.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean isBackEnabled() {
        // Checks run in a fixed order and stop at the first gap, showing only that item's toast.
        // Example: no card id and an uploaded ID card but no work image gives the work-certificate
        // toast and false. With every required URL present the result is true.
        if (TextUtils.isEmpty(UserInfo.getInstance().getCardid()) &&
                TextUtils.isEmpty(idCardImageUrl)) {
            ToastUtils.show(this.getApplicationContext(), "请上传身份证人像面照片");
            return false;
        } else if (TextUtils.isEmpty(workCertImageUrl)) {
            ToastUtils.show(this.getApplicationContext(), "请选择职业资格证书上传");
            return false;
        } else if (TextUtils.isEmpty(jobCertImageUrl)) {
            ToastUtils.show(this.getApplicationContext(), "请选择执业证书上传");
            return false;
        } else if (TextUtils.isEmpty(titleCertImageUrl)) {
            ToastUtils.show(this.getApplicationContext(), "请选择职称证书或工牌等材料上传");
            return false;
        } else {

            return true;
        }
    }

    @Override
    public void onSuccessObject(int requestCode, Object responseObj, String msg, String... args) {

    }

    @Override
    public void handleMessage2(int messageId, String... messageParams) {

        // A fresh map on every call keeps fields from an earlier request out of this one.
        dataMap = new HashMap<>();

        if (messageId == submitRequestCode) {
            showLoading();
            cachedString = ApiUrls.updateUserAuthUrl;
            // Only non-empty URLs are added. Example: a user with a card id and three uploaded
            // certificates sends three entries, typed "3", "4" and "5".
            JSONArray imgList = new JSONArray();

            if (!TextUtils.isEmpty(idCardImageUrl)) {
                JSONObject idCardObject = buildImageJson(idCardImageUrl, "1");
                imgList.put(idCardObject);
            }
            if (!TextUtils.isEmpty(workCertImageUrl)) {
                JSONObject work = buildImageJson(workCertImageUrl, "3");
                imgList.put(work);
            }
            if (!TextUtils.isEmpty(jobCertImageUrl)) {
                JSONObject job = buildImageJson(jobCertImageUrl, "4");
                imgList.put(job);
            }
            if (!TextUtils.isEmpty(titleCertImageUrl)) {
                JSONObject title = buildImageJson(titleCertImageUrl, "5");
                imgList.put(title);
            }

            dataMap.put("authId", authId);
            dataMap.put("type", authType);
            dataMap.put("imgList", imgList);

        }
        // The body goes to the inherited handleResponseString together with messageId, and loading
        // is dismissed only on the success path shown here.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(messageId, response.body());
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
    public void onSuccess2(int messageId, JSONObject transformResult, String msg, String... messageParams) throws JSONException {
        if (messageId == submitRequestCode) {
            ToastUtils.show(this.getApplicationContext(), "已提交，请耐心等待审核通知");
            // Skip also finishes with RESULT_OK, so the caller cannot tell a submission from a
            // skip by the result code.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the gallery request is handled. A null Intent or an empty
        // selection leaves the previews and URLs unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data == null) {
                return;
            }

            List<LocalMedia> selectedMedia = PictureSelector.obtainSelectorList(data);
            if (selectedMedia != null && selectedMedia.size() >= 1) {
                // Only the first selected item is used by showSelectedPicture.
                showSelectedPicture(selectedMedia);
            }
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.iv_id_zheng, com.gartero.chat.R.id.iv_work, R.id.btn_submit, com.gartero.chat.R.id.tv_skip, com.gartero.chat.R.id.iv_job, com.gartero.chat.R.id.iv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.iv_id_zheng:
                // selectedSlot is read later by showSelectedPicture and when the upload starts to
                // pick which preview and URL field to fill.
                selectedSlot = 1;
                pickImage();
                break;
            case com.gartero.chat.R.id.iv_work:
                selectedSlot = 2;
                pickImage();
                break;
            case com.gartero.chat.R.id.iv_job:
                selectedSlot = 3;
                pickImage();
                break;
            case com.gartero.chat.R.id.iv_title:
                selectedSlot = 4;
                pickImage();
                break;
            case R.id.btn_submit:
                // The request is sent only after every required image URL has been set.
                if (isBackEnabled()) {
                    handleMessage2(submitRequestCode);
                }
                break;
            case com.gartero.chat.R.id.tv_skip:
                // Leaves without sending anything to the server.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Serializes a ContentNode through JsonUtils and parses the text back into a JSONObject for
     * the imgList array. The extension is always "png", whatever the picked file was. On a
     * JSONException the stack trace is printed and null is returned.
     */
    public final JSONObject buildImageJson(String imageUrl, String type) {
        ContentNode contentNode = new ContentNode();
        contentNode.setImgUrl(imageUrl);
        contentNode.setExt("png");
        contentNode.setType(type);
        JSONObject ext = null;
        try {
            ext = new JSONObject(JsonUtils.toJson(contentNode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ext;
    }

    /**
     * selectedSlot is only ever set to 1–4 by onClick, so one of the four previews is chosen here.
     */
    public final void showSelectedPicture(List<LocalMedia> selectedMedia) {
        ImageView currentSlot = null;
        switch (selectedSlot) {
            case 1:
                currentSlot = ivIdZheng;
                break;
            case 2:
                currentSlot = ivWork;
                break;
            case 3:
                currentSlot = ivJob;
                break;
            case 4:
                currentSlot = ivTitle;
                break;
            default:
                break;
        }

        // The preview comes from the local file at once, but the slot's URL stays unset until the
        // upload succeeds. A submit before then is stopped by isBackEnabled.
        Glide.with(activity).load(PictureUtils.getPath(this, selectedMedia.get(0))).into(currentSlot);
        uploadSelectedMedia(selectedMedia.get(0));
    }

    /**
     * Makes tvIntro visible and colors only the first character, the leading asterisk (span 0 to
     * 1), with R.color.red.
     */
    public final void showOrgHint() {
        tvIntro.setVisibility(View.VISIBLE);
        SpannableString stringBuilder = new SpannableString("* 若确属本组织成员，已完成实名和职业认证，暂未找到组织证件，也可以试试申请直接加入");
        int color = ContextCompat.getColor(this, com.gartero.chat.R.color.red);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        stringBuilder.setSpan(colorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvIntro.setText(stringBuilder);
    }

    /**
     * The gallery opens only when every requested media permission is granted. A refusal does
     * nothing, so the tapped slot stays as it was.
     */
    public final void pickImage() {
        PermissionHelper2.requestMediaPermissions(UploadAuthInfoForMedicalActivity.this,
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        PictureUtils.openGallery(UploadAuthInfoForMedicalActivity.this);
                    }

                    @Override
                    public void onAllRefused() {
                    }
                });
    }

    /**
     * The object name comes from OssService. On success the public URL is built as filesHost plus
     * that name plus a fixed suffix.
     */
    public final void uploadSelectedMedia(LocalMedia media) {
        String filePath = PictureUtils.getPath(this, media);
        String objectName = OssService.INSTANCE.getFriendUpdateName(filePath);
        // The slot is captured now so a later tap cannot redirect this upload. Example: pick a
        // work image (slot 2), then tap the job image before the upload finishes; selectedSlot
        // becomes 3, but this upload still fills workCertImageUrl.
        final int uploadSlot = selectedSlot;
        OssService.INSTANCE.uploadFile(objectName, filePath, new OssService.TransferCallback() {
            @Override
            public void onFailure(@Nullable String error) {
                // The slot's URL field keeps its previous value, so an earlier upload or prefill
                // for that slot still counts on submit.
                ToastUtil.toastShortMessage(error);
                UploadAuthInfoForMedicalActivity.this.dismissLoading();
            }

            @Override
            public void onProgress(long progress, long taotal) {
            }

            @Override
            public void onSuccess(@Nullable String result) {
                if (uploadSlot == 1) {
                    idCardImageUrl = ApiUrls.filesHost + objectName + "!resizepic";
                } else if (uploadSlot == 2) {
                    workCertImageUrl = ApiUrls.filesHost + objectName + "!resizepic";
                } else if (uploadSlot == 3) {
                    jobCertImageUrl = ApiUrls.filesHost + objectName + "!resizepic";
                } else if (uploadSlot == 4) {
                    titleCertImageUrl = ApiUrls.filesHost + objectName + "!resizepic";
                }
            }
        });
    }
}
