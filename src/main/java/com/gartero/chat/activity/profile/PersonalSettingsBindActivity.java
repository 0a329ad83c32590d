/*
 * Shows the third-party account binding screen. initView2 gives it a fixed title, and the status
 * bar setup is pinned in initStatusBar. The back icon and the three status labels all deliver
 * their clicks to one handler, which branches on the view id.
 */
package com.gartero.chat.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心--设置--账号绑定
 */
public class PersonalSettingsBindActivity extends BaseCommonActivity {

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * Icon and status label pairs for three account kinds. The status labels are also listed as
     * click targets for onViewClicked.
     */
    @BindView(R.id.iv_wx)        ImageView ivWx;
    @BindView(R.id.tv_wx_status) TextView  tvWxStatus;
    @BindView(R.id.iv_qq)        ImageView ivQq;
    @BindView(R.id.tv_qq_status) TextView  tvQqStatus;
    @BindView(R.id.iv_wb)        ImageView ivWb;
    @BindView(R.id.tv_wb_status) TextView  tvWbStatus;
    @BindView(com.gartero.chat.R.id.tv_title)    TextView  tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_settings_bind;
    }

    @Override
    public void handleMessage2(int message, String... strings) {

    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores the arguments passed in and always uses gray_10 with darkFont set to true.
        super.initStatusBar(R.color.gray_10, true);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // The title is set in code, not taken from the intent, so the launching caller cannot
        // change it.
        tvTitle.setText("第三方账号绑定");
    }

    @Override
    public void onSuccess2(int requestcode, JSONObject jsonObject, String message, String... strings) throws
                                                                                                        JSONException {

    }

    @Override
    public void onSuccessObject(int requestcode, Object o, String message, String... strings) {

    }

    // Only the back button does anything; the other bound views have no action yet
    @OnClick({R.id.iv_back, R.id.tv_wx_status, R.id.tv_qq_status, R.id.tv_wb_status})
    public void onViewClicked(View view) {
        // Branches on getId because all four bound ids share this one handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
