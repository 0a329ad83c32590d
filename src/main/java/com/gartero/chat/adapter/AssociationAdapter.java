/*
 * Binds association entries into item_association rows, showing each entry's hospital name and an
 * iv_sel indicator whose visibility depends on the entry's isDel value.
 */
package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.AssociationEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//协会适配器
public class AssociationAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<AssociationEntity, BaseViewHolder> {

    public Context context;

    public AssociationAdapter(Context context, @Nullable List<AssociationEntity> data) {
        super(R.layout.item_association, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AssociationEntity entity) {
        holder.setText(com.gartero.chat.R.id.tv_name, entity.getHospName());
        // Only an isDel of exactly 2 shows the indicator. Any other value removes it from layout
        // with GONE, so the row takes no space for it.
        if (entity.getIsDel() == 2) {
            holder.setVisible(R.id.iv_sel, true);
        } else {
            holder.setGone(R.id.iv_sel, true);
        }
    }
}
