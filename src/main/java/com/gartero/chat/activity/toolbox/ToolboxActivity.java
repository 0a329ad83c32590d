/*
 * Shows the toolbox menu screen. initView2 only sets its title. One click handler serves the back
 * icon and four menu entries and branches on the tapped view's id. The medicine entry opens
 * MedicationInquiryActivity and the back icon finishes this activity.
 */
package com.gartero.chat.activity.toolbox;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具箱
 */
public class ToolboxActivity extends BaseCommonActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_toolbox;
    }

    @Override
    public void handleMessage2(int what, String... param) {

    }

    @Override
    public void initView2(Bundle savedInstance) {

        tvTitle.setText("工具箱");

    }

    @Override
    public void onSuccess2(int what, JSONObject retObj, String msg, String... param) throws JSONException {

    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.ctrl_medicine, com.gartero.chat.R.id.ctrl_guideline, com.gartero.chat.R.id.ctrl_function, com.gartero.chat.R.id.ctrl_training})
    public void onClick(View view) {
        // Needed because the single handler receives taps from all five ids listed in @OnClick.
        int viewId = view.getId();
        if (viewId == com.gartero.chat.R.id.ctrl_medicine) {
            // 进入用药查询
            openActivity(MedicationInquiryActivity.class, null);
        }
        else if (viewId == com.gartero.chat.R.id.iv_back) {
            finish();
        }
    }

}
