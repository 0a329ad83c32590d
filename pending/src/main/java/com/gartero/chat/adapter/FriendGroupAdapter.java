package com.gartero.chat.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.tencent.liteav.login.R;

import java.util.List;

import xq.d_2;
import xq.e_2;

public class FriendGroupAdapter extends s7.f_2<V2TIMFriendGroup, BaseViewHolder> {

    public FriendGroupAdapter(int layoutResId, @e_2 List<V2TIMFriendGroup> data) {
        super(layoutResId, data);
    }

    @Override
    public void G(@d_2 BaseViewHolder holder, V2TIMFriendGroup group) {
        holder.setText(R.id.tv_name,group.getName());
        // The count is wrapped in parentheses, so a group with 5 friends renders as "(5)".
        holder.setText(R.id.tv_num,"("+group.getFriendCount()+")");
    }


}
