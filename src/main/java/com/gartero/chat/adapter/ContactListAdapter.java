/*
 * Renders contacts as rows of avatar, display name and an optional verification line. Each row is
 * bound on its own in convert, which picks the name, toggles the verification line and loads the
 * avatar through Glide with the context given at construction.
 */
package com.gartero.chat.adapter;

import json.AppUtils;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.utils.ImageOptions;
import json.AppUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 通讯录列表：头像、备注或昵称、认证信息
 */
public class ContactListAdapter extends BaseQuickAdapter<ContactItemChildBean, BaseViewHolder> {

    public Context context;

    public ContactListAdapter(@Nullable List<ContactItemChildBean> data, Context context) {
        super(R.layout.item_contact_list, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ContactItemChildBean item) {
        // A non-empty remark wins over the nickname; a null or empty remark falls back to
        // nickName, so a remark "Team lead" replaces the nickname.
        String name = !TextUtils.isEmpty(item.getRemark()) ? item.getRemark() : item.getNickName();
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_auth_info, item.getAuthInfo());
        // The verification line is hidden when null or empty, so such rows show the name alone.
        helper.setGone(R.id.tv_auth_info, TextUtils.isEmpty(item.getAuthInfo()));
        // The stored avatar path is expanded by AppUtils.getFullUrl and drawn with the avatar
        // options into the row's CircleImageView.
        Glide.with(context)
                .load(AppUtils.getFullUrl(item.getAvatarUrl()))
                .apply(ImageOptions.avatarOptions())
                .into((CircleImageView) helper.getView(R.id.iv_avatar));
    }
}
