/*
 * Shows six notification switches for the current user. It loads their saved state from the
 * notice-list endpoint when the screen opens and posts one changed flag to the notice-edit
 * endpoint each time the user toggles a switch. Request code 6 marks the load and 7 an update:
 * handleMessage2 picks the URL and body from the code, and onSuccess2 acts only on the load reply,
 * copying the first list entry onto the switches. Listeners are attached before the load is sent,
 * and their isPressed guard keeps the setChecked calls made from loaded data from posting updates
 * back.
 */
package com.gartero.chat.activity.my.setting;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import network.HttpClient;

public class NotificationSettingsActivity extends BaseCommonActivity {

    /**
     * Each constant is passed through the request as its code and compared again in onSuccess2 to
     * tell the load reply from an update reply.
     */
    public final int loadRequestCode = 6;
    public final int updateRequestCode = 7;

    /**
     * These fields are package-private so NotificationSettingsActivity_ViewBinding, in the same
     * package, can assign and clear them.
     */
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sw_focus)
    SwitchCompat swFocus;
    @BindView(R.id.sw_zan)
    SwitchCompat swZan;
    @BindView(R.id.sw_comment)
    SwitchCompat swComment;
    @BindView(R.id.sw_dynamic)
    SwitchCompat swDynamic;
    @BindView(R.id.sw_article)
    SwitchCompat swArticle;
    @BindView(R.id.sw_mdt)
    SwitchCompat swMdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_settings;
    }

    @Override
    public void handleMessage2(int code, String... strings) {
        dataMap = new HashMap<>();
        showLoading();
        // The code must be one of the two constants; both branches send the user's uuid, read from
        // the UserInfo singleton at call time.
        if (code == loadRequestCode) {
            cachedString = ApiUrls.sysNoticeListUrl;
            dataMap.put("uuid", UserInfo.getInstance().getUuid());
        }
        if (code == updateRequestCode) {
            cachedString = ApiUrls.sysNoticeEditUrl;
            dataMap.put("uuid", UserInfo.getInstance().getUuid());
            // An update needs at least a key and a value in strings, such as isFocus and 1; fewer
            // than two throws ArrayIndexOutOfBoundsException.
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
        tvTitle.setText("通知设置");

        // Binding before the load is sound because the listeners ignore any change not made by a
        // press.
        bindSwitchListeners();

        handleMessage2(loadRequestCode);
    }

    @Override
    public void onSuccess2(int code, JSONObject jsonObject, String url, String... strings) throws JSONException {
        // Update replies (code 7) fall through untouched, so a switch keeps the state the user
        // gave it whatever the server answers.
        if (code == loadRequestCode) {
            // A null or empty list leaves every switch at its layout default, and a missing data
            // object throws. For example, data.list = [{isFocus:1, isLike:0, ...}] applies only
            // that first entry.
            if (!jsonObject.getJSONObject("data").isNull("list")) {
                if (jsonObject.getJSONObject("data").getJSONArray("list").length() > 0)
                    applySettings(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(0));
            }

        }
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    /**
     * A flag of 0 turns its switch off and any other integer turns it on. The keys pair isLike
     * with swZan, isNews with swArticle and isTopic with swDynamic. A missing key makes getInt
     * throw, which leaves the later switches unchanged.
     */
    public final void applySettings(JSONObject jsonObject) throws JSONException {
        if (jsonObject.getInt("isFocus") == 0) {
            swFocus.setChecked(false);
        } else {
            swFocus.setChecked(true);
        }

        if (jsonObject.getInt("isLike") == 0) {
            swZan.setChecked(false);
        } else {
            swZan.setChecked(true);
        }

        if (jsonObject.getInt("isComment") == 0) {
            swComment.setChecked(false);
        } else {
            swComment.setChecked(true);
        }

        if (jsonObject.getInt("isNews") == 0) {
            swArticle.setChecked(false);
        } else {
            swArticle.setChecked(true);
        }

        if (jsonObject.getInt("isTopic") == 0) {
            swDynamic.setChecked(false);
        } else {
            swDynamic.setChecked(true);
        }

        if (jsonObject.getInt("isMdt") == 0) {
            swMdt.setChecked(false);
        } else {
            swMdt.setChecked(true);
        }


    }

    // Each switch only sends an update when the user toggles it, not when it is set from loaded data.
    public final void bindSwitchListeners() {
        swFocus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // Sends 1 for on and 0 for off, the same encoding applySettings reads back.
                handleMessage2(updateRequestCode, "isFocus", isChecked ? "1" : "0");
            }
        });

        swZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // swZan saves under isLike, the key applySettings reads it from.
                handleMessage2(updateRequestCode, "isLike", isChecked ? "1" : "0");
            }
        });

        swComment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                handleMessage2(updateRequestCode, "isComment", isChecked ? "1" : "0");
            }
        });

        swDynamic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // swDynamic saves under isTopic, matching applySettings.
                handleMessage2(updateRequestCode, "isTopic", isChecked ? "1" : "0");
            }
        });

        swArticle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // swArticle saves under isNews, matching applySettings.
                handleMessage2(updateRequestCode, "isNews", isChecked ? "1" : "0");
            }
        });

        swMdt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                handleMessage2(updateRequestCode, "isMdt", isChecked ? "1" : "0");
            }
        });
    }
}
