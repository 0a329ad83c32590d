package com.gartero.chat.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.fragment.MyPostDynamicListFragment;

/**
 * 我的发布：本人发布的动态列表（MyPostDynamicListFragment）
 */
public class MyPostActivity extends BaseCommonActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_post;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("我的发布");
        replaceFragment(R.id.fl_content, MyPostDynamicListFragment.newInstance(0, null));
    }
}
