/*
 * Binds each NewsEntity to an item_article_audit row for article review: an optional cover image,
 * the title, a plain-text body preview, the author nickname, a time string and a check-box icon.
 * The icon only mirrors the entity's isChecked flag when the row is bound, so changing a selection
 * means updating that flag and then rebinding the row.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.NewsEntity;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import api.ApiUrls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 文章审核页面
 */
public class ArticleAuditAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    /**
     * Glide.with uses this context for the cover image request.
     */
    public Context context;

    public ArticleAuditAdapter(Context context, @Nullable List<NewsEntity> data) {
        super(R.layout.item_article_audit, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsEntity item) {
        // An empty or null bgimg hides the whole image card rather than leaving a blank frame. The
        // else branch must show it again, because a recycled holder may still be hidden from an
        // earlier item.
        if (TextUtils.isEmpty(item.getBgimg())) {
            helper.setGone(R.id.cv_img_item, true);
        } else {
            helper.setGone(R.id.cv_img_item, false);
            Glide.with(context).load(ApiUrls.getFullUrl(item.getBgimg())).placeholder(R.drawable.ic_grid_placeholder_gray).into((ImageView) helper.getView(R.id.iv_img_item));
        }
        helper.setText(R.id.tv_title_item, item.getTitle());
        // The raw getNewsInfo value goes through StringUtils.toPlainText, and the converted text
        // is what appears as the preview.
        helper.setText(R.id.tv_content_item, StringUtils.toPlainText(item.getNewsInfo()));
        helper.setText(R.id.tv_name_item, item.getNickName());
        helper.setText(R.id.tv_time_item, item.getAddTimeS());
        ImageButton cbCheck = helper.findView(R.id.cb_check_item);
        // Both states set an image, so a recycled row never keeps the previous item's checked
        // icon.
        cbCheck.setImageResource(item.isChecked() ? R.drawable.check_box_selected : R.drawable.check_box_unselected);
    }
}
