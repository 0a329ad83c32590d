/*
 * A profile-card screen whose avatar flow is handled here: tapping iv_avatar opens a single-image
 * gallery picker, and onActivityResult loads the first picked image, circle-cropped, into
 * ivAvatar. Views are bound by CreateBusinessCardActivity_ViewBinding, which sends taps on five of
 * them to onClick.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.GlideImageEngine;
import com.gartero.chat.utils.ImageOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import org.json.JSONObject;

/**
 * Description:创建名片页面
 */
public class CreateBusinessCardActivity extends BaseCommonActivity {

    /**
     * Assigned by the view binding; ivBack, tvSkip, ivAvatar, tvArea and btnSubmit are also click
     * sources for onClick.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(com.gartero.chat.R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_area_arrow)
    ImageView ivAreaArrow;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(com.gartero.chat.R.id.btn_submit)
    Button btnSubmit;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_business_card;
    }

    @Override
    public void handleMessage2(int requestCode, String... key) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {

    }

    @Override
    public void onSuccess2(int requestCode, JSONObject response, String responseMsg, String... extra) {

    }

    @Override
    public void onSuccessObject(int requestCode, Object obj, String responseMsg, String... extra) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one used when the avatar picker is opened.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picked media list is read from the result intent; a null or empty list leaves
            // the current avatar in place, and only the first item is used.
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            if (list != null && list.size() > 0) {
                // defaultOptions is applied before the CircleCrop transform, so the image is shown
                // as a circle.
                Glide.with(this)
                        .load(list.get(0).getPath())
                        .apply(ImageOptions.defaultOptions())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivAvatar);
            }
        }
    }

    /**
     * The view binding wires each listed id to this method, which branches on the tapped view's
     * id.
     */
    @OnClick({R.id.iv_back, R.id.tv_skip, com.gartero.chat.R.id.iv_avatar, R.id.tv_area, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes the screen without setting a result.
            case R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.iv_avatar:
                // Opens an image-only gallery in single-select mode. The result returns to
                // onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setImageEngine(GlideImageEngine.getInstance())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }
}
