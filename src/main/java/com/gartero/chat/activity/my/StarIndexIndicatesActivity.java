/*
 * Shows a rules page defined entirely by its layout. initView2 sets nothing up, and onClick closes
 * the activity and returns to the caller.
 */
package com.gartero.chat.activity.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;

/**
 * 星级指数规则说明：说明内容在布局里，确认即关闭
 */
public class StarIndexIndicatesActivity extends BaseCommonActivity {

    public LinearLayout llContent;
    public Button btnConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_star_index_indicates;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
    }

    public void onClick() {
        finish();
    }
}
