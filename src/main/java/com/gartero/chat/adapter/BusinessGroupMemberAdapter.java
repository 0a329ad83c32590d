/*
 * Renders a work group's member list with two row types: a group header showing avatar, name and
 * introduction, and a row for each member. Each CustomGroupMemBean's item type picks the layout
 * registered in the constructor, and convert reads the same type back from the holder. Member rows
 * pick a display name with fallbacks and load an avatar through Glide. They also badge owners and
 * admins, and show a formatted authentication line when one exists.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.CustomGroupMemBean;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.centertext.SignTextView;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.ApiUrls;

//工作群成员适配器
public class BusinessGroupMemberAdapter extends BaseMultiItemQuickAdapter<CustomGroupMemBean, BaseViewHolder> {

    public Context context;

    public BusinessGroupMemberAdapter(Context context, @Nullable List<CustomGroupMemBean> data) {
        super(data);
        this.context = context;
        // Type 1 maps to the header layout and type 0 to the member layout. The switch in convert
        // branches on the same two numbers.
        addItemType(1, R.layout.view_header_business_group_mem_list);
        addItemType(0, R.layout.item_business_group_member);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CustomGroupMemBean customGroupMemBean) {
        switch (holder.getItemViewType()) {
            case 0: {
                CircleImageView ivAvatar = holder.getView(com.gartero.chat.R.id.iv_avatar);
                // The display name falls back from name to first_name, then to the fixed label 医友
                // when both are empty. For example, an empty name with first_name "A" shows "A".
                holder.setText(com.gartero.chat.R.id.tv_name, !TextUtils.isEmpty(customGroupMemBean.getName()) ? customGroupMemBean.getName() : (!TextUtils.isEmpty(customGroupMemBean.getFirst_name()) ? customGroupMemBean.getFirst_name() : "医友"));
                // An empty image path loads the bundled headimg drawable. Otherwise the relative
                // path is expanded to a full URL through ApiUrls.getFullUrl before Glide loads it.
                if (TextUtils.isEmpty(customGroupMemBean.getImg_url())) {
                    com.bumptech.glide.Glide.with(context).load(R.drawable.headimg).apply(ImageOptions.avatarOptions()).into(ivAvatar);
                } else {
                    com.bumptech.glide.Glide.with(context).load(ApiUrls.getFullUrl(customGroupMemBean.getImg_url())).apply(ImageOptions.avatarOptions()).into(ivAvatar);
                }
                String role = customGroupMemBean.getRole();
                TextView tvGroupTitle = holder.getView(R.id.tv_group_title);

                // Roles are compared as exact, case-sensitive strings. Owner and Admin show a
                // coloured badge with their label, and Member hides it. Any other value leaves the
                // badge as the recycled view last had it.
                if (role.equals("Owner")) {
                    tvGroupTitle.setVisibility(View.VISIBLE);
                    tvGroupTitle.setBackgroundResource(R.drawable.shape_orange_round_solid);
                    tvGroupTitle.setText("群主");
                } else if (role.equals("Admin")) {
                    tvGroupTitle.setVisibility(View.VISIBLE);
                    tvGroupTitle.setBackgroundResource(R.drawable.shape_dian_qing_round_solid);
                    tvGroupTitle.setText("管理员");
                } else if (role.equals("Member")) {
                    tvGroupTitle.setVisibility(View.GONE);
                }

                // When authentication info is present, the job-title view is shown and filled from
                // StringUtils.formatAuthInfo. Without it, the view is removed from layout.
                AuthInfoEntity authinfo = customGroupMemBean.getAuthinfo();
                if (authinfo != null) {
                    holder.setVisible(com.gartero.chat.R.id.tv_job_title, true);
                    String jobTitle = StringUtils.formatAuthInfo(authinfo);
                    SignTextView tv_job_title = holder.getView(com.gartero.chat.R.id.tv_job_title);
                    tv_job_title.setText(jobTitle);
                } else {
                    holder.setGone(com.gartero.chat.R.id.tv_job_title, true);
                }
                break;
            }
            // In a header row, the bean carries the group's own avatar, name and introduction. The
            // avatar is loaded with the group-avatar options instead of the member ones.
            case 1: {
                CircleImageView iconView = holder.getView(R.id.iv_group_avatar);
                com.bumptech.glide.Glide.with(context).load(ApiUrls.getFullUrl(customGroupMemBean.getImg_url())).apply(ImageOptions.groupAvatarOptions()).into(iconView);
                holder.setText(R.id.tv_group_name, customGroupMemBean.getName());
                holder.setText(R.id.tv_book_tag, customGroupMemBean.getGroupIntroduction());
                break;
            }
        }
    }

}
