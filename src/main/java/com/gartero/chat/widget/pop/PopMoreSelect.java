/*
 * List popup of strings: the first call to setData builds the RecyclerView's layout manager,
 * divider and adapter, and later calls only swap the data. A tap on an item's tv_title dismisses
 * the window and passes the position and that string to mCallBack. addWord and removeWord edit the
 * adapter's list in place, so they need setData to have created the adapter first.
 */
package com.gartero.chat.widget.pop;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ColorUtils;

import com.gartero.chat.R;
import com.gartero.chat.adapter.PopMoreAdapter;
import com.gartero.chat.widget.RecycleViewDivider;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.List;

public class PopMoreSelect extends BasePopWindow {


    private RecyclerView rv_recycle;
    private List<String> mData;
    private PopMoreAdapter mAdapter;

    public PopMoreSelect(FragmentActivity mActivity, PopCallBack mCallBack) {
        super(mActivity, mCallBack);

    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_circle_more;
    }

    @Override
    public int getMyAnimationStyle() {
        // No animation style resource is supplied here.
        return 0;
    }

    @Override
    public void initUI(View v) {
        rv_recycle = v.findViewById(com.gartero.chat.R.id.rv_recycle);
    }

    public void setData(List<String> data) {
        mData = data;
        // The null adapter doubles as a first-call flag, so the divider decoration is added only
        // once. A second addItemDecoration would stack another divider.
        if (mAdapter == null) {
            rv_recycle.setLayoutManager(new CustomLinearLayoutManager(mActivity));
            rv_recycle.addItemDecoration(new RecycleViewDivider(
                    mActivity, LinearLayoutManager.HORIZONTAL, 1, ColorUtils.getColor(mActivity, R.color.gray_f5)));
            mAdapter = new PopMoreAdapter(mActivity, mData);
            mAdapter.addChildClickViewIds(com.gartero.chat.R.id.tv_title);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                dismiss();
                if (mCallBack != null) {
                    // The string is read at the clicked position from mData, the list last passed
                    // to setData.
                    mCallBack.onConfirm(position, null, mData.get(position));
                }
            });
            rv_recycle.setAdapter(mAdapter);
            return;
        }
        mAdapter.setNewData(mData);
    }

    public void addWord(String word) {
        // An existing word is skipped, so this path never adds a duplicate.
        if (mAdapter.getData().contains(word)) {
            return;
        }
        mAdapter.addData(word);
    }

    public void removeWord(String word) {
        mAdapter.remove(word);
    }
}
