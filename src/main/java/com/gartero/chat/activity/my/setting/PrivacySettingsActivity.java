/*
 * Shows one privacy switch for the current user, loads its saved state when the screen opens and
 * posts the isFriend flag each time the user toggles it. It uses the same notice list and edit
 * endpoints, request codes and reply handling as the notification screen. onSuccess2 acts only on
 * the load reply, copying isFriend from the first list entry onto the switch. The no-attention and
 * blacklist rows only show a fixed toast message.
 */
package com.gartero.chat.activity.my.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import network.HttpClient;

public class PrivacySettingsActivity extends BaseCommonActivity {

    /**
     * 6 tags the load request and 7 the update; onSuccess2 compares against them so that it acts
     * only on the load.
     */
    public final int loadRequestCode = 6;
    public final int updateRequestCode = 7;

    /**
     * These fields are package-private so PrivacySettingsActivity_ViewBinding can assign and clear
     * them.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;
    @BindView(R.id.tv_no_attention)
    TextView tvNoAttention;
    @BindView(R.id.tv_black_list)
    TextView tvBlackList;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.sc_allow)
    SwitchCompat scAllow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_settings;
    }

    @Override
    public void handleMessage2(int code, String... strings) {
        dataMap = new HashMap<>();
        showLoading();
        if (code == loadRequestCode) {
            cachedString = ApiUrls.sysNoticeListUrl;
            dataMap.put("uuid", UserInfo.getInstance().getUuid());
        }
        if (code == updateRequestCode) {
            cachedString = ApiUrls.sysNoticeEditUrl;
            dataMap.put("uuid", UserInfo.getInstance().getUuid());
            // An update needs at least a key and a value in strings; the only caller here sends
            // isFriend with 1 or 0.
            dataMap.put(strings[0], strings[1]);
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                LogUtils.log(simpleName, "onSuccess:" + stringResponse.body());
                dismissLoading();
                handleResponseString(code, stringResponse.body());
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
    public void initView2(Bundle savedInstanceState) {

        tvTitle.setText("隐私设置");
        titleBottomDivider.setVisibility(View.GONE);

        // Only user taps send an update, not the state set from loaded data.
        scAllow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                handleMessage2(updateRequestCode, "isFriend", isChecked ? "1" : "0");
            }
        });

        // Code 6 with no strings, so the load body carries only the uuid.
        handleMessage2(loadRequestCode);
    }

    @Override
    public void onSuccess2(int code, JSONObject jsonObject, String url, String... strings) throws JSONException {
        // An update reply (code 7) is ignored, so the switch keeps the user's state whatever the
        // server returns. A null or empty data.list also leaves the switch as it is; for example,
        // list [{isFriend:0}] turns it off.
        if (code == loadRequestCode) {
            if (!jsonObject.getJSONObject("data").isNull("list")) {
                if (jsonObject.getJSONObject("data").getJSONArray("list").length() > 0)
                    applyPrivacySettings(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(0));
            }

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_black_list, R.id.tv_no_attention})
    public void onClick(View view) {
        // The no-attention and blacklist rows share one branch that only shows a toast and keeps
        // the screen open.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_no_attention:
            case R.id.tv_black_list:
                ToastUtils.show(this, "敬请期待");
                break;
        }
    }

    public final void applyPrivacySettings(JSONObject jsonObject) throws JSONException {
        // 0 turns the switch off and any other integer turns it on, so 2 counts as on; a missing
        // isFriend key throws JSONException.
        if (jsonObject.getInt("isFriend") == 0) {
            scAllow.setChecked(false);
        } else {
            scAllow.setChecked(true);
        }
    }
}
