/*
 * Screen that hosts a CircleListFragment3 and feeds it the text typed in a search field, with a
 * back link that closes the screen. Each search text goes first to the fragment's adapter as a
 * keyword, when an adapter exists, and then to the fragment's submitSearchKey.
 */
package com.gartero.chat.activity.find;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.fragment.CircleListFragment3;
import com.gartero.chat.widget.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicSearchActivity extends BaseCommonActivity {
    @BindView(R.id.et_search)
    ClearEditText et_search;
    public CircleListFragment3 fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_search;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        fragment = new CircleListFragment3();
        replaceFragment(R.id.fl_main, fragment);
        // Routes edit events from et_search to searchTopic; the fragment created just above must
        // exist before any text arrives.
        et_search.setEditEvent(this::searchTopic);
    }


    private void searchTopic(String text) {
        // The adapter can be null; then the keyword step is skipped while the search key is still
        // submitted.
        if (fragment.adapter != null) fragment.adapter.setKeyword(text);
        fragment.submitSearchKey(text);
    }

    @Override
    public void handleMessage2(int what, String... args) {

    }

    @Override
    public void onSuccess2(int commandId, JSONObject result, String msg, String... args) throws JSONException {

    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

}
