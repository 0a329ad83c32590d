package com.gartero.chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.SchoolEntity;

import java.util.List;

import xq.d_2;
import xq.e_2;

/**
 * Shows each school's name in the item_school row.
 */
public class SchoolAdapter extends s7.f_2<SchoolEntity, BaseViewHolder> {


    public Activity activity;

    public SchoolAdapter(Activity activity, @e_2 List<SchoolEntity> data) {
        super(R.layout.item_school, data);
        this.activity = activity;
    }

    @Override
    public void G(@d_2 BaseViewHolder holder, SchoolEntity entity) {
        holder.setText(com.tencent.liteav.login.R.id.tv_name, entity.getName());
    }
}
