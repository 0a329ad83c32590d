/*
 * Fills item_auth_label rows from dictionary entries, showing each entry's label next to a
 * checkbox whose state mirrors the entry's checked flag.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.widget.CheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DictionaryEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AuthLabelAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DictionaryEntity, BaseViewHolder> {

    public Activity activity;

    public AuthLabelAdapter(Activity activity, @Nullable List<DictionaryEntity> data) {
        super(R.layout.item_auth_label, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, DictionaryEntity dictionaryEntity) {
        // Both the label and the checked state are set on every bind, so a recycled row never
        // keeps the previous entry's tick.
        holder.setText(R.id.tv_form_name, dictionaryEntity.getDictLabel());
        ((CheckBox) holder.getView(R.id.checkbox)).setChecked(dictionaryEntity.isChecked());
    }
}
