/*
 * Fills one item_friend_select row per contact with a display name and a circular avatar. Glide
 * loads the avatar with the Context given to the constructor.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FriendSelectAdapter extends BaseQuickAdapter<ContactItemChildBean, BaseViewHolder> {

    public Context context;

    public FriendSelectAdapter(Context context, @Nullable List<ContactItemChildBean> list) {
        super(R.layout.item_friend_select, list);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ContactItemChildBean bean) {
        CircleImageView imageView = holder.getView(com.gartero.chat.R.id.iv_avatar);
        // The name prefers the remark, then the nickname, and otherwise falls back to the fixed
        // label 未命名 (unnamed). The name view is therefore never left blank, unlike rows in the
        // group member list.
        String name = "";
        if (!TextUtils.isEmpty(bean.getRemark())) {
            name = bean.getRemark();
        } else if (!TextUtils.isEmpty(bean.getNickName())) {
            name = bean.getNickName();
        } else {
            name = "未命名";
        }

        holder.setText(com.gartero.chat.R.id.tv_name,name);
        // Only the remote-URL branch applies avatarOptions. An empty or null avatar URL loads the
        // bundled headimg drawable with Glide's defaults.
        if (TextUtils.isEmpty(bean.getAvatarUrl())) {
            Glide.with(context).load(R.drawable.headimg)
                    .into(imageView);
        } else {
            Glide.with(context).load(bean.getAvatarUrl())
                    .apply(ImageOptions.avatarOptions())
                    .into(imageView);
        }
    }
}
