/*
 * Collects the images for an auth request, uploads each picked image to object storage as soon as
 * it is chosen, and posts the stored URLs to the server. initView2 reads the intent extras and
 * shapes the screen by authType, whether a company is set, and whether the profile already has a
 * card id. A submit click checks the form, waits on pendingUploads through submitWaiting and
 * onUploadDone, then calls handleMessage2. With a company set it sends fetchAuthCode first, and
 * onSuccess2 takes the returned authId and sends submitCode; otherwise it sends submitCode
 * directly. pickType is shared state: onClick sets it before the picker opens, and
 * onActivityResult and uploadImage read it.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import callback.PermissionCallback;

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

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import app.clinic.ContentNode;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import oss.OssService;

import app.main.PermissionHelper2;

public class UploadAuthInfoActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.tv_id)
    TextView tvId;


    /**
     * Selection from the last ID-card pick. If it is non-empty while idCardUrl is still null, the
     * upload has not stored the image, and the submit click stops.
     */
    public List<LocalMedia> idCardMedia;
    @BindView(com.gartero.chat.R.id.iv_idZheng)
    ImageView ivIdZheng;

    /**
     * Selection from the last work-proof pick. It blocks submit against workUrl in the same way
     * idCardMedia does against idCardUrl.
     */
    public List<LocalMedia> workMedia;
    @BindView(com.gartero.chat.R.id.iv_work)
    ImageView ivWork;


    /**
     * authTypeText is shown in tvId for every type but "4" and "6". authType picks the labels and
     * is sent as "type" in both requests.
     */
    public String authTypeText;
    public String authType;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(com.gartero.chat.R.id.tv_skip)
    TextView tvSkip;
    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;

    /**
     * Request codes given to handleMessage2 and handed back as what in onSuccess2, so each answer
     * reaches its own branch.
     */
    public int submitCode = 6;
    public int fetchAuthCode = 8;
    public int pickType;// 1 代表身份证，2代表工作证明


    /**
     * Stored URL of the work-proof image. initView2 can fill it from the entity extra, so a
     * resubmission keeps that image without a new pick.
     */
    public String workUrl;
    /**
     * Uploads not answered yet, whether a submit waits for them, and the last upload's failure.
     */
    public int pendingUploads;
    public boolean submitWaiting;
    public String uploadError;

    @BindView(com.gartero.chat.R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(com.gartero.chat.R.id.tv_tag_id)
    TextView tvTagId;
    @BindView(com.gartero.chat.R.id.tv_tag_id_sub)
    TextView tvTagIdSub;
    @BindView(com.gartero.chat.R.id.tv_tag_work)
    TextView tvTagWork;
    @BindView(com.gartero.chat.R.id.tv_tag)
    TextView tv_tag;
    @BindView(com.gartero.chat.R.id.tv_tag_work_sub)
    TextView tvTagWorkSub;
    @BindView(com.gartero.chat.R.id.group_one)
    Group groupOne;


    /**
     * Read from the "compId" extra. When it is non-empty, isBackEnabled asks for a name and card,
     * and submit creates the record through fetchAuthCode first.
     */
    public String companyId;
    public String companyName;
    @BindView(com.gartero.chat.R.id.tv_intro)
    TextView tvIntro;
    /**
     * Comes from the "authId" extra, or 0 when that extra is missing. The fetchAuthCode answer
     * overwrites it before the submit request is sent.
     */
    public int authId;
    public AuthInfoEntity authInfo;
    public boolean isRealname = false;
    @BindView(com.gartero.chat.R.id.et_name)
    EditText etName;
    @BindView(com.gartero.chat.R.id.et_card)
    EditText etCard;

    /**
     * Static accessors: uploadImage reads the pick slot through getPickType and uses the setters
     * to clear or fill a URL; each setter returns the value it stored.
     */
    public static int getPickType(UploadAuthInfoActivity activity) {
        return activity.pickType;
    }

    public static String setIdCardUrl(UploadAuthInfoActivity activity, String idCardUrl) {
        activity.idCardUrl = idCardUrl;
        return idCardUrl;
    }

    public static String setWorkUrl(UploadAuthInfoActivity activity, String workUrl) {
        activity.workUrl = workUrl;
        return workUrl;
    }

    /**
     * Returns false only when a company is set, the profile has no card id, and the trimmed name
     * or card field is blank; it shows a toast naming the missing field first. In every other case
     * it returns true, and the submit click goes ahead only on true.
     */
    @Override
    public boolean isBackEnabled() {
        if (!TextUtils.isEmpty(companyId)) {
            // 如果有情况，则校验
            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.show(getApplicationContext(), "请填写真实姓名");
                    return false;
                }

                if (TextUtils.isEmpty(etCard.getText().toString().trim())) {
                    ToastUtils.show(getApplicationContext(), "请填写身份证号");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_upload_auth_info;
    }

    @Override
    public void handleMessage2(int what, String... str) {
        // A new map on each call, so keys from the create request, such as realname, never ride
        // along on the following submit.
        dataMap = new HashMap<>();
        if (what == submitCode) {
            showLoading();
            cachedString = ApiUrls.updateUserAuthUrl;
            JSONArray jsonArray = new JSONArray();
            // An image is added only once its upload has produced a URL. Type "1" is the ID card
            // and "3" is the work proof. If neither image is there, the array is empty.
            if (!TextUtils.isEmpty(idCardUrl)) {
                ContentNode contentNode = new ContentNode();
                contentNode.setImgUrl(idCardUrl);
                contentNode.setExt("png");
                contentNode.setType("1");
                try {
                    jsonArray.put(new JSONObject(JsonUtils.toJson(contentNode)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(workUrl)) {
                ContentNode contentNode = new ContentNode();
                contentNode.setImgUrl(workUrl);
                contentNode.setExt("png");
                contentNode.setType("3");
                try {
                    jsonArray.put(new JSONObject(JsonUtils.toJson(contentNode)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // imgList may be empty when no URL is set; authId is 0 unless the extra or the create
            // answer supplied one.
            dataMap.put("imgList", jsonArray);
            dataMap.put("authId", authId);
            dataMap.put("type", authType);

        } else if (what == fetchAuthCode) {
            showLoading();
            cachedString = ApiUrls.postUserAuthUrl;

            // The profile's realname is used only when both card id and realname are on the
            // profile. A profile with a card id but an empty realname sends the trimmed name field
            // instead.
            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid()) && !TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
                dataMap.put("realname", UserInfo.getInstance().getRealname());
            } else {
                dataMap.put("realname", etName.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                // Upper-cased on both paths, so a card number ending in "x" is sent ending in "X".
                dataMap.put("cardid", UserInfo.getInstance().getCardid().toUpperCase());
            } else {
                dataMap.put("cardid", etCard.getText().toString().trim().toUpperCase());
            }

            dataMap.put("compId", companyId);
            dataMap.put("compName", companyName);
            dataMap.put("type", authType);
        }

        // Both requests post to cachedString. On success the loading view is dismissed and the
        // body goes to handleResponseString with the same what. On error the body is logged and
        // the network error is shown.
        HttpClient.postRaw(UploadAuthInfoActivity.this, cachedString, dataMap, new StringCallback() {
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
    public void initView2(Bundle bundle) {
        tvTitle.setText("上传文件");
        authId = getIntent().getIntExtra("authId", 0);
        authTypeText = getIntent().getStringExtra("authTypeText");
        authType = getIntent().getStringExtra("authType");
        isRealname = getIntent().getBooleanExtra("isRealname", false);


        // Only images of type "3" are read back from the entity. If there are several, the last
        // one sets workUrl and the preview.
        authInfo = (AuthInfoEntity) getIntent().getSerializableExtra("entity");
        if (authInfo != null && !authInfo.equals("")) {


            if (authInfo.getImgs() != null && authInfo.getImgs().size() > 0) {
                for (ContentNode contentNode : authInfo.getImgs()) {
                    if (contentNode.getType().equals("3")) {
                        workUrl = contentNode.getImgUrl();
                        Glide.with(activity).load(contentNode.getImgUrl()).into(ivWork);
                    }
                }
            }
        }


        // Types "4" and "6" clear tvId and set their own tag text; every other type shows
        // authTypeText under a generic tag.
        if (TextUtils.equals("4", authType)) {
            tvId.setText("");
            tv_tag.setText("申请加入协会");
        } else if (TextUtils.equals("6", authType)) {
            tvId.setText("");
            tv_tag.setText("申请加入杂志");
        } else {
            tv_tag.setText("认证");
            tvId.setText(authTypeText);
        }


        // When the profile has a card id, the ID-card row is hidden, so no ID image can be picked
        // and idCardUrl stays null.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
            tvTagId.setVisibility(View.GONE);
            tvTagIdSub.setVisibility(View.GONE);
            ivIdZheng.setVisibility(View.GONE);
        }


        // Type "4" shows the red-starred intro hint, "6" hides it, and "2" or "3" also hide
        // groupOne. Other types keep the layout's defaults.
        if (TextUtils.equals("4", authType)) {
            tvTagWork.setText("上传委员证");
            tvTagWorkSub.setText("若尚无委员证书可上传工作证或其他佐证");
            showIntroHint();
        } else if (TextUtils.equals("6", authType)) {
            tvTagWork.setText("上传编委证");
            tvTagWorkSub.setText("若无编委证书可上传工作证或其他佐证");
            tvIntro.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", authType) || TextUtils.equals("3", authType)) {
            tvTagWorkSub.setText("请上传工作证或其他佐证照片");
            tvIntro.setVisibility(View.GONE);
            groupOne.setVisibility(View.GONE);
        }

        // This runs after the type block, so a company always decides groupOne: it is visible only
        // when the profile has no card id. Reading it earlier would let types "2" and "3" hide the
        // name and card fields again.
        companyId = getIntent().getStringExtra("compId");
        companyName = getIntent().getStringExtra("compName");


        if (!TextUtils.isEmpty(companyId)) {
            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                groupOne.setVisibility(View.VISIBLE);
            } else {
                groupOne.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String errMsg, String... str) throws JSONException {
        if (what == submitCode) {
            ToastUtils.show(getApplicationContext(), "已提交，请耐心等待审核通知");
            setResult(RESULT_OK);
            finish();
        } else if (what == fetchAuthCode) {
            // 先创建认证记录，再用返回的 authId 提交图片
            JSONObject data = jsonObject.getJSONObject("data");
            // getJSONObject throws if data or authInfo is missing, and the throws clause passes
            // that on, so no submit follows.
            JSONObject authInfo = data.getJSONObject("authInfo");
            AuthInfoEntity login = JsonUtils.fromJson(authInfo.toString(), AuthInfoEntity.class);
            authId = login.getAuthId();
            // Runs the submit with the new authId. That request builds a new map and shows loading
            // again.
            handleMessage2(submitCode);
        }
    }

    @Override
    public void onSuccessObject(int what, Object object, String errMsg, String... str) {


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the picker counts. A cancel keeps the earlier media, preview and
        // URL.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (pickType == 1) {
                // 图片选择结果回调
                idCardMedia = PictureSelector.obtainSelectorList(data);
                // Only the first picked item is used. The local file shows at once, before its
                // upload answers.
                if (idCardMedia.size() > 0) {
                    Glide.with(activity).load(PictureUtils.getPath(this, idCardMedia.get(0))).into(ivIdZheng);
                    uploadImage(idCardMedia.get(0));
                }
            } else if (pickType == 2) {
                workMedia = PictureSelector.obtainSelectorList(data);
                if (workMedia.size() > 0) {
                    Glide.with(activity).load(PictureUtils.getPath(this, workMedia.get(0))).into(ivWork);
                    uploadImage(workMedia.get(0));
                }
            }
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.iv_idZheng, com.gartero.chat.R.id.iv_work, R.id.btn_submit, com.gartero.chat.R.id.tv_skip})
    public void onClick(View view) {

        // Back finishes with no result, while skip finishes with RESULT_OK, the same result a
        // successful submit sets.
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.iv_idZheng:
                pickType = 1;
                openPicker();
                break;
            case com.gartero.chat.R.id.iv_work:
                pickType = 2;
                openPicker();
                break;
            case R.id.btn_submit:
                if (!isBackEnabled()) {
                    return;
                }
                // A picked image goes only once stored: a running upload is waited for, and a
                // failed one shows why and sends nothing.
                if (pendingUploads > 0) {
                    // Shows loading while it waits. onUploadDone calls this click again when the
                    // count reaches zero.
                    submitWaiting = true;
                    showLoading();
                    return;
                }
                // Example: a work image is picked and its upload fails, so workMedia is non-empty
                // and workUrl is null. The toast shows uploadError and nothing is sent. An image
                // that was never picked leaves its list null and does not block the submit.
                if ((idCardMedia != null && !idCardMedia.isEmpty() && TextUtils.isEmpty(idCardUrl)) || (workMedia != null && !workMedia.isEmpty() && TextUtils.isEmpty(workUrl))) {
                    dismissLoading();
                    ToastUtil.toastShortMessage(uploadError);
                    return;
                }
                if (!TextUtils.isEmpty(companyId)) {
                    handleMessage2(fetchAuthCode);
                } else {
                    handleMessage2(submitCode);
                }
                break;
            case com.gartero.chat.R.id.tv_skip:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }

    }


    /**
     * Only the first character, the "*", is coloured red, since the span covers 0 to 1.
     */
    public final void showIntroHint() {
        tvIntro.setVisibility(View.VISIBLE);
        SpannableString spannableString = new SpannableString("* 若协会尚处于筹备阶段，也可尝试直接申请加入");
        int color = ContextCompat.getColor(this, com.gartero.chat.R.color.red);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvIntro.setText(spannableString);
    }


    // 启动选择图片
    public final void openPicker() {
        // The gallery opens only once every media permission is granted. A refusal does nothing,
        // and pickType keeps the slot that was tapped.
        PermissionHelper2.requestMediaPermissions(this, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                PictureUtils.openGallery(UploadAuthInfoActivity.this);
            }

            @Override
            public void onAllRefused() {

            }
        });
    }


    /**
     * Stored URL of the ID-card image. It is null while its upload runs and after that upload
     * fails.
     */
    public String idCardUrl;


    public final void uploadImage(LocalMedia localMedia) {
        String fileName = PictureUtils.getPath(UploadAuthInfoActivity.this, localMedia);
        // The object key comes from the local path. The stored URL is built from this key with the
        // images host and a "!resizepic" suffix, not from the url the callback passes.
        String key = OssService.INSTANCE.getFriendUpdateName(fileName);
        // Captured now, so the callbacks fill the slot picked at this moment even if a tap on the
        // other image changes pickType before the upload answers.
        final int uploadType = getPickType(UploadAuthInfoActivity.this);
        // The image picked replaces the one stored before: its URL is set again once this upload is stored.
        if (uploadType == 1) {
            setIdCardUrl(UploadAuthInfoActivity.this, null);
        } else if (uploadType == 2) {
            setWorkUrl(UploadAuthInfoActivity.this, null);
        }
        // Raised before the upload starts. Each callback lowers it once through onUploadDone.
        pendingUploads++;
        OssService.INSTANCE.uploadFile(key, fileName, new OssService.TransferCallback() {
            // The URL stays null, as cleared above, and the message is kept so a later submit can
            // show why it stopped.
            @Override public void onFailure(@Nullable String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
                dismissLoading();
                uploadError = errMsg;
                onUploadDone();
            }
            @Override public void onSuccess(@Nullable String url) {
                if (uploadType == 1) {
                    setIdCardUrl(UploadAuthInfoActivity.this, ApiUrls.imagesHost + key + "!resizepic");
                } else if (uploadType == 2) {
                    setWorkUrl(UploadAuthInfoActivity.this, ApiUrls.imagesHost + key + "!resizepic");
                }
                onUploadDone();
            }
            @Override public void onProgress(long currentSize, long totalSize) { }
        });

    }

    // The last upload to answer sends a submit that waited for it.
    public final void onUploadDone() {
        // Example: two uploads are running and submit is tapped, so the flag is set. The first
        // answer leaves 1 and does nothing; the second leaves 0 and clicks submit. The flag is
        // cleared before that click so a later upload answer cannot send again.
        if (--pendingUploads == 0 && submitWaiting) {
            submitWaiting = false;
            onClick(btnSubmit);
        }
    }
}
