/*
 * Sets up a list adapter over conversation records using the item_conversation layout. It also
 * defines ConversationItem, a mutable holder that pairs a text with a count and a list position.
 */
package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ConversationInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConversationAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ConversationInfo, BaseViewHolder> {

    public Context context;

    public ConversationAdapter(Context context, @Nullable List<ConversationInfo> data) {
        super(R.layout.item_conversation, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ConversationInfo conversationInfo) {
    }

    /**
     * A plain value object with public fields and matching accessors. Nothing here ties position
     * to an adapter index or keeps count non-negative.
     */
    public static class ConversationItem {
        public String text;
        public int count;
        public int position;

        public String getText() {
            return text;
        }

        public int getCount() {
            return count;
        }

        public int getPosition() {
            return position;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
