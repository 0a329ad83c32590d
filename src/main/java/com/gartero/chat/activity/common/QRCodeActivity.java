/*
 * Builds a QR business-card screen in code from intent extras, with no layout resource. onCreate
 * reads the extras and stacks the avatar, name, QR image and hint text vertically, in the order
 * they are added. It then installs that tree as the content view. The QR payload is the
 * "qrcontent" entity turned into JSON, encoded as URL-safe Base64 and put after "&pusign=".
 */
package com.gartero.chat.activity.common;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gartero.chat.entity.QRContentEntity;
import com.gartero.chat.utils.DensityUtils;

import java.nio.charset.StandardCharsets;

import json.JsonUtils;
import qrcode.QrCodeUtils;

/**
 * 二维码名片：intent 传 qrcontent（QRContentEntity，类型 user 为个人、group 为群）、avatar 头像、name 名称，
 * type 为 2 时是群二维码。二维码内容为扫一扫（ScanResultHandler）读取的形式：pusign 参数为 qrcontent 的 json 的 URL 安全 Base64。
 */
public class QRCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QRContentEntity qrContent = (QRContentEntity) getIntent().getSerializableExtra("qrcontent");
        String avatar = getIntent().getStringExtra("avatar");
        String name = getIntent().getStringExtra("name");
        // Any "type" other than 2 is treated as a personal card, and that includes a missing
        // extra, which defaults to 1. This flag picks both the hint text and the title.
        boolean isGroup = getIntent().getIntExtra("type", 1) == 2;

        int padding = DensityUtils.dp2px(this, 24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        ImageView ivAvatar = new ImageView(this);
        int avatarSize = DensityUtils.dp2px(this, 56);
        root.addView(ivAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        // With a null or empty avatar URL no load starts, so the 56dp image view stays blank but
        // still takes its space.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(ivAvatar);
        }
        TextView tvName = new TextView(this);
        tvName.setText(name == null ? "" : name);
        tvName.setTextSize(16);
        tvName.setTextColor(Color.BLACK);
        root.addView(tvName);

        ImageView ivQr = new ImageView(this);
        int qrSize = DensityUtils.dp2px(this, 240);
        LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(qrSize, qrSize);
        qrParams.topMargin = padding;
        root.addView(ivQr, qrParams);
        // Without a "qrcontent" extra the 240dp QR view is still added, so the layout keeps its
        // shape with an empty square.
        if (qrContent != null) {
            // URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP leaves out line breaks, so
            // the value can sit in a query-style parameter. Padding '=' is kept: for example, 31
            // JSON bytes give 44 characters ending in "=".
            String sign = Base64.encodeToString(JsonUtils.toJson(qrContent).getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
            // The bitmap is requested at 400x400 pixels whatever the screen density, and the
            // ImageView scales it into its 240dp box.
            Bitmap bitmap = QrCodeUtils.createQrCode("&pusign=" + sign, 400, 400, null);
            ivQr.setImageBitmap(bitmap);
        }

        TextView tvHint = new TextView(this);
        tvHint.setText(isGroup ? "扫一扫上面的二维码，加入群聊" : "扫一扫上面的二维码，加我为好友");
        tvHint.setTextColor(Color.GRAY);
        tvHint.setPadding(0, padding, 0, 0);
        root.addView(tvHint);

        setContentView(root);
        setTitle(isGroup ? "群二维码" : "我的二维码");
    }
}
