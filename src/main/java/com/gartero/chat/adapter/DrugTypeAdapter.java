/*
 * Lists drug categories by name only; typeId is stored at construction as a public final field for
 * callers, and row binding does not read it.
 */
package com.gartero.chat.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DrugTypeEntity;

import java.util.List;

/**
 * A drug category row (name). typeId is the category tree the list belongs to.
 */
public class DrugTypeAdapter extends BaseQuickAdapter<DrugTypeEntity, BaseViewHolder> {
    public final int typeId;
    private final Context context;

    public DrugTypeAdapter(List<DrugTypeEntity> data, int typeId, Context context) {
        super(R.layout.item_drug_type, data);
        this.typeId = typeId;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DrugTypeEntity item) {
        holder.setText(R.id.tv_name_item, item.getName());
        // The shared item_drug_type layout has an image view, which this list hides on every row
        // so only the name shows.
        holder.setGone(R.id.iv_img_item, true);
    }
}
