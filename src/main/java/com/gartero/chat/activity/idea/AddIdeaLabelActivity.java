/*
 * Lets the user pick labels of one type and returns them to the caller. Labels already chosen
 * arrive in the labels extra, and initView2 loads every label of the type as request 1. onSuccess2
 * marks loaded labels whose id matches a chosen one, appends an entry that opens
 * CreateNewIdeaLabelActivity and fills the flex-wrapped list. Tapping a label toggles it in
 * selectedList, which the LabelsView strip above mirrors, and a delete button asks for
 * confirmation before sending request 8. Save returns selectedList in the result intent.
 */
package com.gartero.chat.activity.idea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.IdeaLabelEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.IdeaLabelSelectAdapter;
import network.HttpClient;
import api.ApiUrls;
import json.JsonUtils;

/**
 * 新建点子标签
 * 包含创建新标签
 */
public class AddIdeaLabelActivity extends BaseCommonActivity  {
    
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.lv_idea_label)
    LabelsView lvIdeaLabel;
    @BindView(R.id.ctrl_labels)
    ConstraintLayout ctrlLabels;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.tv_none_selected)
    TextView tv_none_selected;
    
    public IdeaLabelSelectAdapter labelAdapter;
    public List<IdeaLabelEntity> labelList;
    public final int maxSelectCount = 8;
    /**
     * Labels the user has chosen, returned on save; entries are matched to loaded labels by id,
     * not by object.
     */
    public List<IdeaLabelEntity> selectedList = new ArrayList<>();
    /**
     * Label type from the type extra; sent with the list request and passed on to the creation
     * screen, and may be null.
     */
    public String labelType = null;
    public BottomSheetDialog deleteDialog;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_idea_label;
    }
    
    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("添加标签");
        titleBottomDivider.setVisibility(View.GONE);
        // Only a present extra replaces the empty default, so selectedList is not null after this.
        if (getIntent().getSerializableExtra("labels") != null) {
            selectedList = (List<IdeaLabelEntity>)getIntent().getSerializableExtra("labels");
        }
        labelType = getIntent().getStringExtra("type");
        initFlexLayout();
        handleMessage2(1);
    }
    
    @OnClick({R.id.iv_back, R.id.tv_save, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                clearSelection();
                break;
            case R.id.tv_save:
                Intent intent = new Intent();
                // With nothing selected the result is still RESULT_OK, just without a labels
                // extra.
                if (!selectedList.isEmpty()) {
                    intent.putExtra("labels", (Serializable)selectedList);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 4208 is the request code used to open the creation screen; after a label is created
            // the whole list is reloaded.
            if (requestCode == 4208) {
                handleMessage2(1);
            }
        }
    }
    
    @Override
    public void handleMessage2(int msgWhat, String... args) {
        dataMap = new HashMap<>();
        if (msgWhat == 1) {
            showLoading();
            cachedString = ApiUrls.toolsLabelListUrl;
            dataMap.put("page", 1);
            // A page size of 999 is meant to fetch every label at once; this screen does no
            // paging.
            dataMap.put("pageSize", 999);
            dataMap.put("type", labelType);
        } else if (msgWhat == 8) {
            showLoading();
            cachedString = ApiUrls.toolsLabelDelUrl;
            // args[0] is the label id; args[1], the list position, rides along through
            // handleResponseString to onSuccess2.
            dataMap.put("id", args[0]);
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
            
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // args are passed on so the delete branch of onSuccess2 knows which row to remove.
                handleResponseString(msgWhat, response.body(), args);
            }
        });
    }
    
    @Override
    public void onSuccess2(int msgWhat, JSONObject json, String message, String... args) throws JSONException {
        if (msgWhat == 1) {
            labelList = JsonUtils.fromJsonList(json.getJSONObject("data").getJSONArray("list").toString(),
                    IdeaLabelEntity.class);
            // 末尾追加“添加新标签”入口，id 为 -98
            IdeaLabelEntity entity = new IdeaLabelEntity();
            entity.setId(-98);
            entity.setLabel("添加新标签");
            labelList.add(entity);
            // Preselection matches by id. The strip and empty state are refreshed here only when
            // something is preselected; otherwise the layout's starting visibility stands.
            if (selectedList != null && selectedList.size() > 0) {
                for (IdeaLabelEntity s : selectedList) {
                    for (IdeaLabelEntity l : labelList) {
                        if (s.getId() == l.getId()) {
                            l.setChecked(true);
                        }
                    }
                }
                refreshLabelsView();
                updateEmptyState();
            }
            // The first load creates the adapter; a reload after creating a label just swaps the
            // list, and the existing listeners keep reading the labelList field.
            setupAdapter();
        } else if (msgWhat == 8) {
            // The row is removed only after the server reply succeeds; args[1] is the position
            // captured when the dialog was confirmed.
            deleteLabel(Integer.valueOf(args[1]));
        }
    }
    
    /**
     * Lays labels out left to right, wrapping onto new rows like text.
     */
    public final void initFlexLayout() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW); // 主轴为水平方向，起点在左端
        layoutManager.setFlexWrap(FlexWrap.WRAP); // 按正常方向换行
        layoutManager.setJustifyContent(JustifyContent.FLEX_START); // 主轴方向从左到右排列
        rvLabel.setLayoutManager(layoutManager);
    }
    
    /**
     * 在此选择匹配的标签
     */
    public final void setupAdapter() {
        if (labelAdapter == null) {
            labelAdapter = new IdeaLabelSelectAdapter(labelList, this);
            rvLabel.setAdapter(labelAdapter);
            labelAdapter.addChildClickViewIds(R.id.btn_delete);
            // Clicks on the delete button, registered as a child click view above, reach this
            // listener instead of toggling the label.
            labelAdapter.setOnItemChildClickListener((btnAdapter, btnItemView, btnPosition) -> {
                if (btnItemView.getId() == R.id.btn_delete) {
                    showDeleteDialog(btnPosition);
                }
            });
            labelAdapter.setOnItemClickListener((labelAdapter, view, position) -> {
                // The appended creation entry opens the creation screen instead of toggling; its
                // result reloads the list through onActivityResult.
                if (labelList.get(position).getId() == -98) {
                    //新建
                    Bundle bundle = new Bundle();
                    if (labelType != null) {
                        bundle.putString("type", labelType);
                    }
                    openActivityForResult(CreateNewIdeaLabelActivity.class, bundle, 4208);
                } else {
                    //勾选标签
                    if (!labelList.get(position).isChecked() && selectedList.size() > 4) {
                        ToastUtils.show(this, "最多可选择5个标签");
                        return;
                    }
                    labelList.get(position).setChecked(!labelList.get(position).isChecked());
                    labelAdapter.notifyItemChanged(position);
                    if (labelList.get(position).isChecked()) {
                        // Guards against adding the same object twice.
                        if (!selectedList.contains(labelList.get(position))) {
                            selectedList.add(labelList.get(position));
                        }
                    } else {
                        // Removal goes by id, so an entry that came in through the intent is
                        // removed even when it is a different object from the list row.
                        for (Iterator<IdeaLabelEntity> iterator = selectedList.iterator(); iterator.hasNext();) {
                            IdeaLabelEntity l = iterator.next();
                            if (l.getId() == labelList.get(position).getId()) {
                                iterator.remove();
                            }
                        }
                    }
                    //更新上方标签显示
                    refreshLabelsView();
                    updateEmptyState();
                }
                
            });
        } else {
            labelAdapter.setList(labelList);
        }
    }
    
    /**
     * 显示删除弹窗
     * @param position int
     */
    public final void showDeleteDialog(int position) {
            // Each call builds a new dialog that captures this position and replaces the
            // deleteDialog field the two buttons dismiss.
            deleteDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_del_idea_label, null);
            deleteDialog.setContentView(dialogView);
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                dismissDeleteDialog(v);
            });
            dialogView.findViewById(R.id.btn_submit).setOnClickListener(v -> {
                confirmDelete(position, v);
            });
            deleteDialog.show();
    }
    
    private void dismissDeleteDialog(View v) {
        deleteDialog.dismiss();
    }
    
    private void confirmDelete(int position, View v) {
        deleteDialog.dismiss();
        // The id and the position are sent as strings; the position is parsed back to an int in
        // onSuccess2.
        handleMessage2(8, String.valueOf(labelList.get(position).getId()), String.valueOf(position));
    }
    
    /**
     * Takes the label out of selectedList by id and refreshes the strip before removing the row,
     * so a deleted label no longer shows as chosen.
     */
    public final void deleteLabel(int position) {
        IdeaLabelEntity l = labelList.get(position);
        for (Iterator<IdeaLabelEntity> iterator = selectedList.iterator(); iterator.hasNext();) {
            IdeaLabelEntity label = iterator.next();
            if (label.getId() == l.getId()) {
                iterator.remove();
            }
        }
        refreshLabelsView();
        updateEmptyState();
        // position is an int, so this removes by index, not by object.
        labelList.remove(position);
        labelAdapter.notifyItemRemoved(position);
    }
    
    public final void clearSelection() {
        // Clears the strip's own selection; the loop then unchecks rows, notifying only those that
        // changed. The strip keeps its old labels, but updateEmptyState hides it because
        // selectedList is now empty.
        lvIdeaLabel.clearAllSelect();
        selectedList.clear();
        for (int i = 0; i < labelList.size(); i++) {
            IdeaLabelEntity l = labelList.get(i);
            if (l.isChecked()) {
                l.setChecked(false);
                labelAdapter.notifyItemChanged(i);
            }
        }
        updateEmptyState();
    }

    public final void refreshLabelsView() {
        // Rebuilds the strip from selectedList on each call, showing each entry's label text.
        lvIdeaLabel.setLabels(selectedList, new LabelsView.LabelTextProvider<IdeaLabelEntity>() {

            @Override
            public CharSequence getLabelText(TextView label, int position, IdeaLabelEntity data) {
                return (data).getLabel();
            }
        });
    }
    /**
     * Shows the strip when anything is selected, otherwise the none-selected text.
     */
    public final void updateEmptyState() {
        if(selectedList.size()>0) {
            lvIdeaLabel.setVisibility(View.VISIBLE);
            tv_none_selected.setVisibility(View.GONE);
        }else{
            lvIdeaLabel.setVisibility(View.GONE);
            tv_none_selected.setVisibility(View.VISIBLE);
        }
    }
}
