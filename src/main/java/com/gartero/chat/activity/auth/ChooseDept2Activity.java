/*
 * Lets the user pick one department of a hospital from a server list with a letter index bar and
 * sticky section headers; the hospital id comes from the launching intent. Typing in the search
 * box sends a new list request filtered by name. Each request remembers the search generation that
 * was current when it was sent, so only the newest reply is shown. Tapping a department that is
 * not under review returns its name, id and isDel flag to the caller, and the footer row opens a
 * screen for adding a new department.
 */
package com.gartero.chat.activity.auth;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.adapter.DeptChooseAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.callback.DialogOptCallback;
import com.gartero.chat.entity.Dept2Entity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ScreenUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.annotation.NonNull;

import json.JsonUtils;

import network.HttpClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseDept2Activity extends BaseCommonActivity {
    @BindView(com.gartero.chat.R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_recycle)
    RecyclerView rv_recycle;
    @BindView(com.gartero.chat.R.id.indexBar)
    IndexBar indexBar;
    @BindView(com.gartero.chat.R.id.tvSideBarHint)//HoverView 显示已选字母
    TextView tvSideBarHint;
    public DeptChooseAdapter adapter;
    public List<Dept2Entity> depts;
    /**
     * Sent as the page number. Each search resets it to 1, and a failed request steps it back by
     * one, but never below 0.
     */
    public int page = 1;
    /**
     * Only page 1 is ever requested here, so the list shown is cut at 1000 rows.
     */
    public int pageSize = 1000;
    /**
     * Read from the "hospId" extra in initView2, and 0 when that extra is absent.
     */
    public int hospId = 0;
    /**
     * Sent as the name filter; it stays empty until the user searches.
     */
    public String deptName = "";
    public boolean loading = false;//正在加载
    public View footerView;
    public boolean isSearching = false;
    public String hospName;
    // Raised on every new search so responses to earlier searches can be told apart and ignored.
    private int searchGeneration;

    /**
     * Bumping searchGeneration makes any reply still in flight for the earlier text be ignored.
     * For example, the first load goes out with generation 0 and a search for "card" with 1, so if
     * the first load's reply arrives later it is dropped.
     */
    private void search(String content) {
        deptName = content;
        searchGeneration++;
        page = 1;
        isSearching = false;
        handleMessage2(1);
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_choose_dept2;
    }

    @Override
    public void handleMessage2(int typ, String... parms) {
        // A new map for each call, so parameters from an earlier request are never sent again.
        dataMap = new HashMap<>();
        switch (typ) {
            case 1:
                cachedString = ApiUrls.deptListUrl;
                dataMap.put("page", page);
                dataMap.put("pageSize", pageSize);
                dataMap.put("hospId", hospId);
                dataMap.put("deptName", deptName);
                break;
        }
        // Taken when the request is sent. Both callbacks compare it with the live field and return
        // early if a newer search has started since then.
        final int generation = searchGeneration;
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (generation != searchGeneration) {
                    return;
                }
                // Undoes the page step for the failed request. A failed first load leaves page at
                // 0 until the next search sets it back to 1.
                if (page != 0) page--;
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (generation != searchGeneration) {
                    return;
                }
                // Any exception while handling the reply is shown to the user as a network error
                // and does not escape the callback.
                try {
                    LogUtils.log(simpleName, "onSuccess:" + response.body());
                    handleResponseString(typ, response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    showNetworkError();
                }
            }
        });
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        try {
            // The same layout manager goes to the index bar, so tapping a letter can move this
            // list.
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
            rv_recycle.setLayoutManager(linearLayoutManager);
            indexBar.setPressedShowTextView(tvSideBarHint)//设置HintTextView
                    .setNeedRealIndex(true)//设置需要真实的索引
                    .setLayoutManager(linearLayoutManager);//设置RecyclerView的LayoutManager
            ((TextView) findViewById(com.gartero.chat.R.id.tv_title)).setText("选择科室");
            hospId = getIntent().getIntExtra("hospId", 0);
            hospName = getIntent().getStringExtra("hospName");
            // Each edit calls search(), which asks the server again rather than filtering the rows
            // already loaded.
            etSearch.setEditEvent(this::search);
            // First load, sent with an empty name filter and generation 0.
            handleMessage2(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess2(int requestType, JSONObject data, String rawResponse, String... parms) throws JSONException {
        try {
            // Replaces the list (it does not append) with data.deptList. A missing key or bad JSON
            // is only printed, and the previous rows stay on screen.
            depts = JsonUtils.fromJsonList(data.getJSONObject("data").getJSONArray("deptList").toString(), Dept2Entity.class);
            refreshList();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Cleared even when parsing fails, so a bad reply does not leave loading set.
        loading = false;
    }

    @Override
    public void onSuccessObject(int requestType, Object data, String rawResponse, String... parms) {

    }

    @OnClick(com.gartero.chat.R.id.tv_back)
    public void onClick() {
        finish();
    }

    /**
     * The first call builds the adapter, the section-header decoration and the row click handling;
     * later calls only swap the adapter's data. The footer is attached once, but its click handler
     * is set again on every call.
     */
    public final void refreshList() {
        if (adapter == null) {
            adapter = new DeptChooseAdapter(depts);
            rv_recycle.setAdapter(adapter);
            rv_recycle.addItemDecoration(new SuspensionDecoration(this, depts).setTitleFontSize((int) ScreenUtils.sp2px(this, 12.0f)).setColorTitleFont(getColor(com.gartero.chat.R.color.gray_bd)).setColorTitleBg(getColor(com.gartero.chat.R.color.white)));
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull @org.jetbrains.annotations.NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @org.jetbrains.annotations.NotNull View view, int position) {
                    //审核中的科室不可选择
                    if (2 == ChooseDept2Activity.this.adapter.getItem(position).getIsDel()) {
                        // The dialog is only a notice. Both callbacks are empty, so the user stays
                        // on this list.
                        ChatUiUtils.showConfirmDialog(ChooseDept2Activity.this, null, "组织正在加紧审核中，请稍后再尝试加入", "我知道了", null, true, new DialogOptCallback() {
                            @Override
                            public void onPositiveAction() {

                            }

                            @Override
                            public void onNegtiveAction() {

                            }
                        });
                    } else {
                        // The row is read through the activity's adapter field because the
                        // parameter shadows it and has only wildcard types. These three extras are
                        // what the caller gets back with RESULT_OK.
                        Intent i = new Intent();
                        i.putExtra("deptName", ChooseDept2Activity.this.adapter.getItem(position).getDeptName());
                        i.putExtra("deptId", ChooseDept2Activity.this.adapter.getItem(position).getId());
                        i.putExtra("isDel", ChooseDept2Activity.this.adapter.getItem(position).getIsDel());
                        setResult(RESULT_OK, i);
                        finish();
                    }
                }
            });
        } else {
            adapter.setList(depts);
        }
        // A null footerView marks the first refresh, so repeated searches never add a second
        // footer.
        if (adapter != null && footerView == null) {
            footerView = LayoutInflater.from(activity).inflate(com.gartero.chat.R.layout.view_footer_add_dept, null);
            adapter.addFooterView(footerView);
        }
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends on this screen's own extras, plus the trimmed search text under "dept".
                Bundle bundle = getIntent().getExtras();
                bundle.putString("dept", etSearch.getText().toString().trim());
                openActivity(AddDeptActivity.class, bundle);
            }
        });
        // The index bar is fed the rows' own list, which the section headers read too, so the
        // order it sorts them in is the one shown and its letters line up with the rows.
        indexBar.setSourceDatas(adapter.getData()).invalidate();
    }
}
