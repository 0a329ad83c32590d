/*
 * Shows the current user's masked real name and card id from the UserInfo singleton, with a
 * re-edit button and customer service. No request is made here, since handleMessage2 and
 * onSuccess2 are empty. onResume re-reads UserInfo each time, so data changed on the edit screen
 * shows on return. Re-edit opens AuthCommonUserActivity, and a RESULT_OK from it closes this
 * screen.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ViewUtils;


import org.json.JSONException;
import org.json.JSONObject;


public class AuthDetailForNameActivity extends BaseCommonActivity {

    @BindView(R.id.iv_right)
    ImageView iv_right;

    /**
     * These views are found in initView2 rather than bound by annotation. onResume writes to them,
     * so they must be assigned by then.
     */
    public TextView nameView;
    public TextView idView;

    public UserInfo userInfo=null;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_detail_for_name;
    }

    @Override
    public void handleMessage2(int it, String... objs) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        nameView = (TextView) findViewById(com.gartero.chat.R.id.tv_name);
        idView = (TextView) findViewById(R.id.tv_id);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_team_helper);
    }

    @Override
    public void onSuccess2(int it, JSONObject json, String msg, String... objs) throws JSONException {

    }

    @OnClick({R.id.iv_back, R.id.btn_reedit, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_reedit:
                startActivityForResult(new Intent(this, AuthCommonUserActivity.class), 1);
                break;
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result closes this screen, whatever the request code.
        if (resultCode == RESULT_OK) {
            finish();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        userInfo = UserInfo.getInstance();
        nameView.setText(StringUtils.mask(userInfo.getRealname(),1,0));
        // The card id is set only when non-empty. Otherwise the text from the layout or from an
        // earlier resume stays.
        if(!TextUtils.isEmpty(UserInfo.getInstance().getCardid())){
            idView.setText(StringUtils.mask(UserInfo.getInstance().getCardid(),4,4));
        }
    }
}
