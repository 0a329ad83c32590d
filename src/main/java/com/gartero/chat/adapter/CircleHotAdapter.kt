/*
 * Binds each circle entity into a hot-list row with its title, logo and follower-count text, and
 * opens the detail screen when the row is tapped. convert fills the row and hands the image to
 * loadLogo, which chooses between a bundled default drawable and the remote logo.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

/**
 * 热门专科列表适配器（item_zz_hot_new）。
 *
 * item 展示字段：
 *   tv_title_item: 专科名称（entity.title）
 *   iv_img_item: 专科 Logo（空时用默认图）
 *   tv_val_item: 关注人数（formatCount(entity.likeCount) + "人关注"）
 *
 * 点击：跳转 [ZzDetailV2Activity].
 */
class CircleHotAdapter(
    val mContext: Context,
    data: MutableList<CircleEntity>? = null
) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_zz_hot_new, data) {

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        holder.setText(R.id.tv_title_item, item.title)
        loadLogo(holder.getView(R.id.iv_img_item), item)
        holder.setText(R.id.tv_val_item, StringUtils.formatCount(item.likeCount) + "人关注")

        // The listener is replaced on each bind, so it always carries the cycleId and mark of the
        // item currently shown in this recycled row.
        holder.itemView.setOnClickListener {
            val intent = Intent(mContext, ZzDetailV2Activity::class.java)
            intent.putExtra("cycleId", item.cycleId)
            intent.putExtra("mark", item.mark)
            mContext.startActivity(intent)
        }
    }

    fun loadLogo(iv: ImageView, item: CircleEntity) {
        val rd: Int = R.drawable.img_zz_default
        // A null or empty logo loads the default drawable as is; only remote logos get the rounded
        // grey border, and the default drawable is passed to that option too.
        if (item.logo.isNullOrEmpty()) {
            Glide.with(mContext).load(rd).into(iv)
        } else {
            Glide.with(mContext)
                .load(ApiUrls.getFullUrl(item.logo))
                .apply(ImageOptions.roundedBorder(6, 1f, Color.parseColor("#E5E5E5"), rd))
                .into(iv)
        }
    }
}
