/*
 * Shows the medical case detail layout and leaves the base activity's view, message and result
 * hooks empty, so the screen loads no data.
 */
package com.gartero.chat.activity.mcase;

import android.os.Bundle;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FenraLiaDetailActivity extends BaseCommonActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_case_detail;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {

    }

    @Override
    public void handleMessage2(int msgId, String... args) {

    }

    @Override
    public void onSuccess2(int requestCode, JSONObject result, String message, String... args) throws JSONException {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_case_detail);
    }
}
