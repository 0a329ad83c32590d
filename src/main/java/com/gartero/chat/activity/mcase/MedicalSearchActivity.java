/*
 * Hosts a search box over a case list. initView2 wires the box's edit event to searchCases and
 * places a FenraLiaListFragment, created with arguments 1 and null, into fl_fragment. The fragment
 * does the querying and listing, so the network hooks handleMessage2 and onSuccess2 here are
 * empty. The back button finishes the screen.
 */
package com.gartero.chat.activity.mcase;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.medical.adapter.FenraLiaAdapter2;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.mcase.fragment.FenraLiaListFragment;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.FenraLiaEntity;
import com.gartero.chat.widget.ClearEditText;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search screen that passes each keyword on to an embedded FenraLiaListFragment, which runs the
 * query and shows the results.
 */
public class MedicalSearchActivity extends BaseCommonActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_search;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {

        // The listener is set before caseListFragment is assigned. It only fires on later user
        // input, by which time the fragment has been created.
        et_search.setEditEvent(str -> searchCases(str));

        caseListFragment = FenraLiaListFragment.newInstance(1, null);

        replaceFragment(R.id.fl_fragment, caseListFragment);
    }


    private void searchCases(String keyword) {
        // Each keyword goes straight to the fragment; nothing is stored here.
        caseListFragment.onSearchKeyword(keyword);

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Inflates the empty-state layout, using rv_recycle's parent for layout params but without
     * attaching it, so the caller decides where it goes.
     */
    public final View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty,
                (ViewGroup) rv_recycle.getParent(), false);
        TextView errorMessage = emptyView.findViewById(R.id.errorMessage);

        return emptyView;
    }

    @Override
    public void handleMessage2(int tag, String... data) {

    }

    @Override
    public void onSuccess2(int tag, JSONObject object, String content, String... data) throws JSONException {

    }

    public FenraLiaAdapter2 searchAdapter;
    @BindView(R.id.fl_fragment)
    FrameLayout fl_fragment;
    public List<FenraLiaEntity> caseList;
    @BindView(R.id.et_search)
    ClearEditText et_search;

    @BindView(com.gartero.chat.R.id.rv_recycle)
    RecyclerView rv_recycle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public String keyword;
    public Map<String, Object> requestParams;

    public FenraLiaListFragment caseListFragment;

    public int pageNum = 1;

}
