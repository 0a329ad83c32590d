/*
 * Shows a confirmation screen for signing in a web client from a scanned QR code. onCreate builds
 * a title, a confirm button and a cancel link in code. The button calls confirmLogin, which posts
 * the stored qrId and closes the screen on success. Cancel only finishes the activity and never
 * contacts the server.
 */
package com.gartero.chat.activity.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gartero.chat.utils.DensityUtils;
import com.gartero.chat.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import api.ApiUrls;
import network.HttpClient;

/**
 * 网页扫码登录确认：intent 传扫到的二维码 id，确认后通知服务端登录网页端。
 */
public class QRWebLoginConfirmActivity extends AppCompatActivity {

    /** 扫到的网页登录二维码 id */
    public String qrId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrId = getIntent().getStringExtra("");

        int padding = DensityUtils.dp2px(this, 32);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // Top padding is three times the side padding, for example 96dp above the title against
        // 32dp at the sides.
        root.setPadding(padding, padding * 3, padding, padding);

        TextView tvHint = new TextView(this);
        tvHint.setText("网页端登录确认");
        tvHint.setTextSize(18);
        tvHint.setTextColor(Color.BLACK);
        root.addView(tvHint);

        Button btnConfirm = new Button(this);
        btnConfirm.setText("确认登录");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding * 2;
        root.addView(btnConfirm, params);
        // Every tap sends its own request, and nothing here disables the button while one is
        // pending.
        btnConfirm.setOnClickListener(v -> confirmLogin());

        TextView tvCancel = new TextView(this);
        tvCancel.setText("取消登录");
        tvCancel.setTextColor(Color.GRAY);
        tvCancel.setPadding(0, padding / 2, 0, 0);
        root.addView(tvCancel);
        // Closing from here sends nothing to the server.
        tvCancel.setOnClickListener(v -> finish());

        setContentView(root);
    }

    /** 确认网页端登录 */
    public void confirmLogin() {
        Map<String, Object> map = new HashMap<>();
        // The id is sent under the key "uuid". qrId is read only in onCreate, so this method
        // relies on onCreate having run first.
        map.put("uuid", qrId);
        HttpClient.post(this, ApiUrls.confirmLoginUrl, map, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String msg, Map<String, Object> params) throws JSONException {
                ToastUtils.show(QRWebLoginConfirmActivity.this, "登录成功");
                // The activity closes only on a success callback.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(QRWebLoginConfirmActivity.this, msg);
            }
        });
    }
}
