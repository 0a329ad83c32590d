/*
 * Renders a post's comments as single lines of text. When an action listener is attached, taps and
 * long presses go to it together with the post's position dynamicPos and the comment's own
 * position.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.entity.MomentsComment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 动态的评论列表：“评论人：内容”，回复（toid）为“评论人 回复 被回复人：内容”。设置了 OnMomentsActionListener 时，
 * 点击评论回调 action 3（回复），长按回调 action 6（评论菜单），dynamicPos 为动态所在位置
 */
public class MomentsCommentAdapter extends BaseQuickAdapter<MomentsComment, BaseViewHolder> {

    public Activity mContext;
    public int dynamicPos;
    public MomentsAdapter2.OnMomentsActionListener actionListener;

    public MomentsCommentAdapter(Activity context, List<MomentsComment> list, int dynamicPos) {
        super(android.R.layout.simple_list_item_1, list);
        this.mContext = context;
        this.dynamicPos = dynamicPos;
    }

    public void setOnMomentsActionListener(MomentsAdapter2.OnMomentsActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MomentsComment item) {
        String text = item.getUuidName();
        // The reply form needs a target name and a toid that is non-empty and not "0"; a toid of
        // "0" with a target name still renders as a plain comment.
        if (!TextUtils.isEmpty(item.getTouuidName()) && !TextUtils.isEmpty(item.getToid()) && !item.getToid().equals("0")) {
            text += " 回复 " + item.getTouuidName();
        }
        // Name and text are joined by a full-width colon, e.g. A：hi, or A 回复 B：hi for a reply.
        holder.setText(android.R.id.text1, text + "：" + item.getComment());
        if (actionListener != null) {
            // getAdapterPosition is read when the tap happens, not at bind time, so the reported
            // position follows later inserts or removals.
            holder.itemView.setOnClickListener(v -> actionListener.onMomentsAction(3, dynamicPos, holder.getAdapterPosition()));
            holder.itemView.setOnLongClickListener(v -> {
                actionListener.onMomentsAction(6, dynamicPos, holder.getAdapterPosition());
                // Returning true consumes the long press so it does not also fire the click.
                return true;
            });
        }
    }
}
