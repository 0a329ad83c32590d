/*
 * Shows one notification list in a tabbed pager and titles the screen from the noticeType extra.
 * initView2 reads noticeType, sets the title through updateTitle and creates one
 * AnnouncementNoticeFragment for that type. The back button only finishes the screen.
 */
package com.gartero.chat.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.fragment.AnnouncementNoticeFragment;
import com.gartero.chat.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemNotificationActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(com.gartero.chat.R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(com.gartero.chat.R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab titles handed to the pager adapter together with the fragment list.
     */
    public CharSequence[] tabTitles = {"系统通知", "服务通知"};
    public List<Fragment> fragments;

    // Notification category; selects the title and is passed to the list fragment
    public int noticeType = 0;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_system_notification;
    }

    @Override
    public void handleMessage2(int what, String... args) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        titleBottomDivider.setVisibility(View.GONE);
        Intent intent = getIntent();
        // A missing extra gives 0, which keeps the generic title.
        noticeType = intent.getIntExtra("noticeType", 0);
        updateTitle();
        //界面
        fragments = new ArrayList<>();
        // The fragment gets the same noticeType and an empty string as its second argument.
        AnnouncementNoticeFragment tzFragment = AnnouncementNoticeFragment.newInstance(noticeType, "");
        fragments.add(tzFragment);

        ContactPagerAdapter adapter = new ContactPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);

        // The offscreen limit equals the page count, so every page stays alive while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, since the tab layout reads its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {

    }

    @OnClick(com.gartero.chat.R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Maps noticeType 1 to 8 to a title; any other value, 0 or negative included, keeps "通知". E.g.
     * 6 gives "MDT通知". It needs tvTitle bound, so it runs from initView2.
     */
    public final void updateTitle() {
        String title = "通知";
        if (1 == noticeType) {
            title = "系统通知";
        } else if (2 == noticeType) {
            title = "关注通知";
        } else if (3 == noticeType) {
            title = "粉丝通知";
        } else if (4 == noticeType) {
            title = "互动通知";
        } else if (5 == noticeType) {
            title = "临床试验通知";
        } else if (6 == noticeType) {
            title = "MDT通知";
        } else if (7 == noticeType) {
            title = "活动通知";
        } else if (8 == noticeType) {
            title = "组织申请通知";
        }
        tvTitle.setText(title);
    }
}
