/*
 * Shows a searchable, paged list of organisations posted from hospitalListUrl and filtered by
 * hospType. Request code 1 loads page one and replaces the list, and code 2 appends the next page.
 * Scrolling down to the last row triggers code 2, but only while the last page came back full.
 * Each search raises searchGeneration, so responses to requests sent before it are dropped.
 * Tapping a row returns its name, id and isDel to the caller, unless isDel is 2. The footer row
 * opens an add screen with the typed search text.
 */
package com.gartero.chat.activity.auth;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.AssociationAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.callback.DialogOptCallback;
import com.gartero.chat.entity.AssociationEntity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.widget.RecycleViewDivider;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import network.HttpClient;

public class AssociationListActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_ass)
    RecyclerView rvAss;

    public int requestType = 6;
    public List<AssociationEntity> associations;
    public List<AssociationEntity> cachedAssociations;
    /**
     * Page number sent with each request; the scroll listener raises it before a load-more, and it
     * drops back when that load fails or returns nothing.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Size of the most recent page. More pages are fetched only while it is at least pageSize.
     * With pageSize 20, a first page of 20 allows a load at the bottom; a page of 7 stops further
     * loads.
     */
    public int lastLoadedCount = 0;
    public int count = 0;
    public boolean isLoading = false;
    public AssociationAdapter adapter;
    public View footerView;
    /**
     * "-1" selects the association wording; any other value selects the magazine wording.
     */
    public String hospType = "-1";
    // Raised on every new search so responses to earlier searches can be told apart and ignored.
    private int searchGeneration;

    public AssociationListActivity() {
        // Gives the list a non-null value before the first response arrives.
        associations = new ArrayList<>();
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_association_list;
    }

    @Override
    public void handleMessage2(int requestCode, String... param) {
        dataMap = new HashMap<String, Object>();
        if (requestCode == 1 || requestCode == 2) {
            //获取数据的type
            if (requestCode == 1 && (param == null || param.length == 0)) {
                showLoading();
            }
            cachedString = api.ApiUrls.hospitalListUrl;
            dataMap.put("page", page);
            dataMap.put("pageSize", String.valueOf(pageSize));
            dataMap.put("hospType", hospType);
            // The query is read from the field when the request is built; the keyword parameter is
            // not used for it.
            dataMap.put("hospName", etSearch.getText().toString().trim());
        }
        // Captures the search generation at send time so the callbacks can tell whether a newer
        // search has started.
        final int generation = searchGeneration;
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // A superseded request's error is ignored, so it cannot roll back the page of the
                // current search.
                if (generation != searchGeneration) {
                    return;
                }
                if (requestCode == 2) {
                    // Undoes the scroll listener's page++ so the next scroll asks for the same
                    // page again.
                    page--;
                }
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                // The spinner closes before the staleness check, so it closes for superseded
                // responses too.
                dismissLoading();
                if (generation != searchGeneration) {
                    return;
                }
                handleResponseString(requestCode, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        hospType = getIntent().getStringExtra("hospType");
        // A missing or empty extra falls back to the association mode "-1".
        if (hospType == null || hospType.equals("")) hospType = "-1";
        tvTitle.setText(TextUtils.equals(hospType, "-1") ? "选择协会" : "选择杂志");
        etSearch.setHint(TextUtils.equals(hospType, "-1") ? "输入协会名称" : "输入杂志名称");
        footerView = LayoutInflater.from(activity).inflate(R.layout.view_footer_add_association, null);
        rvAss.setLayoutManager(new LinearLayoutManager(this));
        rvAss.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL,
                1,
                androidx.core.content.ContextCompat.getColor(this, R.color.gray_f5)));
        rvAss.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads the next page only when all hold: scrolling has stopped, the last page was
                // full, the last adapter row (the footer) is fully visible, and the last movement
                // was downward.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && pageSize <= lastLoadedCount
                        && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1
                        && scrolledDown) {
                    page++;
                    handleMessage2(2);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any upward or zero movement clears the flag, so reaching the bottom by scrolling
                // up does not load more.
                if (dy > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }

        });
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAssociation", true);
                bundle.putString("hospType", hospType);
                // Passes the current search text so the add screen can start with it as the title.
                bundle.putString("title", etSearch.getText().toString().trim());
                openActivity(AddHospitalActivity.class, bundle);
            }
        });
        etSearch.setEditEvent(keyword ->
                searchAssociations(keyword));
        //刚进页面的请求数据
        handleMessage2(1);
    }

    private void searchAssociations(String keyword) {
        // Raising the generation first makes responses still in flight, including load-mores, be
        // discarded once they arrive.
        searchGeneration++;
        page = 1;
        handleMessage2(1, keyword);
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject resultObj, String msg, String... param) throws JSONException {
        if (requestCode == 1) {
            // A first-page response replaces the whole list with data.hospList.
            associations = json.JsonUtils.fromJsonList(resultObj.getJSONObject("data")
                    .getJSONArray("hospList").toString(), AssociationEntity.class);
            lastLoadedCount = associations.size(); //获取最后一页的数据量
            refreshList();
        } else if (requestCode == 2) {
            //加载更多的时候
            List<AssociationEntity> list = json.JsonUtils.fromJsonList(resultObj.getJSONObject("data")
                    .getJSONArray("hospList").toString(), AssociationEntity.class);
            lastLoadedCount = list.size();
            // An empty page lowers page again; lastLoadedCount is now 0, which also stops further
            // scroll loads.
            if (list.size() > 0) {
                associations.addAll(list);
                refreshList();
            } else {
                page--;
            }
        }
    }

    @Override
    public void onSuccessObject(int requestCode, Object obj, String msg, String... param) {

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * 刷新recyclerView的数据
     */
    public final void refreshList() {
        // The adapter, footer and click listener are set up once, on the first data; later loads
        // only swap the list.
        if (adapter == null) {
            adapter = new AssociationAdapter(this, associations);
            adapter.addFooterView(footerView);
            rvAss.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The listener reads the associations field at click time. The footer sits
                    // after the rows, so positions match list indices. isDel 2 shows a notice and
                    // returns nothing to the caller.
                    if (2 == associations.get(position).getIsDel()) {
                        ChatUiUtils.showConfirmDialog(AssociationListActivity.this, null,
                                "组织正在加紧审核中，请稍后再尝试加入",
                                "我知道了", null, true, new DialogOptCallback() {
                                    @Override
                                    public void onPositiveAction() {

                                    }

                                    @Override
                                    public void onNegtiveAction() {

                                    }
                                });
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("assName", associations.get(position).getHospName());
                    intent.putExtra("assId", associations.get(position).getId());
                    intent.putExtra("isDel", associations.get(position).getIsDel());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            // Gives the adapter the current list, which after a first-page load is a new list
            // object.
            adapter.setList(associations);
            adapter.notifyDataSetChanged();
        }
    }


}
