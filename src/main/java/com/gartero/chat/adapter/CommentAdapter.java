package com.gartero.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.CommentEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * CommentAdapter3's rows for article and case comments, with an optional action callback: a tap
 * on like, avatar or reply reports actionType 0, a long press on the row actionType 1. The
 * position passed is the holder's absolute position, so hosts inside a ConcatAdapter subtract
 * the adapters in front.
 */
public class CommentAdapter extends CommentAdapter3 {

    public interface OnCommentActionListener {
        void onCommentAction(View view, int adapterPosition, int actionType);
    }

    private final OnCommentActionListener actionListener;

    public CommentAdapter(List<CommentEntity> data, Context context, String authorId) {
        this(data, context, authorId, null);
    }

    public CommentAdapter(List<CommentEntity> data, Context context, String authorId, OnCommentActionListener actionListener) {
        super(context, data, authorId);
        this.actionListener = actionListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final CommentEntity comment) {
        super.convert(helper, comment);
        if (actionListener == null) return;
        View.OnClickListener click = v -> actionListener.onCommentAction(v, helper.getAbsoluteAdapterPosition(), 0);
        for (int id : new int[]{R.id.item_praise, R.id.iv_avatar_item, R.id.tv_reply_do, R.id.tv_topic_reply_open}) {
            View view = helper.getViewOrNull(id);
            if (view != null) view.setOnClickListener(click);
        }
        helper.itemView.setOnLongClickListener(v -> {
            actionListener.onCommentAction(v, helper.getAbsoluteAdapterPosition(), 1);
            return true;
        });
    }

    public void updateLikeView(TextView view, CommentEntity comment) {
        bindPraise(view, comment);
    }
}
