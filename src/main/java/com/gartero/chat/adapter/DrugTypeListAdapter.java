/*
 * Binds drug subtype rows and provides a DiffUtil callback that matches entries by category code.
 * level and context are fixed at construction. setShowIndex does not rebind rows, so it has to be
 * set before the data is shown or be followed by a refresh.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DrugTypeEntity;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import api.ApiUrls;

/**
 * A drug subtype row: picture (top level only) and name. With the index shown, the list is
 * grouped by initial letter by the list's decoration, so the pictures are left out.
 */
public class DrugTypeListAdapter extends BaseQuickAdapter<DrugTypeEntity, BaseViewHolder> {
    private final int level;
    private final Context context;
    private boolean showIndex;

    public DrugTypeListAdapter(List<DrugTypeEntity> data, int level, Context context) {
        super(R.layout.item_drug_type, data);
        this.level = level;
        this.context = context;
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DrugTypeEntity item) {
        holder.setText(R.id.tv_name_item, item.getName());
        // A picture shows only if all three hold: no index, level 0 or 1, and a non-empty imgUrl;
        // level 2 or the index view hides every picture, and a level-1 item without imgUrl hides
        // its own.
        boolean showImage = !showIndex && level <= 1 && !TextUtils.isEmpty(item.getImgUrl());
        // The visibility is set on every bind because a recycled holder may still show the
        // previous item's picture.
        holder.setGone(R.id.iv_img_item, !showImage);
        if (showImage) {
            Glide.with(context).load(ApiUrls.getFullUrl(item.getImgUrl())).apply(ImageOptions.defaultOptions())
                    .into((ImageView) holder.getView(R.id.iv_img_item));
        }
    }

    /**
     * Used by DiffUtil: item identity is the category code, and content equality is the name plus
     * the image URL.
     */
    public static class DiffCallback extends DiffUtil.ItemCallback<DrugTypeEntity> {
        @Override
        public boolean areItemsTheSame(@NonNull DrugTypeEntity oldItem, @NonNull DrugTypeEntity newItem) {
            // Two null codes count as the same item under TextUtils.equals.
            return TextUtils.equals(oldItem.getCode(), newItem.getCode());
        }

        @Override
        public boolean areContentsTheSame(@NonNull DrugTypeEntity oldItem, @NonNull DrugTypeEntity newItem) {
            // Only name and imgUrl are compared, the fields convert shows; a change in any other
            // field does not rebind the row.
            return TextUtils.equals(oldItem.getName(), newItem.getName())
                    && TextUtils.equals(oldItem.getImgUrl(), newItem.getImgUrl());
        }
    }
}
