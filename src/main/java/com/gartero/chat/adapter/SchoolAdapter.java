/*
 * Shows a list of schools in item_school rows. Each bind writes only the entry's name into
 * tv_name, and the activity passed to the constructor is kept in a public field.
 */
package com.gartero.chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.SchoolEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SchoolAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SchoolEntity, BaseViewHolder> {


    public Activity activity;

    public SchoolAdapter(Activity activity, @Nullable List<SchoolEntity> data) {
        super(R.layout.item_school, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SchoolEntity entity) {
        holder.setText(com.gartero.chat.R.id.tv_name, entity.getName());
    }
}
