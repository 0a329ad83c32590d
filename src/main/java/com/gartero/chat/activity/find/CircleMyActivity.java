/*
 * Shows, as swipeable tabs, the groups the user is part of for one kind of group chosen by the
 * "mark" intent extra. initView2 reads the mark, sets the title from it and builds the tabs. Each
 * tab is a CircleListFragment6 created with its own tab index and the shared mark. The create
 * button runs the real-name check before opening CircleCreateActivity. The network hooks are empty
 * because this screen makes no requests of its own.
 */
package com.gartero.chat.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.fragment.CircleListFragment6;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleMyActivity extends BaseCommonActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.tv_create)
    TextView tvCreate;
    @BindView(com.gartero.chat.R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(com.gartero.chat.R.id.vp_pager)
    ViewPager vpPager;

    // intent 中的 "mark"：2 协会，3 杂志，6 科室，7 协作，其他为圈子
    public String markType;

    /**
     * Tab fragments in display order; their count and order must match the titles array.
     */
    public List<Fragment> fragments;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_circle_my;
    }

    @Override
    public void handleMessage2(int type, String... ciphertext) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        markType = getIntent().getStringExtra("mark");

        // The extra must be non-null, because a Java switch on a null String throws
        // NullPointerException; default is listed first but still applies only when no case
        // matches.
        switch (markType) {
            default:
                tvTitle.setText("我在的圈子");
                break;
            case "2":
                tvTitle.setText("我在的协会");
                break;
            case "3":
                tvTitle.setText("我在的杂志");
                break;
            case "6":
                tvTitle.setText("我在的科室");
                break;
            case "7":
                tvTitle.setText("我在的协作");
                break;
        }

        setupTabs();
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.tv_create:
                // If the check returns false, the create screen is not opened.
                if (!ChatUiUtils.ensureRealNameAuth(this)) return;
                startActivity(new Intent(this, CircleCreateActivity.class));
                break;
        }
    }

    @Override
    public void onSuccess2(int type, JSONObject jsonObject, String msg, String... values) throws JSONException {
    }


    public final void setupTabs() {
        String[] titles;

        fragments = new ArrayList<>();

        // Tab index 0 is always first.
        fragments.add(CircleListFragment6.create(0, markType));

        // Mark "1" skips index 1 and gets two tabs; any other mark, e.g. "2", gets indexes 0, 1
        // and 2 with three titles.
        if ("1".equals(markType)) {
            titles = new String[]{"我加入的", "我创建的"};
        } else {
            fragments.add(CircleListFragment6.create(1, markType));
            titles = new String[]{"我加入的", "我关注的", "我创建的"};
        }

        // 我创建的
        fragments.add(CircleListFragment6.create(2, markType));

        // titles and fragments are built in the same order and length, so each tab label sits over
        // its page.
        ContactPagerAdapter adapter = new ContactPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vpPager.setAdapter(adapter);
        tabLayout.setViewPager(vpPager);
        // Marks tab 0 as selected to match the pager's starting page.
        tabLayout.onPageSelected(0);
    }
}
