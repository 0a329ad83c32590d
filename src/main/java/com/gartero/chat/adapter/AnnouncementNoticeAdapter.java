/*
 * Binds each AnnouncementNoticeEntity into item_announcement_notice. noticeType is fixed for the
 * adapter's life, so it decides for the whole list whether covers can appear. Each row then shows
 * a cover only if it has an image URL.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.AnnouncementNoticeEntity;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import api.ApiUrls;

/**
 * A system notice row: time, title, optional cover image and summary. Bill reminders (type 2)
 * show no cover.
 */
public class AnnouncementNoticeAdapter extends BaseQuickAdapter<AnnouncementNoticeEntity, BaseViewHolder> {
    private final Activity activity;
    private final int noticeType;

    public AnnouncementNoticeAdapter(Activity activity, List<AnnouncementNoticeEntity> data, int noticeType) {
        super(R.layout.item_announcement_notice, data);
        this.activity = activity;
        this.noticeType = noticeType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AnnouncementNoticeEntity item) {
        // A null addTime shows an empty time; otherwise the value is turned into a string before
        // formatting.
        holder.setText(R.id.tv_time_item, item.getAddTime() == null ? "" : DateUtils2.formatSmartTimestampNoWeek(item.getAddTime() + ""));
        holder.setText(R.id.tv_title_item, item.getTitle());
        // TextUtils.isEmpty covers null, so a null or empty subTitle falls back to content.
        holder.setText(R.id.tv_content_item, TextUtils.isEmpty(item.getSubTitle()) ? item.getContent() : item.getSubTitle());
        boolean showImage = noticeType != 2 && !TextUtils.isEmpty(item.getImgUrl());
        // Set on every bind because rows are recycled; otherwise a reused row could keep the
        // previous item's visibility.
        holder.setGone(R.id.iv_img_item, !showImage);
        if (showImage) {
            // Glide.with(activity) ties the load to the activity's lifecycle, so it stops when the
            // activity is destroyed.
            Glide.with(activity).load(ApiUrls.getFullUrl(item.getImgUrl())).apply(ImageOptions.defaultOptions())
                    .into((ImageView) holder.getView(R.id.iv_img_item));
        }
    }
}
