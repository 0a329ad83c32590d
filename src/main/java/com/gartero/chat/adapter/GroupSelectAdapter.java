/*
 * Binds selectable group rows. Each row shows the remark, a checkbox that mirrors the item's
 * checked flag, a group avatar resolved through ApiUrls.getFullUrl, and a tag whose text and
 * background depend on the group type code. The checkbox state is only read from the item here, so
 * the code that toggles a selection must update isChecked and rebind the row before the row
 * changes.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import api.ApiUrls;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GroupSelectAdapter extends BaseQuickAdapter<ContactItemChildBean, BaseViewHolder> {

    public Context context;

    public GroupSelectAdapter(@Nullable List<ContactItemChildBean> data, Context context) {
        super(R.layout.item_group_select, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ContactItemChildBean item) {
        helper.setText(R.id.tv_main_title, item.getRemark());
        CheckBox checkBox = helper.getView(R.id.check_box);
        checkBox.setChecked(item.isChecked());
        Glide.with(context)
                .load(ApiUrls.getFullUrl(item.getAvatarUrl()))
                .apply(ImageOptions.groupAvatarOptions())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        String groupType = item.getGroupType();
        // A null group type gets the same tag text and cyan background as the "en" code. The null
        // check is needed because a switch on a null String throws NullPointerException.
        if (groupType == null) {
            helper.setText(R.id.tv_group_tag, "协作群");
            helper.getView(R.id.tv_group_tag).setBackgroundResource(R.drawable.shape_cyan_round_corner);
        } else {
            // Codes other than ea, eb, ec and en match no case, so the tag keeps whatever text and
            // background the row had before.
            switch (groupType) {
                case "ea":
                    helper.setText(R.id.tv_group_tag, "协会群");
                    helper.getView(R.id.tv_group_tag).setBackgroundResource(R.drawable.shape_accent_round_corner);
                    break;
                case "eb":
                    helper.setText(R.id.tv_group_tag, "杂志群");
                    helper.getView(R.id.tv_group_tag).setBackgroundResource(R.drawable.shape_blue_round_corner);
                    break;
                case "ec":
                    helper.setText(R.id.tv_group_tag, "科室群");
                    helper.getView(R.id.tv_group_tag).setBackgroundResource(R.drawable.shape_yellow_round_corner);
                    break;
                case "en":
                    helper.setText(R.id.tv_group_tag, "协作群");
                    helper.getView(R.id.tv_group_tag).setBackgroundResource(R.drawable.shape_cyan_round_corner);
                    break;
            }
        }
    }
}
