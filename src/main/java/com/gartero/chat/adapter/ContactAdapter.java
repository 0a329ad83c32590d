/*
 * Adapter over ContactEntity data using the item_contact layout. Unlike several sibling adapters,
 * its constructor takes the data list first and the context second.
 */
package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ContactEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One row per contact showing only its name, in the tv_name id from com.gartero.chat.R.
 */
public class ContactAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    public Context context;

    /**
     * Data may be null and is passed unchanged to the base adapter.
     */
    public ContactAdapter(@Nullable List<ContactEntity> data, Context context) {
        super(R.layout.item_contact, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ContactEntity item) {
        helper.setText(com.gartero.chat.R.id.tv_name, item.getName());
    }
}
