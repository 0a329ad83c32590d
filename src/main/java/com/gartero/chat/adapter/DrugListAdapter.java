/*
 * Binds drug rows. The keyword set through setKeyword only affects rows bound afterwards, since
 * setKeyword does not refresh the list, so callers refresh after changing it. businessType is
 * fixed at construction and decides, for every row, whether an image is loaded.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DrugEntity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import api.ApiUrls;

/**
 * A drug row: picture, name (search keyword highlighted), spec and maker. businessType 1 lists
 * a brand's drugs, where the picture is left out.
 */
public class DrugListAdapter extends BaseQuickAdapter<DrugEntity, BaseViewHolder> {
    private final Context context;
    private final int businessType;
    private String keyword;

    public DrugListAdapter(List<DrugEntity> data, int businessType, Context context) {
        super(R.layout.item_drug_list, data);
        this.businessType = businessType;
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DrugEntity item) {
        // A null or empty keyword leaves the name plain; otherwise its matches are coloured with
        // colorAccent.
        if (TextUtils.isEmpty(keyword)) {
            holder.setText(R.id.tv_name_item, item.getDrugName());
        } else {
            holder.setText(R.id.tv_name_item, StringUtils.highlightKeyword(item.getDrugName(), keyword,
                    ContextCompat.getColor(context, R.color.colorAccent)));
        }
        holder.setText(R.id.tv_spec_item, item.getDrugSpec());
        holder.setText(R.id.tv_factory_item, item.getFactory());
        // Hiding and loading follow the same test: for businessType 1 the image view is gone and
        // no request starts, for any other value it is shown and loaded.
        holder.setGone(R.id.iv_img_item, businessType == 1);
        if (businessType != 1) {
            // The relative image path is expanded with ApiUrls.getFullUrl and drawn with the
            // default image options.
            Glide.with(context).load(ApiUrls.getFullUrl(item.getImgUrl())).apply(ImageOptions.defaultOptions())
                    .into((ImageView) holder.getView(R.id.iv_img_item));
        }
    }
}
