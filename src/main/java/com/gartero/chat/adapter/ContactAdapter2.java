/*
 * Shows phone contacts in item_phone_contact rows with name, number and an action label chosen by
 * the contact's type. Type "3" rows get an invite label and a lettered placeholder avatar. Type
 * "2" rows get an add-friend label and either the remote image or the same placeholder.
 * Placeholder backgrounds cycle through four tinted shapes by list position.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.ContactEntity;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ContactAdapter2 extends com.chad.library.adapter.base.BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    public Context context;

    public ContactAdapter2(@androidx.annotation.Nullable List<ContactEntity> data, Context context) {
        super(R.layout.item_phone_contact, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ContactEntity contactEntity) {
        // The layout position modulo 4 picks the placeholder background: 0 orange, 1 blue, 2 cyan,
        // 3 dian. For example, position 6 gives 2, which is cyan.
        int colorId;
        // 设置颜色
        colorId = holder.getLayoutPosition() % 4;
        // 设置名字
        holder.setText(com.gartero.chat.R.id.tv_name, contactEntity.getName());
        // 设置电话号码

        holder.setText(R.id.tv_phone_num, contactEntity.getPhone());

        // Type is compared as a string. A type other than "3" or "2" gets only its name and phone
        // set; the action label and avatar stay as the recycled row had them.
        if (contactEntity.getType().equals("3")) {
            holder.setText(R.id.tv_add_invite, "邀请");
            // The pending Glide request is cleared and the drawable nulled first. This keeps an
            // image loaded for an earlier item in this recycled view from showing under the
            // placeholder.
            com.bumptech.glide.Glide.with(context).clear((View) holder.getView(com.gartero.chat.R.id.iv_avatar));
            ((CircleImageView) holder.getView(com.gartero.chat.R.id.iv_avatar)).setImageDrawable(null);

            holder.getView(R.id.tv_suffix).setVisibility(View.VISIBLE);

            String name = contactEntity.getName();

            if (!TextUtils.isEmpty(name)) {
                // The placeholder letter is the last character of the name, so "Anna" gives "a".
                // An empty or null name shows "#".
                holder.setText(R.id.tv_suffix, name.substring(name.length() - 1));
            } else {
                holder.setText(R.id.tv_suffix, "#");
            }
            // Only the background is tinted. The letter sits in tv_suffix on top of the now-empty
            // avatar.
            if (colorId == 0) {
                holder.getView(com.gartero.chat.R.id.iv_avatar).setBackgroundResource(R.drawable.shape_orange_gray_round);
            } else if (colorId == 1) {
                holder.getView(com.gartero.chat.R.id.iv_avatar).setBackgroundResource(R.drawable.shape_blue_gray_round);
            } else if (colorId == 2) {
                holder.getView(com.gartero.chat.R.id.iv_avatar).setBackgroundResource(R.drawable.shape_cyan_gray_round);
            } else if (colorId == 3) {
                holder.getView(com.gartero.chat.R.id.iv_avatar).setBackgroundResource(R.drawable.shape_dian_gray_round);
            }
        } else if (contactEntity.getType().equals("2")) {
            // 医友
            holder.setText(R.id.tv_add_invite, "+ 医友");
            // Type "2" falls back to the placeholder only when there is no image URL, and then
            // repeats the same steps as type "3".
            if (TextUtils.isEmpty(contactEntity.getImgUrl())) {
                com.bumptech.glide.Glide.with(context).clear((View) holder.getView(com.gartero.chat.R.id.iv_avatar));
                ((CircleImageView) holder.getView(com.gartero.chat.R.id.iv_avatar)).setImageDrawable(null);
                holder.getView(R.id.tv_suffix).setVisibility(View.VISIBLE);
                String name = contactEntity.getName();

                if (!TextUtils.isEmpty(name)) {
                    holder.setText(R.id.tv_suffix, name.substring(name.length() - 1));
                } else {
                    holder.setText(R.id.tv_suffix, "#");
                }
                if (colorId == 0) {
                    holder.getView(com.gartero.chat.R.id.iv_avatar).setBackgroundResource(R.drawable.shape_orange_gray_round);
                } else if (colorId == 1) {
                    holder.getView(com.gartero.chat.R.id.iv_avatar).setBackgroundResource(R.drawable.shape_blue_gray_round);
                } else if (colorId == 2) {
                    holder.getView(com.gartero.chat.R.id.iv_avatar).setBackgroundResource(R.drawable.shape_cyan_gray_round);
                } else if (colorId == 3) {
                    holder.getView(com.gartero.chat.R.id.iv_avatar).setBackgroundResource(R.drawable.shape_dian_gray_round);
                }
            } else {
                // With an image URL, the letter overlay is removed and the URL is loaded exactly
                // as given, without ApiUrls expansion.
                holder.getView(R.id.tv_suffix).setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(context).load(contactEntity.getImgUrl()).apply(ImageOptions.defaultOptions()).into((CircleImageView) holder.getView(com.gartero.chat.R.id.iv_avatar));
            }
        }
    }
}
