/*
 * Shows the guide layout. When btn_enter is tapped it stores START_FIRST_TIME as false, opens the
 * SMS login screen and finishes itself, so back does not return to the guide.
 */
package com.gartero.chat.app;

import android.content.Intent;
import android.os.Bundle;

import com.gartero.chat.R;
import com.gartero.chat.activity.account.LoginBySmsV2Activity;
import com.gartero.chat.utils.PrefUtils;

/**
 * 首次启动引导页：点击“立即体验”后不再显示，进入登录
 */
public class GuidePageActivity extends BaseCommonActivity<Object> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        findViewById(R.id.btn_enter).setOnClickListener(v -> {
            PrefUtils.putBoolean2("START_FIRST_TIME", false);
            startActivity(new Intent(this, LoginBySmsV2Activity.class));
            finish();
        });
    }
}
