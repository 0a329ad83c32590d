/*
 * Shows a post's pictures as thumbnails, one ContentNode per cell, loading each image through
 * Glide with the default image options.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.utils.ImageOptions;
import json.AppUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.clinic.ContentNode;

/**
 * 个人主页的动态图片：一行横排的缩略图
 */
public class MomentsImageAdapter extends BaseQuickAdapter<ContentNode, BaseViewHolder> {

    public Context context;

    public MomentsImageAdapter(Context context, @Nullable List<ContentNode> data) {
        super(R.layout.item_moments_image, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ContentNode item) {
        // The stored path is expanded by AppUtils.getFullUrl before loading, and Glide.with binds
        // the request to the context passed to the constructor.
        Glide.with(context)
                .load(AppUtils.getFullUrl(item.getImgUrl()))
                .apply(ImageOptions.defaultOptions())
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
