/*
 * Lets the user pick one category label and returns it to the caller as an activity result. A
 * DictionaryFragment for the "trade" dictionary supplies the top-level entries. The first
 * non-empty callback stores them in dictList and posts one request for all their child labels. The
 * response fills each entry's leaves and hands the list to the RecyclerView adapter. Once dictList
 * is set, further fragment callbacks only scroll the list, and scrolling the list selects the
 * matching item in the fragment. At most one label view is tracked as selected, and submit returns
 * its tag and text with RESULT_OK.
 */
package com.gartero.chat.activity.find;

import android.text.TextUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.adapter.DictionaryLabelAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.fragment.DictionaryFragment;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

public class CircleLabelSeletorActivity extends BaseCommonActivity<Object> {
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.rv_recycle)
    RecyclerView rvRecycle;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    public DictionaryFragment tradeFragment;

    public DictionaryLabelAdapter adapter;

    /**
     * The scroll sync and scrollToPosition both treat a position in this list as the same index in
     * the fragment and in the adapter.
     */
    public List<DictionaryEntity> dictList;

    /**
     * The label view currently marked selected, or null; it is the only source of the submitted
     * result.
     */
    public TextView selectedView;


    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_circle_label_seletor;
    }

    @Override
    public void handleMessage2(int type, String... ciphertext) {
        //发送网络请求获取数据
        dataMap = new HashMap<>();
        // Only type 0 sets a URL and parameters: every requested dict value goes into one
        // comma-joined dictType, e.g. values {"a","b"} are sent as "a,b".
        if (type == 0) {
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", TextUtils.join(",", ciphertext));
        }

        // The indicator is dismissed in onSuccess; onError calls showNetworkError instead.
        showLoading();
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // type and the original values travel with the body so the reply can be matched to
                // the request that produced it.
                handleResponseString(type, response.body(), ciphertext);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("选择类别");

        setupViews();
    }

    @OnClick({com.gartero.chat.R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submitSelection();
                break;
        }
    }


    @Override
    public void onSuccess2(int type, JSONObject jsonObject, String msg, String... values) throws JSONException {
        // The reply's data object is keyed by each top-level dictValue, and each value is read as
        // text and parsed into that entry's leaves; getString throws JSONException for a missing
        // key, which this method declares rather than catches.
        if (type == 0) {
            JSONObject data = jsonObject.getJSONObject("data");
            // dictList is already set here, because the request is only issued from onLabelsLoaded
            // after it is stored.
            for (DictionaryEntity entity : dictList) {
                String str = data.getString(entity.getDictValue());
                entity.setLeaves(JsonUtils.fromJsonList(str, DictionaryEntity.class));
            }

            // The adapter was created with null data and now receives the filled tree.
            adapter.setList(dictList);
        }
    }


    public final void setupViews() {
        // The fragment's (type, data) callback goes to onLabelsLoaded, where type is used as a
        // list position.
        tradeFragment = DictionaryFragment.newInstance("trade", (type, data) -> onLabelsLoaded(type, data));
        replaceFragment(com.gartero.chat.R.id.fl_trade, tradeFragment);

        rvRecycle.setLayoutManager(new CustomLinearLayoutManager(this));
        // Selection events go to onItemSelected, which keeps at most one label view selected.
        adapter = new DictionaryLabelAdapter(null, (app, data, isSelect, pos) -> onItemSelected(app, data, isSelect, pos));
        rvRecycle.setAdapter(adapter);

        rvRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 列表滚动时同步左侧分类的选中项
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvRecycle.getLayoutManager();
                // The first visible row is taken as the group index, e.g. when row 3 is topmost,
                // fragment item 3 is selected.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                getTradeFragment(CircleLabelSeletorActivity.this).selectItem(firstVisibleItemPosition, false);
            }
        });
    }

    private void onLabelsLoaded(int position, List data) {
        // After the first load, every callback is a navigation request: the list scrolls to that
        // position and no new request is made.
        if (dictList != null && !dictList.isEmpty()) {
            rvRecycle.scrollToPosition(position);
            return;
        }

        // A null or empty first callback is ignored and leaves dictList unset, so a later callback
        // can still start the load.
        if (data == null || data.isEmpty()) {
            return;
        }

        dictList = data;

        // Collects each entry's dictValue in list order, e.g. three entries give a three-element
        // array, which handleMessage2 joins into one request.
        String[] s = new String[dictList.size()];
        for (int i = 0; i < dictList.size(); i++) {
            s[i] = dictList.get(i).getDictValue();
        }
        handleMessage2(0, s);
    }

    private void onItemSelected(TextView textView, Object label, boolean isSelect, int position) {
        // The old view is deselected before it is replaced, which keeps a single visible
        // selection; any deselect event clears the reference, so submit is then refused.
        if (isSelect) {
            if (selectedView != null) selectedView.setSelected(false);
            selectedView = textView;
        } else {
            selectedView = null;
        }
    }

    public final void submitSelection() {
        // With nothing selected, a toast asks for a category and the activity stays open.
        if (selectedView == null) {
            ToastUtil.toastShortMessage("请选择类别");
            return;
        }

        Intent intent = new Intent();
        // The selected view's tag is returned under "trade" and its text under "label"; the tag
        // must be non-null for toString to succeed.
        intent.putExtra("trade", selectedView.getTag().toString());
        intent.putExtra("label", selectedView.getText().toString());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Accessor used by the anonymous scroll listener; it returns null until setupViews has run.
     */
    public static DictionaryFragment getTradeFragment(CircleLabelSeletorActivity activity) {
        return activity.tradeFragment;
    }
}
