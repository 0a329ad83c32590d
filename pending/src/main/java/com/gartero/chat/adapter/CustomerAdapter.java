package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.my.entity.CustomerEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 客服帮助问题列表：每行一个问题标题
 */
public class CustomerAdapter extends BaseQuickAdapter<CustomerEntity, BaseViewHolder> {

    public Context context;

    public CustomerAdapter(@Nullable List<CustomerEntity> data, Context context) {
        super(R.layout.item_customer, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CustomerEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
