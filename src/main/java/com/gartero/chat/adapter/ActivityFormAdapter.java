/*
 * Lists ActivityNewFormEntity items as single-text rows, filling tv_form_name from each entity's
 * getLable value and setting nothing else.
 */
package com.gartero.chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ActivityNewFormEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ActivityFormAdapter extends BaseQuickAdapter<ActivityNewFormEntity, BaseViewHolder> {
    public Activity activity;

    public ActivityFormAdapter(Activity activity, @Nullable List<ActivityNewFormEntity> datas) {
        super(R.layout.item_activity_form, datas);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ActivityNewFormEntity data) {
        // Only one view is written, so a recycled row can hold no other stale state from a
        // previous item.
        helper.setText(R.id.tv_form_name, data.getLable());
    }
}
