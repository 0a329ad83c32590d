package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.JkhNoticeEntity;

import java.util.List;

import xq.d_2;

public class JournalTopAdapter extends s7.f_2<JkhNoticeEntity, BaseViewHolder> {

    public Context mContext;

    public JournalTopAdapter(List<JkhNoticeEntity> data, Context context) {
        super(R.layout.item_journal_top, data);
        this.mContext = context;
    }

    @Override
    public void G(@d_2 BaseViewHolder helper, JkhNoticeEntity item) {
        helper.setText(R.id.tv_title, item.getInfo());
        // The row at position 0 hides tv_more_item; rows from position 1 on show it.
        if (helper.getLayoutPosition() >= 1) {
            helper.setGone(R.id.tv_more_item, false);
        } else {
            helper.setGone(R.id.tv_more_item, true);
        }
    }
}
