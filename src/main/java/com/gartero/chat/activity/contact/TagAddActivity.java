/*
 * Shows a screen titled for setting tags and, on start, asks the IM SDK's friendship manager for
 * the user's friend groups. The success and error callbacks return without acting. It sends no
 * server request of its own, since handleMessage2 and both response hooks from BaseCommonActivity
 * have empty bodies.
 */
package com.gartero.chat.activity.contact;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.gartero.chat.app.BaseCommonActivity;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartero.chat.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TagAddActivity extends BaseCommonActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_tag_add;
    }

    @Override
    public void handleMessage2(int what, String... param) {
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // The title is set before the friend-group request, whose callback arrives later.
        tvTitle.setText("设置标签");
        V2TIMManager.getFriendshipManager().getFriendGroups(null, new V2TIMValueCallback<List<V2TIMFriendGroup>>() {
            @Override
            public void onSuccess(List<V2TIMFriendGroup> v2TIMFriendGroups) {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String message, String... param) throws JSONException {

    }

    @Override
    public void onSuccessObject(int what, Object bean, String message, String... param) {

    }
}
