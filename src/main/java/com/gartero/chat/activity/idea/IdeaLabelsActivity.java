/*
 * Shows a paged list of labels, optionally filtered by type, and keeps it in step with the create
 * and edit screens. initView2 sets up the list and a scroll listener, then requests page 1.
 * onSuccess2 either replaces the list or appends a later page. refreshList builds the adapter,
 * footer and row-click handler on first use. The create buttons open CreateNewIdeaLabelActivity
 * with request 4208, and a row tap opens an editor with request 4209. onActivityResult either
 * reloads everything or patches the tapped row in place.
 */
package com.gartero.chat.activity.idea;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.mcase.CaseInLabelActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.IdeaLabelEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import app.adapter.IdeaLabelCountAdapter;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class IdeaLabelsActivity extends BaseCommonActivity {
    @BindView(R.id.tv_none_data)
    TextView tvNoneData;
    @BindView(R.id.tv_none_create)
    TextView tvNoneCreate;
    @BindView(R.id.ll_none_data)
    LinearLayout llNoneData;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_create_label)
    TextView tvTitleCreateLabel;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    /**
     * After the first load this stays the same list instance; later loads only clear it or add to
     * it.
     */
    public List<IdeaLabelEntity> labels;
    /**
     * One-based. It rises before a load-more request and falls back when that request fails or
     * returns nothing, so the same page is asked for again next time.
     */
    public int page = 1;
    public int pageSize = 20;
    public int pageOffset = 0;
    /**
     * Size of the last page received. More pages are requested only when it equals pageSize: 20
     * rows allows another page, and 13 means the end was reached.
     */
    public int lastLoadCount = 0;
    public LoadingFooter footer;
    public IdeaLabelCountAdapter adapter;
    public String type;
    /**
     * Row index of the last tapped item, checked again when the editor returns. -1 until a row is
     * tapped.
     */
    public int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_idea_labels;
    }

    @Override
    public void handleMessage2(int what, String... args) {
        dataMap = new HashMap<>();
        // Only codes 1 (first page) and 2 (next page) are used. Both send page, pageSize and, when
        // set, type.
        if (what == 1 || what == 2) {
            showLoading();
            cachedString = ApiUrls.toolsLabelListUrl;
            dataMap.put("page", page);
            dataMap.put("pageSize", pageSize);
            if (!TextUtils.isEmpty(type)) {
                dataMap.put("type", type);
            }
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                // A failed next-page load rolls back page and marks the footer as ended.
                if (what == 2) {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(what, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle bundle) {

        tvTitle.setText("标签");
        type = getIntent().getStringExtra("type");
        rvLabel.setLayoutManager(new CustomLinearLayoutManager(this));
        rvLabel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records the direction of the most recent scroll movement, so only a downward drag
            // that ends at the bottom loads more.
            public boolean scrolledDown = false; // 标记是否向下滚动

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 确保只有在停止滚动并且是向下滚动时才加载更多数据
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageSize == lastLoadCount && footer.getState() != LoadingFooter.State.Loading && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && scrolledDown) {
                    page++;
                    footer.setState(LoadingFooter.State.Loading);
                    handleMessage2(2);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 表示向下滚动
                if (dy > 0) {
                    scrolledDown = true; // 记录向下滚动
                } else {
                    scrolledDown = false; // 记录向上滚动
                }
            }
        });

        handleMessage2(1);
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {
        if (what == 1) {
            // The first response adopts the parsed list. A reload clears and refills the existing
            // list instead, keeping the same instance.
            List<IdeaLabelEntity> firstPage = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), IdeaLabelEntity.class);
            if (labels == null) {
                labels = firstPage;
            } else {
                labels.clear();
                labels.addAll(firstPage);
            }
            lastLoadCount = labels.size();
            refreshList();
        } else if (what == 2) {
            List<IdeaLabelEntity> list = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), IdeaLabelEntity.class);
            // An empty next page rolls page back and shows the end state instead of refreshing.
            lastLoadCount = list.size();
            if (list.size() > 0) {
                labels.addAll(list);
                refreshList();
            } else {
                page--;
                footer.setState(LoadingFooter.State.TheEnd);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent dataActivity) {
        super.onActivityResult(requestCode, resultCode, dataActivity);

        if (resultCode != RESULT_OK) {
            return;
        }
        IdeaLabelEntity labelEntity;
        switch (requestCode) {
            // A successful create resets to page 1 and reloads. When the result carries an Intent,
            // the new label's "entity" extra is opened in WorkNoteLabelActivity.
            case 4208:
                page = 1;
                handleMessage2(1);
                // 部分类型的新建结果不带数据
                if (dataActivity != null) {
                    labelEntity = (IdeaLabelEntity) dataActivity.getSerializableExtra("entity");
                    Intent intent = new Intent(this, WorkNoteLabelActivity.class);
                    intent.putExtra("entity", labelEntity);
                    startActivity(intent);
                }
                break;
            case 4209:
                // The position is checked against the adapter's current size, and the row's id is
                // compared with the returned "id", before the row is touched. The list may have
                // changed since the tap.
                if (dataActivity != null && selectedPosition != -1 && selectedPosition < adapter.getData().size()) {
                    labelEntity = adapter.getItem(selectedPosition);
                    if (labelEntity.getId() == dataActivity.getIntExtra("id", 0)) {
                        String method = dataActivity.getStringExtra("method");
                        // "update" renames the row in place and redraws only that row. "delete"
                        // removes it from the adapter.
                        if ("update".equals(method)) {
                            labelEntity.setLabel(dataActivity.getStringExtra("label"));
                            adapter.notifyItemChanged(selectedPosition);
                        }
                        if ("delete".equals(method)) {
                            adapter.removeAt(selectedPosition);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title_create_label, R.id.tv_none_create})
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.iv_back) {
            finish();
        }else if (id == R.id.tv_none_create || id == R.id.tv_title_create_label) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            openActivityForResult(CreateNewIdeaLabelActivity.class, bundle, 4208);
        }
    }

    public void refreshList() {
        // A non-empty list shows the RecyclerView and hides the empty view. The adapter, footer
        // and click listener are created once, and later calls only hand the list to setList.
        if (labels.size() > 0) {
            rvLabel.setVisibility(View.VISIBLE);
            llNoneData.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new IdeaLabelCountAdapter(labels, this);
                footer = new LoadingFooter(this);
                adapter.addFooterView(footer.getView());
                rvLabel.setAdapter(adapter);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // 点击跳转到编辑页面
                        selectedPosition = position;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", labels.get(position));
                        // An empty type opens WorkNoteLabelActivity and type "1" opens
                        // CaseInLabelActivity. Other types open nothing, though selectedPosition
                        // is still updated.
                        if (TextUtils.isEmpty(type)) {
                            openActivityForResult(WorkNoteLabelActivity.class, bundle, 4209);
                        } else if ("1".equals(type)) {
                            openActivityForResult(CaseInLabelActivity.class, bundle, 4209);
                        }
                    }
                });
            } else {
                adapter.setList(labels);
            }

            // Each refresh leaves the footer in its end state until a scroll-triggered load
            // switches it to Loading.
            footer.setState(LoadingFooter.State.TheEnd);
        } else {
            // An empty result only swaps visibility; the adapter and footer, if they exist, are
            // left as they are.
            rvLabel.setVisibility(View.GONE);
            llNoneData.setVisibility(View.VISIBLE);
        }
    }
}
