/*
 * Shows group members with a name, an avatar, a colored role badge and a marker on the signed-in
 * user's own row. The name falls back from name to first name to empty text, and the badge comes
 * from the role string. The marker compares each member's uuid with the uuid held by the UserInfo
 * singleton.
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
import com.gartero.chat.entity.CustomGroupMemBean;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import api.ApiUrls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GroupMemberAdminAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CustomGroupMemBean, BaseViewHolder> {

    public Context mContext;

    public GroupMemberAdminAdapter(Context context, @Nullable List<CustomGroupMemBean> data) {
        super(R.layout.item_group_mem_set_admin, data);
        mContext = context;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, CustomGroupMemBean item) {
        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // Null and empty both count as missing, so a member with neither name shows a blank label.
        helper.setText(R.id.tv_name, !TextUtils.isEmpty(item.getName()) ? item.getName() : (!TextUtils.isEmpty(item.getFirst_name()) ? item.getFirst_name() : ""));
        // An empty image URL uses the local headimg picture. Otherwise the URL goes through
        // ApiUrls.getFullUrl.
        if (TextUtils.isEmpty(item.getImg_url())) {
            Glide.with(mContext).load(R.drawable.headimg).into(ivAvatar);
        } else {
            Glide.with(mContext).load(ApiUrls.getFullUrl(item.getImg_url())).apply(ImageOptions.defaultOptions()).into(ivAvatar);
        }
        String role = item.getRole();
        TextView tvTitle = helper.getView(R.id.tv_group_title);
        // Owner gets an orange 群主 badge, Admin gets a 管理员 badge on a different background, and
        // Member gets no badge. The comparison is case sensitive, so "owner" matches none of them.
        if (role.equals("Owner")) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setBackgroundResource(R.drawable.shape_orange_round_solid);
            tvTitle.setText("群主");
        } else if (role.equals("Admin")) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setBackgroundResource(R.drawable.shape_dian_qing_round_solid);
            tvTitle.setText("管理员");
        } else if (role.equals("Member")) {
            tvTitle.setVisibility(View.GONE);
        }
        // Only an exact uuid match shows tv_is_me; the else branch hides it again on a recycled
        // row.
        if (item.getUuid().equals(UserInfo.getInstance().getUuid())) {
            helper.getView(R.id.tv_is_me).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_is_me).setVisibility(View.GONE);
        }
    }
}
