/*
 * Shows a fixed layout with back navigation turned off. Its message, view setup and response hooks
 * are empty, so the screen sends no requests and handles none.
 */
package com.gartero.chat.activity.moments;

import android.os.Bundle;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMomentsMsgActivity extends BaseCommonActivity {

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_moments_msg;
    }

    @Override
    public void handleMessage2(int what, String... params) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {

    }

    @Override
    public void onSuccess2(int what, JSONObject response, String realResponse, String... params) throws JSONException {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content directly with the same layout that getLayoutId reports.
        setContentView(R.layout.activity_my_moments_msg);
    }
}
