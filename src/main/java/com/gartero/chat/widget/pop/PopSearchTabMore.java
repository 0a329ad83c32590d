/*
 * Full-width tab picker: initUI sizes the popup to the display width, makes the blank area dismiss
 * it and gives the RecyclerView a 4-column grid. The first call to setmData creates the
 * SearchTabAdapter, and later calls only swap its data. A tapped item becomes the only checked
 * entry and is passed to mCallBack with code 0. Selecting an item does not dismiss the popup.
 */
package com.gartero.chat.widget.pop;

import android.graphics.Point;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;
import com.gartero.chat.adapter.SearchTabAdapter;
import com.gartero.chat.entity.HomeTabEntity;

import java.util.List;

public class PopSearchTabMore extends BasePopWindow {

    private RecyclerView rvFirst;
    private List<HomeTabEntity> mData;
    private SearchTabAdapter mAdapter;

    public PopSearchTabMore(FragmentActivity mActivity, PopCallBack mCallBack) {
        super(mActivity, mCallBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_search_tab_more;
    }

    @Override
    public int getMyAnimationStyle() {
        return R.style.pop_scale_alpha_anim;
    }

    @Override
    public void initUI(View v) {
        rvFirst = v.findViewById(R.id.rv_first);
        View vBlank = v.findViewById(R.id.v_blank);
        // v_blank acts as the outside area: a tap there closes the popup.
        vBlank.setOnClickListener(vv -> dismiss());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        setWidth(size.x);
        initRecycler();

    }

    private void initRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        rvFirst.setLayoutManager(layoutManager);

    }

    public SearchTabAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmData(List<HomeTabEntity> mData) {
        this.mData = mData;
        setmAdapter();
    }

    private void setmAdapter() {
        if (mAdapter == null) {
            mAdapter = new SearchTabAdapter(mActivity, mData);
            rvFirst.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The tapped item is checked and redrawn only if it was not already checked.
                if (!mAdapter.getItem(position).isChecked()) {
                    mAdapter.getItem(position).setChecked(true);
                    mAdapter.notifyItemChanged(position);
                }
                // The loop unchecks every other checked entry and redraws only the rows whose
                // state changed. For example, with item 2 checked and item 5 tapped, only rows 5
                // and 2 are notified.
                for (int i = 0; i < mData.size(); i++) {
                    if (i != position) {
                        if (mData.get(i).isChecked()) {
                            mData.get(i).setChecked(false);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
                mCallBack.onConfirm(0, mAdapter.getItem(position));
            });
        } else {
            mAdapter.setNewData(mData);
        }
    }
}
