/*
 * Lists DiseaseEntity names and marks the selected ones. A selected name turns colorAccent and
 * shows the v_tag marker; otherwise the name is text_dark and the marker is removed. Selection is
 * read from each entity at bind time, so whoever toggles it must also notify the adapter for the
 * row to redraw.
 */
package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DiseaseEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DiseaseAdapter extends BaseQuickAdapter<DiseaseEntity, BaseViewHolder> {
    public Context context;

    public DiseaseAdapter(@Nullable List<DiseaseEntity> datas, Context context) {
        super(R.layout.item_disease, datas);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DiseaseEntity data) {
        helper.setText(R.id.tv_name, data.getName());

        // Both branches set the colour and the marker, so a recycled row never keeps a previous
        // item's highlight.
        if(data.isSelect()) {
            helper.setTextColor(R.id.tv_name, androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent));
            helper.setVisible(R.id.v_tag, true);
        }else {
            helper.setTextColor(R.id.tv_name, androidx.core.content.ContextCompat.getColor(context, R.color.text_dark));
            helper.setGone(R.id.v_tag, true);
        }
    }
}
