/*
 * Fills each row of a CircleEntity list with the circle title and its logo. Glide loads the logo
 * from the full URL that ApiUrls.getFullUrl builds out of the entity's logo path, using the
 * default image options. The item_search_poa layout must hold a CircleImageView with the id
 * iv_avatar, or the cast fails.
 */
package com.gartero.chat.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.ApiUrls;

public class CircleAdapter extends BaseQuickAdapter<CircleEntity, BaseViewHolder> {
    public Activity activity;

    public CircleAdapter(Activity activity, @Nullable List<CircleEntity> datas) {
        super(R.layout.item_search_poa, datas);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CircleEntity data) {
        helper.setText(R.id.tv_name, data.getTitle());
        // Glide.with(activity) ties each load to that activity's lifecycle.
        Glide.with(activity).load(ApiUrls.getFullUrl(data.getLogo()))
                .apply(ImageOptions.defaultOptions())
                .into((CircleImageView) helper.getView(R.id.iv_avatar));
    }
}
