package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binds each string in the list to the title view of one row.
 */
public class PopMoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;

    public PopMoreAdapter(Context context, @Nullable List<String> list) {
        super(R.layout.item_pop_more, list);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String text) {
        // The id comes from the app's R class, so item_pop_more must contain a view with that
        // id.
        holder.setText(com.gartero.chat.R.id.tv_title,text);
    }
}
