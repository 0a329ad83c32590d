/*
 * Renders DictionaryEntity items as tabs in item_circle_type, each labelled with getDictLabel. The
 * checked tab gets a visible bottom indicator and text_dark text; every other tab gets a hidden
 * indicator and fixed gray text.
 */
package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DictionaryEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CircleTypeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DictionaryEntity, BaseViewHolder> {

    public Context context;


    public CircleTypeAdapter(Context context, @Nullable List<DictionaryEntity> data) {
        super(R.layout.item_circle_type, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DictionaryEntity item) {
        helper.setText(com.gartero.chat.R.id.tv_title, item.getDictLabel());
        // Both branches set the indicator and the color, so a recycled tab never keeps a previous
        // item's selected look. setVisible(false) leaves the indicator invisible but still taking
        // its space.
        if (item.isChecked()) {
            helper.setVisible(R.id.v_bottom, true);
            helper.setTextColor(com.gartero.chat.R.id.tv_title, androidx.core.content.ContextCompat.getColor(context, R.color.text_dark));
        } else {
            helper.setVisible(R.id.v_bottom, false);
            helper.setTextColor(com.gartero.chat.R.id.tv_title, 0xFF9A9B9F);
        }
    }
}
