/*
 * Shows a list of plain strings in the platform's one-line layout, each string as the whole text
 * of one row.
 */
package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 每行显示列表中的一条文字
 */
public class StringListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;

    public StringListAdapter(List<String> list, Context context) {
        super(android.R.layout.simple_list_item_1, list);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String text) {
        // text1 is the only TextView in simple_list_item_1.
        holder.setText(android.R.id.text1, text);
    }
}
