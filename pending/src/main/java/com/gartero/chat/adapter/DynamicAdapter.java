package com.gartero.chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DynamicEntity;

import java.util.List;

import xq.d_2;
import xq.e_2;

/**
 * Single-layout adapter over DynamicEntity items; every row is inflated from item_my_post_dynamic.
 */
public class DynamicAdapter extends s7.f_2<DynamicEntity, BaseViewHolder> {
    public Activity activity;

    public DynamicAdapter(Activity activity, @e_2 List<DynamicEntity> data) {
        super(R.layout.item_my_post_dynamic, data);
    }

    @Override
    public void G(@d_2 BaseViewHolder helper, DynamicEntity item) {



    }

}
