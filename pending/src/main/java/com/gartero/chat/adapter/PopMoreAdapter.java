package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;

import java.util.List;

import s7.f_2;
import xq.d_2;
import xq.e_2;

/**
 * Binds each string in the list to the title view of one row.
 */
public class PopMoreAdapter extends f_2<String, BaseViewHolder> {

    public Context context;

    public PopMoreAdapter(Context context, @e_2 List<String> list) {
        super(R.layout.item_pop_more, list);
        this.context = context;
    }

    @Override
    public void G(@d_2 BaseViewHolder holder, String text) {
        // The id comes from the tuicore R class, so item_pop_more must contain a view with that
        // id.
        holder.setText(com.tencent.qcloud.tuicore.R.id.tv_title,text);
    }
}
