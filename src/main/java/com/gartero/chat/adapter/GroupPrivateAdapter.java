/*
 * Renders ContactItemChildBean rows from item_group_private, each showing the item's remark as its
 * title and its avatar, which Glide loads into a CircleImageView. The Context passed in is kept
 * only for Glide.with, and the adapter holds no other state.
 */
package com.gartero.chat.adapter;

import json.AppUtils;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GroupPrivateAdapter extends BaseQuickAdapter<ContactItemChildBean, BaseViewHolder> {

    public Context context;

    public GroupPrivateAdapter(@Nullable List<ContactItemChildBean> data, Context context) {
        super(R.layout.item_group_private, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ContactItemChildBean item) {
        // The remark is the only text shown, and nothing takes its place when it is empty.
        helper.setText(R.id.tv_main_title, item.getRemark());

        // The avatar path goes through AppUtils.getFullUrl before loading. It uses the group
        // avatar options, not the avatarOptions the member adapters use.
        Glide.with(context)
                .load(AppUtils.getFullUrl(item.getAvatarUrl()))
                .apply(ImageOptions.groupAvatarOptions())
                .into((CircleImageView) helper.getView(R.id.iv_avatar));

    }
}
