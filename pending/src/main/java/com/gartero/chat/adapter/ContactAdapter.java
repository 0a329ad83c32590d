package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ContactEntity;

import java.util.List;

import xq.d_2;
import xq.e_2;

/**
 * One row per contact showing only its name, in the tv_name id from com.tencent.liteav.login.R.
 */
public class ContactAdapter extends s7.f_2<ContactEntity, BaseViewHolder> {

    public Context context;

    public ContactAdapter(@e_2 List<ContactEntity> data, Context context) {
        super(R.layout.item_contact, data);
        this.context = context;
    }

    @Override
    public void G(@d_2 BaseViewHolder helper, ContactEntity item) {
        helper.setText(com.tencent.liteav.login.R.id.tv_name, item.getName());
    }
}
