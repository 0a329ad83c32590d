/*
 * Screen with a back icon, a title and three tabbed pages: a SlidingTabLayout driven by a
 * ViewPager. The pages are a FollowListFragment built with 0, a FollowMergeFragment, and a
 * FollowListFragment built with 4. initView2 builds the pages, applies the starting page from the
 * intent's index extra and then links the tabs.
 */
package com.gartero.chat.activity.my.follow;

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
import com.gartero.chat.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Position i here pairs with titles[i] in the adapter, so reordering one needs the same change
     * in the other.
     */
    public List<Fragment> fragments;
    public CharSequence[] titles = {"\u8bdd\u9898\u5708","\u7ec4\u7ec7","\u661f\u533b"};
    /**
     * Holds the last index reported through onPageSelected; starts at 0.
     */
    public int currentPage;
    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_follow;
    }

    @Override
    public void onSuccess2(int requestFunc, JSONObject result, String errMsg, String... params) throws JSONException {

    }

    @Override
    public void onRequestFailed(int requestFunc, String... params) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("\u5173\u6ce8");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                currentPage=i;
            }
        });
        fragments = new ArrayList<>();
        FollowListFragment  follow =FollowListFragment.newInstance(0,"");
        FollowMergeFragment status = new FollowMergeFragment();
        FollowListFragment  follow1 =FollowListFragment.newInstance(4,"");
        fragments.add(follow);
        fragments.add(status);
        fragments.add(follow1);
        ContactPagerAdapter adapter = new ContactPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page's fragment alive, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Defaults to 0; for example, index 2 opens the third page. ViewPager clamps values
        // outside 0 to 2 into that range.
        int mCurrentPage = getIntent().getIntExtra("index", 0);
        if (mCurrentPage != 0) {
            viewPager.setCurrentItem(mCurrentPage);
        }
        // Runs after the adapter is set, since the tab layout builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
