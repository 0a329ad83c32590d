/*
 * Shows phone contacts in a ViewPager with two tabs, not-yet-friends first and friends second,
 * each backed by its own fragment. onCreate sets the layout and a white status bar with dark
 * icons, binds the views with ButterKnife and only then calls initView, which needs those bound
 * views. The page listener keeps currentFragment on the selected tab, and onActivityResult
 * forwards every result to that fragment.
 */
package com.gartero.chat.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.fragment.ContactFriendFragment;
import com.gartero.chat.fragment.ContactNotFriendFragment;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

// Shows the phone contacts in two tabs: not yet friends and already friends.
public class PhoneContactsActivity extends AppCompatActivity {
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title) TextView tvTitle;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;

    /**
     * The titles follow the same order as the fragments list, so position 0 is the not-friend tab
     * and position 1 the friend tab.
     */
    public CharSequence[] tabTitles = new CharSequence[] {
        "待加为医友",
        "已加医友"
    };
    public List<Fragment> fragments;
    public ContactFriendFragment friendFragment;
    public ContactNotFriendFragment notFriendFragment;

    public ContactPagerAdapter pagerAdapter;
    public Fragment currentFragment;

    /**
     * true gives a white status bar with dark icons. false only switches to light icons and leaves
     * the bar colour unchanged.
     */
    public final void setImmersionBarStyle(boolean color) {
        if (color) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        }
    }

    public final void initView() {
        tvTitle.setText("手机联系人");
        fragments = new ArrayList<>();

        notFriendFragment = ContactNotFriendFragment.newInstance("","");
        friendFragment = ContactFriendFragment.newInstance("","");

        // currentFragment starts on the not-friend fragment to match page 0, before any page
        // change event has fired.
        currentFragment = notFriendFragment;
        fragments.add(notFriendFragment);
        fragments.add(friendFragment);
        // The adapter pairs tabTitles and fragments, so both must keep the same length and order.
        pagerAdapter = new ContactPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes the fragments list in the order the fragments were added: 0
                // is not-friend and 1 is friend.
                currentFragment = (Fragment) getFragments(PhoneContactsActivity.this).get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({
        R.id.iv_back,
        R.id.tv_title,

    })
    public void onClick(View v) {
        // tv_title is also bound to this method but has no case, so tapping the title does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contacts);
        setImmersionBarStyle(true);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes only to the fragment of the selected tab, whatever its request code.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the activity's current fragment to the given one and returns that same fragment.
     */
    public static Fragment setCurrentFragment(PhoneContactsActivity activity, Fragment notFriendFragment) {
        activity.currentFragment = notFriendFragment;
        return notFriendFragment;
    }

    /**
     * Returns a raw List that is the activity's own fragments list. The page listener uses it to
     * map a position to a fragment.
     */
    public static List getFragments(PhoneContactsActivity activity) {
        return activity.fragments;
    }
}
