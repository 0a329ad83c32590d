/*
 * Shows each IM friend group with its name in tv_name and its friend count in parentheses in
 * tv_num, so a group of three friends shows "(3)". The caller supplies the row layout, which must
 * contain both views.
 */
package com.gartero.chat.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.gartero.chat.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FriendGroupAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<V2TIMFriendGroup, BaseViewHolder> {

    public FriendGroupAdapter(int layoutResId, @Nullable List<V2TIMFriendGroup> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, V2TIMFriendGroup group) {
        holder.setText(R.id.tv_name,group.getName());
        holder.setText(R.id.tv_num,"("+group.getFriendCount()+")");
    }


}
