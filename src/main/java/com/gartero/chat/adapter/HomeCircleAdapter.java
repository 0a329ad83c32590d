/*
 * Binds recommended circles into item_home_tj_circle rows. Each row shows a title, a member line,
 * a rounded logo, and a follow button whose state comes from the circle's isIn flag.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.utils.GlideImageEngine;
import com.gartero.chat.utils.StringUtils;

import java.util.List;
import java.util.Objects;

import api.ApiUrls;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeCircleAdapter extends BaseQuickAdapter<CircleEntity, BaseViewHolder> {

    public Context context;

    public HomeCircleAdapter(Context context, @Nullable List<CircleEntity> list) {
        super(R.layout.item_home_tj_circle, list);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CircleEntity entity) {
        holder.setText(R.id.tv_title_item,entity.getTitle());
        // The number after the 成员 (members) prefix is getLikeCount passed through
        // StringUtils.formatCount.
        holder.setText(R.id.tv_val_item,"成员 "+StringUtils.formatCount(entity.getLikeCount()));

        // The logo path is expanded by ApiUrls.getFullUrl, and img_circle_logo shows until the
        // image loads. RoundCropTransform is applied with 8 as its argument. requireNonNull throws
        // at bind time if the layout has no iv_img_item.
        Glide.with(context).load(ApiUrls.getFullUrl(entity.getLogo()))
                .placeholder(R.drawable.img_circle_logo)
                .apply(RequestOptions.bitmapTransform(new GlideImageEngine.RoundCropTransform(context, 8)))
                .into((ImageView) Objects.requireNonNull(holder.findView(R.id.iv_img_item)));

        Button button = (Button) holder.getView(R.id.btn_join_item);
        // Only isIn() equal to 1 counts as joined: the button is disabled and reads 已关注
        // (following). Any other value re-enables it with 关注 (follow). No click handler is set
        // here.
        if (entity.isIn() == 1) {
            button.setEnabled(false);
            button.setText("已关注");
        } else {
            button.setEnabled(true);
            button.setText("关注");
        }
    }
}
