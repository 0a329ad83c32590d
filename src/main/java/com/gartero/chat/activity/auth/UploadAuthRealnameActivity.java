/*
 * Uploads an ID-card portrait photo to object storage and submits its URL as "personImg" to the
 * user-info update endpoint. Tapping the picture runs pickImage, which opens the gallery once
 * media permission is granted. onActivityResult previews and uploads the first picked item, and
 * the upload callback sets idCardImageUrl. Submit runs the check in isBackEnabled before
 * handleMessage2 posts the request, and onSuccess2 finishes the screen with RESULT_OK.
 */
package com.gartero.chat.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import api.ApiUrls;

import app.main.PermissionHelper2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartero.chat.app.BaseCommonActivity;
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

import network.HttpClient;

import oss.OssService;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadAuthRealnameActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.tv_id)
    TextView tvId;
    @BindView(com.gartero.chat.R.id.iv_id_zheng)
    ImageView ivIdZheng;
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

    /**
     * Replaced by each gallery result; only its first item is previewed and uploaded.
     */
    public List<LocalMedia> selectedMedia;

    /**
     * Null until an upload succeeds; it is the only value sent on submit.
     */
    public String idCardImageUrl;

    public int submitRequestCode = 6;

    @Override public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_upload_auth_realname;
    }

    @Override public void initView2(Bundle savedInstanceState) {
      tvTitle.setText("上传文件");
    }

    /**
     * Passes when the user already has a card id or an upload has finished. With a card id and no
     * upload it returns true, and the request then carries a null personImg.
     */
    @Override public boolean isBackEnabled() {
        if (TextUtils.isEmpty(UserInfo.getInstance().getCardid()) &&
            TextUtils.isEmpty(idCardImageUrl)) {
            ToastUtils.show(this.getApplicationContext(), "请上传身份证人像面照片");
            return false;
        } else {

            return true;
        }
    }

    @Override public void onSuccessObject(int requestCode, Object responseObj, String msg, String... args) {

    }

    @Override public void handleMessage2(int messageId, String... messageParams) {

        // A fresh map per call keeps earlier request fields out of this one.
        dataMap = new HashMap<>();

        if (messageId == submitRequestCode) {
            showLoading();
            // Posts to the user-info endpoint, unlike the medical screen's auth-update endpoint.
            cachedString = ApiUrls.updateUserInfoUrl;
            dataMap.put("personImg",idCardImageUrl);
        }
        // The success body goes to the inherited handleResponseString with messageId, and loading
        // is dismissed only on this path.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(messageId, response.body());
            }

            @Override public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
        });
    }

    @Override
    public void onSuccess2(int messageId, JSONObject transformResult, String msg, String... messageParams) throws JSONException {
        if (messageId == submitRequestCode ){
            ToastUtils.show(this.getApplicationContext(), "已提交，请耐心等待审核通知");
            // Skip also finishes with RESULT_OK, so the caller sees the same result code either
            // way.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only an OK result from the gallery request is handled. An empty selection leaves the
            // preview and URL unchanged.
            selectedMedia = PictureSelector.obtainSelectorList(data);
            if (selectedMedia.size() > 0) {
                // The preview shows at once from the local path, but idCardImageUrl is set only
                // when the upload succeeds. Until then submit is refused unless the user has a
                // card id.
                Glide.with(activity).load(PictureUtils.getPath(this, selectedMedia.get(0))).into(ivIdZheng);
                uploadSelectedMedia(selectedMedia.get(0));
            }
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.iv_id_zheng, R.id.btn_submit, com.gartero.chat.R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.iv_id_zheng:
                pickImage();
                break;
            case R.id.btn_submit:
                if (isBackEnabled()) {
                    handleMessage2(submitRequestCode);
                }
                break;

            // Leaves without posting anything.
            case com.gartero.chat.R.id.tv_skip:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The gallery opens only when every requested media permission is granted; a refusal does
     * nothing.
     */
    public final void pickImage() {
        PermissionHelper2.requestMediaPermissions(UploadAuthRealnameActivity.this,
            new PermissionCallback() {
                @Override public void onAllGranted() {
                    PictureUtils.openGallery(UploadAuthRealnameActivity.this);
                }

                @Override public void onAllRefused() {
                }
            });
    }

    public final void uploadSelectedMedia(LocalMedia media) {
        String filePath = PictureUtils.getPath(this, media);
        // The same object name feeds both the upload and the public URL built in onSuccess.
        String objectName = OssService.INSTANCE.getFriendUpdateName(filePath);
        OssService.INSTANCE.uploadFile(objectName, filePath, new OssService.TransferCallback() {
            @Override public void onFailure(@Nullable String error) {
                // idCardImageUrl keeps its earlier value, so a previous successful upload still
                // counts on submit.
                ToastUtil.toastShortMessage(error);
                UploadAuthRealnameActivity.this.dismissLoading();
            }

            @Override public void onProgress(long progress, long taotal) {
            }

            @Override public void onSuccess(@Nullable String result) {
                  // The URL is the files host, the object name and a fixed suffix, in that order.
                  idCardImageUrl = ApiUrls.filesHost + objectName + "!resizepic";
            }
        });
    }
}
