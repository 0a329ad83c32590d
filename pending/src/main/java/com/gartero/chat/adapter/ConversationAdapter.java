package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ConversationInfo;

import java.util.List;

import xq.d_2;
import xq.e_2;

public class ConversationAdapter extends s7.f_2<ConversationInfo, BaseViewHolder> {

    public Context context;

    public ConversationAdapter(Context context, @e_2 List<ConversationInfo> data) {
        super(R.layout.item_conversation, data);
        this.context = context;
    }

    @Override
    public void G(@d_2 BaseViewHolder holder, ConversationInfo conversationInfo) {
    }

    /**
     * Plain holder of a label, a count and a position. The setters store values as given, with no
     * checks.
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
