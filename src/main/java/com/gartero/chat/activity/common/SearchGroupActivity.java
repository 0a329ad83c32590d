/*
 * Hosts a SearchGroupFragment under a search box and passes search text to it. The starting query
 * comes from the "text" intent extra, trimmed, and is given to the fragment when it is created;
 * later edits reach the fragment through its search method.
 */
package com.gartero.chat.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.fragment.SearchGroupFragment;
import com.gartero.chat.widget.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索群组页
 */
public class SearchGroupActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_frg)
    FrameLayout flFrg;

    private String keyword;
    private SearchGroupFragment searchFragment;

    @Override
    public boolean isBackEnabled() {
        // Returns false; the screen offers its own back button in iv_back instead.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_group;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {

        keyword = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(keyword)) {
            // Trimmed only when present, so a null extra reaches newInstance still null.
            keyword = keyword.trim();
        }
        // Created even with no keyword, so the fragment is in place before the first edit reaches
        // searchGroup.
        searchFragment = SearchGroupFragment.newInstance(keyword, "1");
        replaceFragment(R.id.fl_frg, searchFragment);

        // 初始化搜索框内容（如果有）
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
        }


        etSearch.setEditEvent(text -> searchGroup(text));
    }

    private void searchGroup(String text) {
        // Empty text is not passed on, and the fragment is left as it was.
        if (!TextUtils.isEmpty(text)) {
            searchFragment.search(text);
        }
    }

    @Override
    public void handleMessage2(int what, String... args) {

    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {

    }


    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }
}
