/*
 * Adapts a list of DynamicEntity items, which may be null, to rows inflated from
 * item_my_post_dynamic, and keeps the Activity it is given in a public field; convert sets no
 * views on the rows.
 */
package com.gartero.chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DynamicEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamicAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DynamicEntity, BaseViewHolder> {
    public Activity activity;

    public DynamicAdapter(Activity activity, @Nullable List<DynamicEntity> data) {
        super(R.layout.item_my_post_dynamic, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DynamicEntity item) {



    }

}
