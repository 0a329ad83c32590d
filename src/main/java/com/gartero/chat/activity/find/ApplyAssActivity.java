/*
 * Lets the user choose entries from a server-side dictionary identified by queryCode, and returns
 * the chosen labels to the caller. initView2 reads the title label, the code and any earlier
 * choices from the intent, then requests the list. onSuccess2 checks the earlier choices and
 * setupAdapter shows the list. Taps toggle entries and keep selectedLabels in step. The bottom
 * sheet adds a new entry that is checked at once and also posted to the server. Save returns
 * selectedLabels as the orgList extra.
 */
package com.gartero.chat.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import api.ApiUrls;
import butterknife.BindView;
import butterknife.OnClick;
import json.JsonUtils;
import network.HttpClient;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.adapter.FormAssociationAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择协会的Activity
 */
public class ApplyAssActivity extends BaseCommonActivity {

  @BindView(com.gartero.chat.R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.title_bottom_divider)
  View titleBottomDivider;

  @BindView(R.id.ll_add_ass)
  LinearLayout llAddAss;

  @BindView(R.id.rv_ass)
  RecyclerView rvAss;

  @BindView(R.id.btn_save)
  Button btnSave;

  /**
   * Action numbers that tell the add request and the load request apart in the shared request and
   * reply methods.
   */
  public final int addAction = 6;
  public final int loadAction = 7;

  public String linkId;
  public String label;
  public String queryCode;

  public ArrayList<String> orgList;
  public List<DictionaryEntity> assList = new ArrayList<>();

  public FormAssociationAdapter assAdapter;
  /**
   * The labels chosen so far, in the order they were chosen and without duplicates. Save returns
   * this set, not the checked flags.
   */
  public LinkedHashSet<String> selectedLabels = new LinkedHashSet<>();
  public BottomSheetDialog bottomSheetDialog;


  /**
   * 关闭添加弹框
   */
  private void dismissDialog(View view) {
    bottomSheetDialog.dismiss();
  }


  //初始化适配器
  public final void setupAdapter() {
    // The first call creates the adapter and its click listener. Later calls hand assList to it
    // again, which is needed because onSuccess2 replaces assList with a new list object.
    if (null == assAdapter) {
      assAdapter = new FormAssociationAdapter(this, assList);
      rvAss.setAdapter(assAdapter);
      assAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
          // A tap flips the entry's checked flag and redraws that row, then adds its label to
          // selectedLabels or removes it to match.
          assList.get(position).setChecked(!assList.get(position).isChecked());
          assAdapter.notifyItemChanged(position);
          if (assList.get(position).isChecked()) {
            selectedLabels.add(assList.get(position).getDictLabel());
          } else {
            selectedLabels.remove(assList.get(position).getDictLabel());
          }
        }
      });
    } else {
      assAdapter.setList(assList);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_apply_ass;
  }

  @Override
  public void handleMessage2(int action, String... args) {
    // 2.准备Map集合，封装请求参数
    dataMap = new HashMap<>();
    // 显示加载框
    showLoading();
    // Add posts the new name as both dictLabel and dictValue under the current dictType; load
    // sends only dictType.
    if (action == addAction) {
      cachedString = ApiUrls.createDictDataUrl;

      dataMap.put("dictLabel", args[0]);
      dataMap.put("dictValue", args[0]);
      dataMap.put("dictType", queryCode);
    } else if (action == loadAction) {
      cachedString = ApiUrls.dictListUrl;
      dataMap.put("dictType", queryCode);
    }
    // 3.发出访问后台的接口请求，然后等待返回
    HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.log(simpleName, "onError:" + response.body());
        // 隐藏对话框
        dismissLoading();
      }

      @Override
      public void onSuccess(Response<String> response) {
        LogUtils.log(simpleName, "onSuccess:" + response.body());
        // 隐藏对话框
        dismissLoading();
        handleResponseString(action, response.body(), args);
      }
    });
  }

  @Override
  public void initView2(Bundle savedInstanceState) {
    // The extra key is spelled lable here and must match the key the caller uses.
    label = getIntent().getStringExtra("lable");
    tvTitle.setText("选择" + label);
    linkId = getIntent().getStringExtra("linkId");
    //字典编码
    queryCode = getIntent().getStringExtra("queryCode");

    //数据回显
    orgList = getIntent().getStringArrayListExtra("orgList");
    rvAss.setLayoutManager(new CustomLinearLayoutManager(this));
    // Earlier choices go into selectedLabels right away, so Save returns them even if none appear
    // in the loaded list. Save is enabled when there is at least one.
    if (null != orgList && orgList.size() > 0) {
      for (String org : orgList) {
        selectedLabels.add(org);
      }
      btnSave.setEnabled(true);
    }
    handleMessage2(loadAction, queryCode);
  }

  @Override
  public void onSuccess2(int action, JSONObject jsonObject, String msg, String... args) throws JSONException {
    if (action == addAction) {


    } else if (action == loadAction) {
      // The list is read from the data object under the key equal to queryCode. If that key is
      // missing or null, the method returns early and leaves assList and the adapter unchanged.
      if (!jsonObject.getJSONObject("data").has(args[0])) {
        return;
      }
      if (jsonObject.getJSONObject("data").isNull(args[0])) {
        return;
      }
      assList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray(args[0]).toString(), DictionaryEntity.class);
      // Items are pre-checked by matching each orgList entry against dictLabel.
      if (null != orgList && orgList.size() > 0) {
        // Each earlier choice is compared with every entry, so an entry is checked if any earlier
        // choice exactly equals its label.
        for (String org : orgList) {
          for (DictionaryEntity entity : assList) {
            if (TextUtils.equals(org, entity.getDictLabel())) {
              entity.setChecked(true);
            }
          }
        }
      }
      setupAdapter();
    }
  }

  @OnClick({R.id.back_iv, R.id.ll_add_ass, R.id.btn_save})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_iv:
        finish();
        break;
      case R.id.ll_add_ass:
        showAddDialog();
        break;
      case R.id.btn_save:
        Intent intent = new Intent();//创建Intent
        // Copies selectedLabels into a new list that keeps the selection order, and returns it
        // with RESULT_OK.
        intent.putStringArrayListExtra("orgList", new ArrayList<String>(selectedLabels));
        setResult(RESULT_OK, intent);//回传结果给上一个Activity
        finish();
        break;
    }
  }

  public final void showAddDialog() {
    // A new bottom sheet is built on each call and kept in bottomSheetDialog, so that
    // dismissDialog can close it.
    bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
    View view = LayoutInflater.from(activity).inflate(R.layout.view_add_ass, null);
    final EditText editText = view.findViewById(R.id.et_name);
    final TextView tvTitle = view.findViewById(R.id.tv_dialog_title);

    bottomSheetDialog.setContentView(view);
    tvTitle.setText("添加" + label);
    editText.setHint("请输入" + label + "名称");
    view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dismissDialog(view1));

    view.findViewById(R.id.tv_load).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The name is trimmed before each check. Example: "  ab  " becomes "ab", of length 2, and
        // is accepted. An empty name, or one longer than 10 characters, only shows a toast and
        // leaves the sheet open.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
          ToastUtils.show(getApplicationContext(), "请输入协会名称");
        } else if (editText.getText().toString().trim().length() >= 2 && editText.getText().toString().trim().length() <= 10) {
          // The new entry is checked and shown in the list first, then posted to the server with
          // the add action.
          DictionaryEntity entity = new DictionaryEntity();
          entity.setDictLabel(editText.getText().toString().trim());
          entity.setDictValue(editText.getText().toString().trim());
          entity.setDictType(queryCode);
          entity.setChecked(true);
          selectedLabels.add(entity.getDictLabel());
          assList.add(entity);
          setupAdapter();
          handleMessage2(addAction, editText.getText().toString().trim());
          bottomSheetDialog.dismiss();
        } else {
          ToastUtils.show(getApplicationContext(), "协会名称长度在2~10个字之间");
        }
      }
    });
    bottomSheetDialog.show();
  }

}
