/*
 * Shows a row of circular avatars for DiscussUser items and gives every avatar an end margin
 * except the last one.
 */
package com.gartero.chat.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.DiscussUser;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import api.ApiUrls;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MdtChatTopAvatarAdapter extends BaseQuickAdapter<DiscussUser, BaseViewHolder> {
    /**
     * Holds the same list reference passed to the constructor and is used only to find the last
     * position.
     */
    public List<DiscussUser> users;
    public Activity activity;

    public MdtChatTopAvatarAdapter(Activity activity, @Nullable List<DiscussUser> data) {
        super(R.layout.item_mdt_chat_top_avatar, data);
        this.activity = activity;
        this.users = data;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DiscussUser item) {

        int itemPosition = helper.getLayoutPosition();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // setMarginEnd takes pixels, so the gap is 8 px. With three users, positions 0 and 1 get 8
        // and position 2 gets 0. Setting 0 explicitly clears a margin left over from an earlier
        // binding.
        if (itemPosition != (users.size() - 1)) {
            params.setMarginEnd(8);
        } else {
            params.setMarginEnd(0);
        }
        helper.itemView.setLayoutParams(params);

        Glide.with(activity).load(ApiUrls.getFullUrl(item.getImgUrl()))
                .apply(ImageOptions.avatarOptions())
                .into((CircleImageView) helper.getView(R.id.iv_avatar));
    }
}
