/*
 * Binds rows of groups in a share-target picker: name, avatar, a checkbox that mirrors the
 * entity's checked flag, and a coloured group-type label chosen from the entity's type code.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.JkhGroupEntity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.ApiUrls;

public class ShareGroupSelectAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<JkhGroupEntity, BaseViewHolder> {
    public Activity activity;

    /**
     * Every group uses the same row layout.
     */
    public ShareGroupSelectAdapter(Activity activity, @Nullable List<JkhGroupEntity> data) {
        super(R.layout.item_share_select_groups, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, JkhGroupEntity item) {
        holder.setText(com.gartero.chat.R.id.tv_name, item.getGroupName());

        // The avatar path goes through ApiUrls.getFullUrl and loads into the circular view with
        // the avatar options.
        Glide.with(activity).load(ApiUrls.getFullUrl(item.getImgUrl())).apply(ImageOptions.avatarOptions())
                .into((CircleImageView) holder.getView(com.gartero.chat.R.id.iv_avatar));

        CheckBox checkBox = holder.getView(R.id.cb_select_one);
        // The checkbox only mirrors isChecked and no listener is set here, so a selection change
        // must update the entity and rebind the row.
        checkBox.setChecked(item.isChecked());

        // Codes ea, eb, ec and en select the association, magazine, department and collaboration
        // group labels, each with its own colour; any other code shows the private-chat label in
        // colorAccent.
        String groupType = item.getGropup_c();

        if (groupType.equals("ea")) {
            holder.setText(R.id.tv_group_type, "协会群");
            holder.setTextColor(R.id.tv_group_type, activity.getColor(R.color.green));
        } else if (groupType.equals("eb")) {
            holder.setText(R.id.tv_group_type, "杂志群");
            holder.setTextColor(R.id.tv_group_type, activity.getColor(R.color.blue));
        } else if (groupType.equals("ec")) {
            holder.setText(R.id.tv_group_type, "科室群");
            holder.setTextColor(R.id.tv_group_type, activity.getColor(R.color.yellow));
        } else if (groupType.equals("en")) {
            holder.setText(R.id.tv_group_type, "协作群");
            holder.setTextColor(R.id.tv_group_type, activity.getColor(R.color.cyan));
        } else {
            holder.setText(R.id.tv_group_type, "私聊群");
            holder.setTextColor(R.id.tv_group_type, activity.getColor(R.color.colorAccent));
        }
    }
}
