/*
 * Renders DictionaryEntity items as labels in item_circle_type_rank, with selection read only from
 * isChecked. The checked item gets colorAccent text on a white background; the others get gray_8
 * text on a transparent one.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DictionaryEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CircleTypeRankAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DictionaryEntity, BaseViewHolder> {

    public Context context;


    public CircleTypeRankAdapter(Context context, @Nullable List<DictionaryEntity> data) {
        super(R.layout.item_circle_type_rank, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DictionaryEntity item) {
        TextView tvTitle = helper.getView(com.gartero.chat.R.id.tv_title);
        tvTitle.setText(item.getDictLabel());
        // Text color and background are reset in both branches, since the same TextView is reused
        // for different items as the list scrolls.
        if (item.isChecked()) {
            tvTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent));
            tvTitle.setBackgroundColor(Color.WHITE);
        } else {
            tvTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray_8));
            tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
