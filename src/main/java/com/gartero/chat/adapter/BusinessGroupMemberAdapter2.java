/*
 * Binds each group member from the Tencent IM SDK into one item_business_group_member row. Each
 * row gets a display name, an avatar, a role badge, and either an is-me label or a chat icon.
 * BaseQuickAdapter calls convert once for every row it binds, and each Glide load uses the Context
 * given to the constructor.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ImageOptions;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BusinessGroupMemberAdapter2 extends BaseQuickAdapter<V2TIMGroupMemberFullInfo, BaseViewHolder> {

    public Context context;

    public BusinessGroupMemberAdapter2(Context context, @Nullable List<V2TIMGroupMemberFullInfo> list) {
        super(R.layout.item_business_group_member, list);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, V2TIMGroupMemberFullInfo user) {
        CircleImageView imageView = (CircleImageView) holder.getView(com.gartero.chat.R.id.iv_avatar);
        // The name falls back from friend remark to group name card to nickname. If all three are
        // empty or null, the row shows an empty string. For example, a member with only the
        // nickname "abc" shows "abc".
        String name = "";
        if (!TextUtils.isEmpty(user.getFriendRemark())) {
            name = user.getFriendRemark();
        } else if (!TextUtils.isEmpty(user.getNameCard())) {
            name = user.getNameCard();
        } else if (!TextUtils.isEmpty(user.getNickName())) {
            name = user.getNickName();
        }

        holder.setText(com.gartero.chat.R.id.tv_name,name);
        // An empty or null face URL loads the bundled headimg drawable instead. Both branches
        // apply the same avatarOptions, so the default and the remote avatars are styled alike.
        if (TextUtils.isEmpty(user.getFaceUrl())) {
            Glide.with(context).load(R.drawable.headimg)
                    .apply(ImageOptions.avatarOptions())
                    .into(imageView);
        } else {
            Glide.with(context).load(user.getFaceUrl())
                    .apply(ImageOptions.avatarOptions())
                    .into(imageView);
        }

        // 400: owner, 300: admin, 200: ordinary member
        int role = user.getRole();
        TextView titleView = holder.getView(R.id.tv_group_title);
        // The owner badge reads 群主 (owner) on an orange shape, and the admin badge reads 管理员
        // (admin) on the shape_dian_qing_round_solid background. A role outside these three values
        // leaves the badge view as it is.
        if (role == 400) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setBackgroundResource(R.drawable.shape_orange_round_solid);
            titleView.setText("群主");
        } else if (role == 300) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setBackgroundResource(R.drawable.shape_dian_qing_round_solid);
            titleView.setText("管理员");
        } else if (role == 200) {
            titleView.setVisibility(View.GONE);
        }

        // The member's id is compared with the signed-in user's uuid from the UserInfo singleton.
        // The user's own row shows tv_is_me and hides iv_chat, and every other row does the
        // reverse. getUserID() is dereferenced directly, so it must not be null.
        if (user.getUserID().equals(UserInfo.getInstance().getUuid())) {
            holder.getView(R.id.tv_is_me).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_chat).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_is_me).setVisibility(View.GONE);
            holder.getView(R.id.iv_chat).setVisibility(View.VISIBLE);
        }
    }
}
