/*
 * Fills the base activity's hooks with no-ops, so the screen shows only its layout and makes no
 * requests or view setup.
 */
package com.gartero.chat.activity.contact;

import android.os.Bundle;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;

import org.json.JSONException;
import org.json.JSONObject;

// Shows the private group detail layout.
public class PrivateGroupDetailActivity
    extends BaseCommonActivity {

@Override
public boolean isBackEnabled() {
    // Returns false unconditionally, with no check of any input.
    return false;
}

@Override
public int getLayoutId() {
    return R.layout.activity_private_group_detail;
}

@Override
public void handleMessage2(int msgType, String ...mData) {

}

@Override
public void initView2(Bundle savedInstanceState) {
}

@Override
public void onSuccess2(int msgType, JSONObject jsonObject, String retMsg, String ...args) throws JSONException {

}

@Override
public void onSuccessObject(
    int msgType,
    Object object,
    String mRetMsg,
    String ...mF
                              ) {

}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Sets the same layout that getLayoutId returns, right after super.onCreate runs.
    setContentView(R.layout.activity_private_group_detail);
}
}
