/*
 * Shows help questions as single-title rows, highlighting a search keyword in the accent colour
 * when one is set. setKeyword stores the term and rebinds all rows; startPage is only stored here,
 * for the caller's paging.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.my.entity.CustomerEntity;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 客服帮助问题列表：每行一个问题标题
 */
public class CustomerAdapter extends BaseQuickAdapter<CustomerEntity, BaseViewHolder> {

    public Context context;
    /** 搜索词，非空时标题里高亮 */
    public String keyword;
    /** 分页的起始页 */
    public int startPage = 1;

    public CustomerAdapter(@Nullable List<CustomerEntity> data, Context context) {
        super(R.layout.item_customer, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CustomerEntity item) {
        // A null or empty keyword shows the plain title; any other keyword goes through
        // StringUtils.highlightKeyword.
        if (TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.tv_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_title, StringUtils.highlightKeyword(item.getTitle(), keyword, ContextCompat.getColor(context, R.color.colorAccent)));
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The highlight depends on the keyword rather than on the data, so every visible row must
        // be redrawn.
        notifyDataSetChanged();
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }
}
