/*
 * Shows notice entries as a list of titles, with the more link hidden on the first row and shown
 * on all the others.
 */
package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.JkhNoticeEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JournalTopAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<JkhNoticeEntity, BaseViewHolder> {

    public Context mContext;

    public JournalTopAdapter(List<JkhNoticeEntity> data, Context context) {
        super(R.layout.item_journal_top, data);
        this.mContext = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JkhNoticeEntity item) {
        helper.setText(R.id.tv_title, item.getInfo());
        // setGone with false makes the view visible, so positions 1 and up show tv_more_item and
        // position 0 hides it.
        if (helper.getLayoutPosition() >= 1) {
            helper.setGone(R.id.tv_more_item, false);
        } else {
            helper.setGone(R.id.tv_more_item, true);
        }
    }
}
