/*
 * Binds recommended-circle rows: a title that falls back to "无标题" when null, a logo loaded with a
 * placeholder, and one line combining the member and post counts. The adapter keeps no selection
 * or click state, so each bind depends only on its item.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.StringUtils
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 圈子item
 */
class CircleTabAdapter2 constructor(
    private var context: Context,
    data: MutableList<CircleEntity>? = null
) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(
    R.layout.item_tab_tj_circle,
    data
) {
    override fun convert(helper: BaseViewHolder, item: CircleEntity) {
        // 设置标题
        helper.setText(R.id.tv_title_item, item.title ?: "无标题")

        // 加载圈子logo图片
        Glide.with(context)
            .load(ApiUrls.getFullUrl(item.logo))
            .placeholder(R.drawable.ic_number_sign_placeholder)
            .into(helper.getView(R.id.iv_logo_item))

        // 圈友数和动态数组合显示
        val countText = String.format("%s圈友  %s动态",
            StringUtils.formatCount(item.likeCount),
            StringUtils.formatCount(item.topicCount)
        )
        // Both counts go through StringUtils.formatCount and share one TextView, separated by two
        // spaces.
        helper.setText(R.id.tv_val_item, countText)
    }
}
