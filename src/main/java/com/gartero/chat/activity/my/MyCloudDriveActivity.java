/*
 * Shows a titled screen with four tabs, one MyCloudDriveFragment for each tab index from 0 to 3,
 * paged by a ViewPager and switched through a SlidingTabLayout. Its views are filled in by
 * MyCloudDriveActivity_ViewBinding, which must have run before initView2 uses them. A click on the
 * back view finishes the activity. No requests are made, so handleMessage2 and onSuccess2 do
 * nothing.
 */
package com.gartero.chat.activity.my;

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
import com.gartero.chat.fragment.MyCloudDriveFragment;
import com.gartero.chat.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCloudDriveActivity extends BaseCommonActivity {

    public List<Fragment> fragments;
    /**
     * Four titles set in the constructor, in the same order as the fragments built in initView2.
     */
    public CharSequence[] tabTitles;
    /**
     * Index of the page last selected, updated by the page-change listener; it starts at 0 and is
     * not read in this class.
     */
    public int currentPosition;
    /**
     * tv_title resolves through the app's R class, as do the other ids. All of
     * them must exist in activity_my_cloud_drive.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(com.gartero.chat.R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(com.gartero.chat.R.id.view_pager)
    ViewPager viewPager;

    public MyCloudDriveActivity() {
        tabTitles = new CharSequence[]{"科室", "协会", "杂志", "协作"};
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_my_cloud_drive;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {

        tvTitle.setText("云盘");
        titleBottomDivider.setVisibility(View.GONE);

        // Only onPageSelected acts, recording the position; scroll callbacks are ignored.
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        fragments = new ArrayList<>();

        // The first argument is the tab index, 0 to 3, in the same order as tabTitles; the second
        // is empty for every tab.
        MyCloudDriveFragment fragment1 = MyCloudDriveFragment.newInstance(0, "");
        MyCloudDriveFragment fragment2 = MyCloudDriveFragment.newInstance(1, "");
        MyCloudDriveFragment fragment3 = MyCloudDriveFragment.newInstance(2, "");
        MyCloudDriveFragment fragment4 = MyCloudDriveFragment.newInstance(3, "");
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);

        ContactPagerAdapter mAdapter = new ContactPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        // The limit equals the page count, 4, so every page stays alive once created and switching
        // tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void handleMessage2(int type, String... args) {
    }

    @Override
    public void onSuccess2(int type, JSONObject object, String msg, String... args) throws JSONException {
    }


    /**
     * Bound to the back view by MyCloudDriveActivity_ViewBinding; it takes no view argument
     * because only that one view calls it.
     */
    @OnClick(com.gartero.chat.R.id.back)
    public void onClick() {
        finish();
    }
}
