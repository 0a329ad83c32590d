/*
 * Shows one circle fetched by the id passed in the intent, and lets the user join or leave it,
 * share its text, or open its management screen. initView2 starts the load, and the load's
 * callback stores the first returned entity and then fills the title, intro, manager icon and join
 * button through updateViews. Joining and quitting share one request path: it picks the URL from
 * the current membership value and reloads the circle afterwards, so the button text is redrawn
 * from fresh data. cycleEntity stays null until the first load succeeds, and every click except
 * back waits for it.
 */
package com.gartero.chat.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

/**
 * 圈子详情：intent 传 cycleId。可加入 / 退出圈子、分享，圈主和管理员可进入圈子管理。
 */
public class CircleDetailActivity extends BaseCommonActivity<Object> implements View.OnClickListener {

    /**
     * Read once from the "cycleId" extra and sent with every info request; a missing extra is put
     * into the map as null.
     */
    public String cycleId;
    /**
     * Latest circle from the info request; it stays null until a load succeeds and is replaced on
     * each reload.
     */
    public CircleEntity cycleEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_detail;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        cycleId = getIntent().getStringExtra("cycleId");
        // Hidden until updateViews knows the user's role, so a non-manager never sees the
        // management entry during loading.
        findViewById(R.id.iv_manager).setVisibility(View.GONE);
        loadCircleInfo();
    }

    /** 获取圈子信息 */
    public void loadCircleInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cycleId", cycleId);
        // The reply's data.cycleList is parsed as a list and only its first element is used; an
        // empty or null parsed list shows a toast and closes the screen.
        HttpClient.post(this, ApiUrls.cycleInfoUrl, map, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String msg, Map<String, Object> params) throws JSONException {
                List<CircleEntity> list = JsonUtils.fromJsonList(res.getJSONObject("data").getString("cycleList"), CircleEntity.class);
                if (list == null || list.isEmpty()) {
                    ToastUtils.show(CircleDetailActivity.this, "数据错误!");
                    finish();
                    return;
                }
                cycleEntity = list.get(0);
                updateViews();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(CircleDetailActivity.this, msg);
            }
        });
    }

    /**
     * Needs cycleEntity set. A manage value of 0 or 1 shows the manager icon and any other value
     * hides it; isIn() equal to 2 means the user is already a member, so the button offers to
     * quit.
     */
    public void updateViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(cycleEntity.getTitle());
        ((TextView) findViewById(R.id.tv_intro)).setText(cycleEntity.getMani());
        // 0 圈主，1 管理员
        boolean isManager = cycleEntity.getManage() == 0 || cycleEntity.getManage() == 1;
        findViewById(R.id.iv_manager).setVisibility(isManager ? View.VISIBLE : View.GONE);
        Button btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setText(cycleEntity.isIn() == 2 ? "退出圈子" : "加入圈子");
    }

    /** 加入或退出圈子 */
    public void joinOrQuit() {
        // Captured before the request so the toast matches the action that was sent, even though
        // loadCircleInfo later replaces cycleEntity.
        boolean joined = cycleEntity.isIn() == 2;
        Map<String, Object> map = new HashMap<>();
        // Uses the id from the loaded entity, not the intent extra.
        map.put("cycleId", cycleEntity.getCycleId());
        HttpClient.post(this, joined ? ApiUrls.cycleQuitUrl : ApiUrls.likeCycleUrl, map, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String msg, Map<String, Object> params) {
                ToastUtils.show(CircleDetailActivity.this, joined ? "已退出圈子" : "已加入圈子");
                // Reloads instead of flipping local state, so the membership value and the button
                // label come from the server's answer.
                loadCircleInfo();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(CircleDetailActivity.this, msg);
            }
        });
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (cycleEntity == null) {
            return;
        } else if (id == R.id.iv_share) {
            // Example: title "A" with intro "B" shares "A\nB"; with an empty or null intro it
            // shares only "A".
            String text = cycleEntity.getTitle() + (TextUtils.isEmpty(cycleEntity.getMani()) ? "" : "\n" + cycleEntity.getMani());
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(send, "分享"));
        } else if (id == R.id.btn_submit) {
            joinOrQuit();
        } else if (id == R.id.iv_manager) {
            // Hands the whole loaded entity to the management screen under the "entity" extra
            // instead of just its id.
            startActivity(new Intent(this, CircleManagerActivity.class).putExtra("entity", cycleEntity));
        }
    }
}
