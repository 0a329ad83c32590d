/*
 * Collects an organisation name, an introduction and one work-proof image for a group, then posts
 * them to the group-update endpoint. The introduction is edited in a separate screen and comes
 * back through onActivityResult. The image is picked from the gallery, previewed locally and
 * uploaded to object storage, and certUrl is set only when that upload succeeds. Submit first runs
 * isBackEnabled as a check of all three values, then handleMessage2 posts the form, and onSuccess2
 * opens the group chat and finishes with RESULT_OK. When started with from_group_chat, the screen
 * first fetches the saved info and fills the same fields, so the application can be edited and
 * sent again.
 */
package com.gartero.chat.activity.contact;

import json.AppUtils;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartero.chat.activity.activities.ActivityDescActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.GlideImageEngine;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PictureUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import callback.PermissionCallback;

import api.ApiUrls;
import app.main.PermissionHelper2;
import json.JsonUtils;
import network.HttpClient;
import oss.OssService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadTeamGroupInfoActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.divider_title_bottom)
    View titleBottomDivider;
    @BindView(com.gartero.chat.R.id.et_org_name)
    AppCompatEditText etOrgName;
    @BindView(com.gartero.chat.R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(com.gartero.chat.R.id.iv_work)
    ImageView ivWork;
    @BindView(com.gartero.chat.R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;
    public String groupId;//群id
    public String introduction;//简介
    /**
     * Request id for the update post; handleMessage2 and onSuccess2 both branch on it.
     */
    public final int SUBMIT_CODE = 6;

    /**
     * Request id for loading the saved group info, used only when the screen is opened with
     * from_group_chat.
     */
    public final int FETCH_CODE = 7;
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Last list returned by the gallery picker; only its first item is previewed and uploaded.
     */
    public List<LocalMedia> selectedMedia;

    /**
     * Storage path of the work-proof image. It is set from the fetched info or by a finished
     * upload, and cleared while a new pick is uploading; submit is refused while it is empty.
     */
    public String certUrl;

    /**
     * Checks stop at the first failure, so only one toast shows, in the order name, introduction,
     * image. Returns true only when all three are non-empty; the submit click calls this before
     * posting.
     */
    @Override
    public boolean isBackEnabled() {
        String name = etOrgName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastShortMessage("请输入组织名称");
            return false;
        }

        if (TextUtils.isEmpty(introduction)) {
            ToastUtil.toastShortMessage("请填写组织简介");
            return false;
        }

        if (TextUtils.isEmpty(certUrl)) {
            ToastUtil.toastShortMessage("请上传工作证明");
            return false;
        }

        return true;
    }


    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_upload_team_group_info;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        titleBottomDivider.setVisibility(View.GONE);
        tvTitle.setText("提交材料");
        // groupId comes only from the intent and is sent with both requests; it stays null if the
        // extra is missing.
        groupId = getIntent().getStringExtra("groupId");
        boolean from_group_chat = getIntent().getBooleanExtra("from_group_chat", false);
        // Without this flag the form starts empty and no request is made; with it the back button
        // is shown and the saved info is loaded.
        if (from_group_chat) {
            ivBack.setVisibility(View.VISIBLE);
            handleMessage2(FETCH_CODE);
        }
    }


    @Override
    public void handleMessage2(int id, String... strings) {
        // A fresh map per call keeps fields of an earlier request out of the next one;
        // cachedString then holds this call's endpoint.
        dataMap = new HashMap<String, Object>();
        if (id == SUBMIT_CODE) {
            showLoading();
            cachedString = ApiUrls.updGroupInfoUrl;
            // On submit this is always true, because the click handler rejects an empty certUrl
            // first; the image is sent as a one-item list.
            if (!TextUtils.isEmpty(certUrl)) {
                List<String> list = new ArrayList<>();
                list.add(certUrl);
                dataMap.put("imgUrl", list);
            }
            dataMap.put("groupId", groupId);
            dataMap.put("cycleTitle", etOrgName.getText().toString().trim());
            dataMap.put("cycleMani", introduction);

        } else if (FETCH_CODE == id) {
            showLoading();
            cachedString = ApiUrls.getGroupInfoUrl;
            dataMap.put("groupId", groupId);
        }
        // Loading is dismissed on both outcomes; on success the body and the same id go to
        // handleResponseString so the reply is handled per request.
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
                handleResponseString(id, response.body(), strings);
            }

        });
    }

    @Override
    public void onSuccess2(int id, JSONObject json, String msg, String... strings) throws JSONException {
        // The group chat is opened before this screen closes with RESULT_OK, which lets a caller
        // waiting on this result close as well.
        if (id == SUBMIT_CODE) {
            ToastUtils.show(this, "已提交");
            ChatUiUtils.openGroupChat(groupId, this);
            setResult(RESULT_OK);
            finish();
        } else if (FETCH_CODE == id) {
            // The fetch reply nests its fields under data.info; getString throws JSONException if
            // any key is missing.
            etOrgName.setText(json.getJSONObject("data").getJSONObject("info").getString("cycleTitle"));
            introduction = json.getJSONObject("data").getJSONObject("info").getString("cycleMani");
            tvIntroduction.setText(introduction);
            String imgUrl = json.getJSONObject("data").getJSONObject("info").getString("imgUrl");
            // imgUrl arrives as a JSON array in string form and is parsed into a list of strings.
            // An empty array leaves certUrl and the image view as they were.
            List<String> list = JsonUtils.fromJsonList(new JSONArray(imgUrl).toString(), String.class);
            if (list.size() > 0) {
                certUrl = list.get(0);
                Glide.with(activity).load(AppUtils.getFullUrl(certUrl)).into(ivWork);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4192: introduction edited, 188: certificate image picked
        if (resultCode == RESULT_OK && requestCode == 4192) {

            if (data == null) {
                return;
            }
            // The editor returns the text under the same content key it was started with; a null
            // result intent was already skipped above.
            introduction = data.getStringExtra("content");
            tvIntroduction.setText(introduction);
        } else if (resultCode == RESULT_OK && requestCode == 188) {
            // Only the first pick is used. The local file is previewed at once; certUrl is
            // cleared now and set again only when the upload succeeds.
            selectedMedia = PictureSelector.obtainSelectorList(data);
            // An empty selection changes nothing, so an earlier image and certUrl stay in place.
            if (selectedMedia.size() > 0) {
                certUrl = null;
                Glide.with(activity).load(PictureUtils.getPath(this, selectedMedia.get(0))).into(ivWork);
                uploadCertificate(selectedMedia.get(0));
            }
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.tv_introduction,
            com.gartero.chat.R.id.iv_work, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // A failed check has already shown its toast, so the click just ends.
                if (!isBackEnabled()) {
                    return;
                }

                handleMessage2(SUBMIT_CODE);

                break;
            case com.gartero.chat.R.id.tv_introduction:

                // The editor gets the current introduction so it opens pre-filled; request code
                // 4192 routes its result back to the introduction branch of onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("hint", "填写组织简介");
                bundle.putString("content", introduction);
                openActivityForResult(ActivityDescActivity.class, bundle, 4192);
                break;
            case com.gartero.chat.R.id.iv_work:
                pickImage();
                break;
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    public final void pickImage() {
        // The gallery opens only after the media permissions are granted; refusal leaves the
        // screen as it was. Single mode with a maximum of one yields at most one item, and request
        // code 188 matches the image branch of onActivityResult.
        PermissionHelper2.requestMediaPermissions(this, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                PictureSelector.create(UploadTeamGroupInfoActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setMaxSelectNum(1)
                        .setImageEngine(GlideImageEngine.getInstance())
                        .forResult(188);

            }

            @Override
            public void onAllRefused() {

            }
        });

    }

    public final void uploadCertificate(LocalMedia localMedia) {
        // The storage service derives the upload file name from the local path, and the same name
        // is used later to build certUrl.
        String path = PictureUtils.getPath(this, localMedia);

        OssService ossInstance = OssService.INSTANCE;
        String fileName = ossInstance.getFriendUpdateName(path);
        ossInstance.uploadFile(fileName, path, new OssService.TransferCallback() {
            @Override
            public void onProgress(long currentSize, long maxSize) {

            }

            @Override
            public void onSuccess(@Nullable String url) {
                // certUrl is built from the media host, the upload file name and a resize suffix,
                // so submit can pass its image check only after this point.
                certUrl = "https://media-bucket.example/" + fileName + "!resizepic";
            }

            @Override
            public void onFailure(@Nullable String errorMessage) {
                // On failure certUrl stays null, so submit keeps showing the image-required toast
                // until another pick uploads.
                ToastUtil.toastShortMessage(errorMessage);
                dismissLoading();
            }
        });
    }
}
