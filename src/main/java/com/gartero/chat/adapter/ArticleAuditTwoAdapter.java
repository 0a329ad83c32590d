/*
 * Binds NewsEntity items to item_article_audit_two rows. It fills the same cover image, title,
 * plain-text body, nickname and time fields as ArticleAuditAdapter but has no check-box state.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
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
public class ArticleAuditTwoAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    public Context context;

    public ArticleAuditTwoAdapter(Context context, @Nullable List<NewsEntity> data) {
        super(R.layout.item_article_audit_two, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsEntity item) {
        // A null or empty bgimg hides the image card. The else branch shows it again, since a
        // recycled holder may still carry the hidden state from a previous item.
        if (TextUtils.isEmpty(item.getBgimg())) {
            helper.setGone(R.id.cv_img_item, true);
        } else {
            helper.setGone(R.id.cv_img_item, false);
            Glide.with(context).load(ApiUrls.getFullUrl(item.getBgimg())).placeholder(R.drawable.ic_grid_placeholder_gray).into((ImageView) helper.getView(R.id.iv_img_item));
        }
        helper.setText(R.id.tv_title_item, item.getTitle());
        // The body goes through StringUtils.toPlainText before display, so the row shows the
        // converted text and not the raw getNewsInfo value.
        helper.setText(R.id.tv_content_item, StringUtils.toPlainText(item.getNewsInfo()));
        helper.setText(R.id.tv_name_item, item.getNickName());
        helper.setText(R.id.tv_time_item, item.getAddTimeS());
    }
}
