/*
 * Shows two pages, friends and groups, in a ViewPager with a text tab for each and a sliding
 * indicator. A tap on a tab and a swipe both go through switchTab, which selects the page,
 * recolors the tab texts and animates the indicator. The back icon closes the screen.
 */
package com.gartero.chat.activity.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.gartero.chat.R;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.fragment.NewGroupFragment;
import com.gartero.chat.fragment.NewStarFriendsFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendManageActivity extends BaseCommonActivity {

    @BindView(R.id.title_back)
    ImageView ivBack;
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.viewSwitch)
    View viewSwitch;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Both colors are resolved in initView2 before setupViewPager runs, and switchTab depends on
     * them.
     */
    public int selectedColor;
    public int unselectedColor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend_manage;
    }

    @Override
    public void handleMessage2(int type, String... args) {
    }

    @Override
    public void onSuccess2(int type, JSONObject json, String msg, String... args) throws JSONException {
    }



    @Override
    public void initView2(Bundle savedInstanceState) {
        // 初始化颜色
        selectedColor = ContextCompat.getColor(this, R.color.text_dark);
        unselectedColor = ContextCompat.getColor(this, R.color.gray_8);
        // Called after the colors are set, because a page change can reach switchTab once the
        // adapter is attached.
        setupViewPager();
    }


    @OnClick({R.id.title_back, R.id.tv_friend, R.id.tv_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_friend:
                switchTab(0);
                break;
            case R.id.tv_group:
                switchTab(1);
                break;
        }
    }


    /**
     * 初始化ViewPager
     */
    public final void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // Both fragments are created with empty arguments. Their list order sets the page index: 0
        // is friends, 1 is groups.
        NewStarFriendsFragment friendsFragment = NewStarFriendsFragment.newInstance("", "");
        NewGroupFragment groupFragment = NewGroupFragment.newInstance("", "");
        fragments.add(friendsFragment);
        fragments.add(groupFragment);

        // titles must stay the same length as fragments, which holds two pages here.
        CharSequence[] titles = {"", ""};
        ContactPagerAdapter adapter = new ContactPagerAdapter(getSupportFragmentManager(), titles, fragments);
        // The limit equals the page count, 2, so both fragments stay alive while switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);

        // 设置滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // A swipe calls switchTab, and setCurrentItem on the page already shown does not
                // select it again, so this does not loop.
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * 切换Tab状态
     */
    public final void switchTab(int position) {
        // Passing true makes a tab tap scroll smoothly to the page.
        viewPager.setCurrentItem(position, true);

        // 带动画的样式切换
        if (position == 0) {
            tvFriend.setTextColor(selectedColor);
            tvGroup.setTextColor(unselectedColor);

            // 平滑滑动动画
            viewSwitch.animate()
                    .translationX(0)
                    .setDuration(300);
        } else {
            tvFriend.setTextColor(unselectedColor);
            tvGroup.setTextColor(selectedColor);
            // 平滑滑动动画
            viewSwitch.animate()
                    .translationX(viewSwitch.getWidth())
                    .setDuration(300);
        }
    }
}
