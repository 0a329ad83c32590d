/*
 * Shows a three-tab pager of drug and note lists under a fixed title. initView2 builds the
 * fragment list and pairs it position by position with tabTitles in a ContactPagerAdapter. It then
 * sets that adapter on the ViewPager and links the tab strip to the pager. The request callbacks
 * are empty, so the screen itself loads nothing.
 */
package com.gartero.chat.activity.drug;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.R;
import com.gartero.chat.activity.drug.fragment.ClassicDrugFragment;
import com.gartero.chat.activity.drug.fragment.DrugEssayListFragment;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.BaseCommonActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDrugActivity extends BaseCommonActivity {
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Titles are matched to fragments by index, so this array and the fragments list must keep the
     * same order and length.
     */
    public CharSequence[] tabTitles = {"经典药品", "优秀笔记", "我的笔记"};
    public List<Fragment> fragments;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_drug;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        titleBottomDivider.setVisibility(View.GONE);
        tvTitle.setText("我的");

        fragments = new ArrayList<>();

        ClassicDrugFragment classicDrugFragment = ClassicDrugFragment.newInstance(null, null, 2);
        DrugEssayListFragment drugEssayListFragment = DrugEssayListFragment.newInstance(3, null, null);


        // The two DrugEssayListFragment tabs come from the same factory and differ only in the
        // first argument (3 and 1).
        DrugEssayListFragment myCollectFragment = DrugEssayListFragment.newInstance(1, null, null);


        // Add order decides the tab order, so indexes 0 to 2 line up with tabTitles.
        fragments.add(classicDrugFragment);
        fragments.add(drugEssayListFragment);

        fragments.add(myCollectFragment);


        ContactPagerAdapter pagerAdapter = new ContactPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);

        // A limit of 3 keeps every page alive while swiping, so no tab is rebuilt when the user
        // returns to it.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter because the tab strip builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void handleMessage2(int what, String... args) {

    }

    @Override
    public void onSuccess2(int messageWhat, JSONObject response, String msg, String... args) throws JSONException {

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
