/*
 * Binds people search results: each row has a nickname and an avatar loaded from a server path.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.SearchPeopleResult;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import api.ApiUrls;

/**
 * A user found by the people search: avatar and nickname.
 */
public class SearchPeopleAdapter extends BaseQuickAdapter<SearchPeopleResult, BaseViewHolder> {
    private final Context context;

    public SearchPeopleAdapter(List<SearchPeopleResult> data, Context context) {
        super(R.layout.item_search_people, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchPeopleResult item) {
        holder.setText(R.id.tv_name_item, item.getNickName());
        // ApiUrls.getFullUrl expands the stored path and the avatar options style the image; the
        // load runs on every bind, so a recycled row gets the new user's picture.
        Glide.with(context).load(ApiUrls.getFullUrl(item.getImgUrl())).apply(ImageOptions.avatarOptions())
                .into((ImageView) holder.getView(R.id.iv_avatar_item));
    }
}
