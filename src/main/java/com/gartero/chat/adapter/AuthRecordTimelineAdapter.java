/*
 * Binds each record into Android's built-in two-line list item instead of an app layout. Line one
 * shows the status name and line two the result name.
 */
package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.entity.AuthRecordTimelineEntity;

import java.util.List;

/**
 * 认证记录时间线：每条显示认证状态及审核结果
 */
public class AuthRecordTimelineAdapter extends BaseQuickAdapter<AuthRecordTimelineEntity, BaseViewHolder> {
    public AuthRecordTimelineAdapter(Context context, List<AuthRecordTimelineEntity> data) {
        super(android.R.layout.simple_list_item_2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthRecordTimelineEntity item) {
        holder.setText(android.R.id.text1, item.getAuthStatusName());
        // Only null falls back to content; an empty result name shows as a blank line.
        holder.setText(android.R.id.text2, item.getResultName() == null ? item.getContent() : item.getResultName());
    }
}
