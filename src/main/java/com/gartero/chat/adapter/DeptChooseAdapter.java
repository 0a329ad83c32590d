/*
 * Lists departments in the platform's one-line layout, one department name per row and nothing
 * else.
 */
package com.gartero.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.entity.Dept2Entity;

import java.util.List;

/**
 * 选择科室：每行显示科室名称
 */
public class DeptChooseAdapter extends BaseQuickAdapter<Dept2Entity, BaseViewHolder> {

    public DeptChooseAdapter(List<Dept2Entity> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Dept2Entity item) {
        // text1 is the only TextView in simple_list_item_1.
        holder.setText(android.R.id.text1, item.getDeptName());
    }
}
