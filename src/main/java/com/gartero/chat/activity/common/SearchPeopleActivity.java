/*
 * Looks up a chat user by the phone number typed into the search box and opens that user's profile
 * page. Pressing send or Enter in the field starts a POST with the trimmed text, and the reply's
 * user list either reveals the empty-result label or opens FriendHomeActivity for the first match.
 * When that page returns RESULT_OK, this screen passes RESULT_OK on to its own caller and closes,
 * while the submit text view simply closes it.
 */
package com.gartero.chat.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.friend.FriendHomeActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.SearchPeopleResult;
import com.gartero.chat.utils.KeyboardUtils;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;

import json.JsonUtils;

import network.HttpClient;

/**
 * 人员搜索Activity
 *
 */

public class SearchPeopleActivity extends BaseCommonActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_people;
    }

    @Override
    public void handleMessage2(final int what, String... params) {
        // A fresh map on each call keeps parameters from an earlier request from carrying over.
        // Only request code 0 sets the url and the phone parameter.
        dataMap = new HashMap<>();
        if (what == 0) {
            showLoading();
            cachedString = ApiUrls.findImUserByPhoneUrl;
            dataMap.put("phone", etSearch.getText().toString().trim());
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The raw body goes to handleResponseString together with the same request code,
                // which lets onSuccess2 match the reply to code 0.
                handleResponseString(what, response.body());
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
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores the requested color and font flag and always applies the gray_10 bar with dark
        // icons.
        super.initStatusBar(R.color.gray_10, true);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // IME actions arrive without a KeyEvent
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                // 处理事件
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    // Blank input is not consumed, so nothing is sent for an empty or all-space
                    // query.
                    return false;
                } else {
                    // Searches once per key press. An Enter ACTION_DOWN skips this block and still
                    // returns true, so only the ACTION_UP or the IME action reaches the request.
                    handleMessage2(0);
                    KeyboardUtils.hideKeyboard(activity, etSearch);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String message, String... params) throws JSONException {
        if (what == 0) {
            // Expects data.imUserList in the reply; a missing key throws JSONException out of this
            // method.
            List<SearchPeopleResult> resultList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("imUserList").toString(), SearchPeopleResult.class);
            if (resultList == null || resultList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                Bundle bundle = new Bundle();
                // Only the first match is used, and its uuid is the one value FriendHomeActivity
                // receives.
                bundle.putString("uuid", resultList.get(0).getUuid());
                openActivityForResult(FriendHomeActivity.class, bundle, 4149);
                tvEmpty.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4149 pairs this check with the launch in onSuccess2. Any other outcome leaves the search
        // screen open for another query.
        if (resultCode == RESULT_OK && requestCode == 4149) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // Closes without setting a result, so the caller sees the default RESULT_CANCELED.
        finish();
    }
}
