/*
 * Screen that ignores outside touches and the Back key, so it closes only through its two buttons;
 * each calls AccountManager.logoutIm with its own code before finishing.
 */
package com.gartero.chat.activity.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;

import app.main.AccountManager;

public class ForceOfflineDialogActivity extends BaseCommonActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_force_offline_dialog;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        setFinishOnTouchOutside(false);
    }

    @OnClick({R.id.btn_psd, R.id.btn_login})
    public void onClick(View view) {
        // btn_psd passes 2 and btn_login passes 1 to logoutIm; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_psd:
                AccountManager.logoutIm(2);
                finish();
                break;
            case R.id.btn_login:
                AccountManager.logoutIm(1);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the screen stays until a button is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
