/*
 * Binds circle rows with a title that falls back to "无标题" when null, a circle-cropped logo loaded
 * through Glide, and a check-box icon that mirrors item.isChecked. updateCheckIcon holds no state
 * and can be called on its own to refresh one row's icon after isChecked changes, without a full
 * rebind.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ImageOptions
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 圈子item
 */
class CircleRecommendAdapter constructor(
    val context: Context,
    data: MutableList<CircleEntity>? = null
) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(
    R.layout.item_recommend,
    data
) {
    override fun convert(helper: BaseViewHolder, item: CircleEntity) {
        // 设置标题
        helper.setText(R.id.tv_title_item, item.title ?: "无标题")

        // 加载图片
        Glide.with(context)
            .load(ApiUrls.getFullUrl(item.logo))
            .apply(ImageOptions.circleOptions())
            .into(helper.getView(R.id.iv_img_item))


        // 设置初始选中状态
        updateCheckIcon(helper.getView(R.id.ib_check), item)
    }

    /**
     * 更新选中图标
     */
    fun updateCheckIcon(view: ImageView, item: CircleEntity) {
        // The icon only reads the flag; changing isChecked is left to the caller.
        if (item.isChecked) {
            view.setImageResource(R.drawable.check_box_selected)
        } else {
            view.setImageResource(R.drawable.check_box_unselected_white)
        }
    }
}
