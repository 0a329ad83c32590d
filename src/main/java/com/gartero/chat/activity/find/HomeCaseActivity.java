/*
 * Hosts a FenraLiaCompListFragment in fl_container and feeds it the text typed into et_search.
 * Each edit event goes to doSearch, which sets the keyword on the fragment's adapter and then
 * submits it as the search key. iv_title_left closes the screen.
 */
package com.gartero.chat.activity.find;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.fragment.FenraLiaCompListFragment;
import com.gartero.chat.widget.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCaseActivity extends BaseCommonActivity {
    public FenraLiaCompListFragment searchFragment;
    @BindView(R.id.et_search)
    ClearEditText et_search;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_search;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        searchFragment = FenraLiaCompListFragment.newInstance();
        replaceFragment(R.id.fl_container, searchFragment);
        // setEditEvent hands each reported string to doSearch. searchFragment is assigned above,
        // so it is set before the callback can fire.
        et_search.setEditEvent(s -> doSearch(s));
    }

    private void doSearch(String s) {
        // The adapter may not exist yet, so the keyword is set only when it does. The search key
        // is submitted either way.
        if (searchFragment.adapter != null) {
            searchFragment.adapter.setKeyword(s);
        }
        searchFragment.submitSearchKey(s);
    }

    @Override
    public void handleMessage2(int what, String... msgStr) {

    }

    @Override
    public void onSuccess2(int httpType, JSONObject jsonObject, String msg, String... args) throws JSONException {

    }

    @OnClick({R.id.iv_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
