/*
 * Hosts one level of drug subtypes in a fragment. initView2 takes the title, parent code and
 * hasIndex flag from the launching intent, then places a DrugSubtypeListFragment built from them
 * into fl_container. The request callbacks are left empty, so this screen sends no requests of its
 * own.
 */
package com.gartero.chat.activity.drug;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.drug.fragment.DrugSubtypeListFragment;
import com.gartero.chat.app.BaseCommonActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子级列表
 */
public class DrugSubtypeListActivity extends BaseCommonActivity {
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    public String parentCode;
    /**
     * Stays false when the launching intent has no "hasIndex" extra.
     */
    public boolean hasIndex = false;
    public DrugSubtypeListFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_subtype_list;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        titleBottomDivider.setVisibility(View.GONE);
        tvTitle.setText(getIntent().getStringExtra("title"));
        parentCode = getIntent().getStringExtra("code");
        hasIndex = getIntent().getBooleanExtra("hasIndex", false);

        addFragment();
    }


    @Override
    public void onSuccess2(int messageWhat, JSONObject response, String msg, String... args) throws JSONException {

    }


    @Override
    public void handleMessage2(int what, String... args) {

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * parentCode and hasIndex must be read before this runs, because they are copied into the
     * fragment when it is created; initView2 keeps that order.
     */
    public final void addFragment() {
        fragment = DrugSubtypeListFragment.newInstance(1, parentCode, hasIndex);
        replaceFragment(R.id.fl_container, fragment);
    }
}
