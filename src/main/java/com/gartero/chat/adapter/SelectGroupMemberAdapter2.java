/*
 * Binds ContactItemBean members to rows with a display name, a round avatar and a checkbox. The
 * name falls back from remark to nickname and then to a fixed default label. hideCheckBox, fixed
 * at construction, decides for every row whether the checkbox is removed or shown with the item's
 * checked flag.
 */
package com.gartero.chat.adapter;

import json.AppUtils;
import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectGroupMemberAdapter2 extends BaseQuickAdapter<ContactItemBean, BaseViewHolder> {

    public Context context;
    public boolean hideCheckBox;

    public SelectGroupMemberAdapter2(Context context, @Nullable List<ContactItemBean> data, boolean hideCheckBox) {
        super(R.layout.item_select_group_member, data);
        this.context = context;
        this.hideCheckBox = hideCheckBox;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ContactItemBean item) {
        // 设置群成员的昵称
        String userName;
        // TextUtils.isEmpty treats null and "" the same, so an empty remark falls through to the
        // nickname.
        if (!TextUtils.isEmpty(item.getRemark())) {
            userName = item.getRemark();
        } else if (!TextUtils.isEmpty(item.getNickName())) {
            userName = item.getNickName();
        } else {
            userName = "医友";
        }

        helper.setText(R.id.tv_name, userName);

        Glide
                .with(context)
                .load(AppUtils.getFullUrl(item.getAvatarUrl()))
                .apply(ImageOptions.avatarOptions())
                .into((CircleImageView) helper.getView(R.id.iv_avatar));

        // setGone takes the checkbox out of the layout so it uses no space, and the checked state
        // is applied only when the checkbox is shown.
        if (hideCheckBox) {
            helper.setGone(R.id.check_box, true);
        } else {
            helper.setVisible(R.id.check_box, true);
            ((CheckBox) helper.getView(R.id.check_box)).setChecked(item.isChecked());
        }
    }
}
