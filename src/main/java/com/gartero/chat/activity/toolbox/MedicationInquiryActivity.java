/*
 * Builds a medicine search screen with a pull-to-refresh list. Binding fills the view fields
 * before initView2 runs. initView2 hides the title divider, sets the title, and wires the search
 * box, the refresh listener and a vertically divided list. It then fills medicineNames and passes
 * the list to setupAdapter. Tapping the back icon closes the screen. Typing a non-empty search key
 * only hides the keyboard.
 */
package com.gartero.chat.activity.toolbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.MedicationInquiryAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.KeyboardUtils;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.widget.RecycleViewDivider;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 用药查询
 */
public class MedicationInquiryActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    // actionbar分割线
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_medicine)
    RecyclerView rvMedicine;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stays null until the first setupAdapter call, and setupAdapter uses that null check to
     * choose between building a new adapter and refreshing the existing one.
     */
    public MedicationInquiryAdapter adapter;
    /**
     * Rebuilt in initView2 before setupAdapter runs. It goes to the adapter's constructor on the
     * first call and to setList on later calls.
     */
    public List<String> medicineNames;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medication_inquiry;
    }

    @Override
    public void handleMessage2(int what, String... param) {

    }

    @Override
    public void initView2(Bundle savedInstance) {
        titleBottomDivider.setVisibility(View.GONE);
        tvTitle.setText("用药查询");

        // Each edit of the search text is passed to onSearchTextChanged.
        etSearch.setEditEvent(this::onSearchTextChanged);

        // swipe layout
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // The activity itself receives pull-to-refresh callbacks through its onRefresh method.
        swipeRefreshLayout.setOnRefreshListener(this);

        rvMedicine.setLayoutManager(new CustomLinearLayoutManager(this));

        // list divider line (gray) 分割线
        rvMedicine.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.gray_f5)));

        // Seventeen entries, each an empty string, are added here, so the adapter starts with a
        // list of that length.
        medicineNames = new ArrayList<>();
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        medicineNames.add("");
        // Runs after medicineNames is filled, so the first call builds the adapter from the
        // complete list.
        setupAdapter();
    }

    @Override
    public void onSuccess2(int what, JSONObject retObj, String msg, String... param) throws JSONException {

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {

    }

    private void onSearchTextChanged(String key) {
        // TextUtils.isEmpty is true for both null and zero-length keys, so those leave the
        // keyboard open. A one-character key such as "a" hides it at once.
        if (!TextUtils.isEmpty(key)) {
            KeyboardUtils.hideKeyboard(activity, etSearch);
        }
    }

    /**
     * The adapter and its click listener are created and attached only on the first call. Later
     * calls keep the same adapter and pass the current medicineNames to setList, so the listener is
     * never registered twice.
     */
    public final void setupAdapter() {
        if (adapter == null) {
            adapter = new MedicationInquiryAdapter(this, medicineNames);
            rvMedicine.setAdapter(adapter);

            //item click
            adapter.setOnItemClickListener((adapter1, view, position) -> MedicationInquiryActivity.this.onItemClick(adapter1, view, position));
        }
        else {
            adapter.setList(medicineNames);
        }
    }

    public static void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
