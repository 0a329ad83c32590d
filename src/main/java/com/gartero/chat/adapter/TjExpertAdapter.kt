/*
 * Binds recommended-expert rows: a name with a fallback, a circular avatar, a rank marker, a title
 * line, an info line and a follow icon. setAttentionIcon is public, so a caller can restyle the
 * follow icon for one row without rebinding the whole list.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.TjExpertEntity
import com.gartero.chat.utils.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter

class TjExpertAdapter(
    val mContext: Context,
    data: MutableList<TjExpertEntity>? = null
) :
    BaseQuickAdapter<TjExpertEntity, BaseViewHolder>(R.layout.item_tj_person, data) {
    override fun convert(holder: BaseViewHolder, item: TjExpertEntity) {
        // A null realName shows a fixed placeholder name instead.
        holder.setText(R.id.tv_name_item, item.realName ?: "无名")
        Glide.with(mContext)
            .load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.defaultOptions())
            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
            .into(holder.getView<ImageView>(R.id.iv_avatar_item))
        // The rank view is removed when xing is zero or negative.
        holder.setGone(R.id.tv_rank, item.xing <= 0)
        // Hospital and department names are each appended with a trailing space, so "H" and "D"
        // give "H D ". If both are empty, the string stays "" and the line shows a fixed
        // placeholder.
        var info = ""
        if (!TextUtils.isEmpty(item.hospName)) {
            info += item.hospName
            info += " "
        }
        if (!TextUtils.isEmpty(item.compDeptName)) {
            info += item.compDeptName
            info += " "
        }
        // When hospTitleName is empty, this view is cleared.
        if (!TextUtils.isEmpty(item.hospTitleName)) {
            holder.setText(R.id.tv_hosp_item, item.hospTitleName)
        } else {
            holder.setText(R.id.tv_hosp_item, "")
        }
        holder.setText(R.id.tv_duty_item, if (info == "") "暂无" else info)
        setAttentionIcon(holder.getView(R.id.iv_attent_item), item)
    }

    /**
     * A null view is ignored. An isLike of 1 draws a gray check on a gray shape, and any other
     * value draws a white plus on a blue shape.
     */
    fun setAttentionIcon(ivAte: ImageView?, item: TjExpertEntity) {
        if (ivAte == null) return
        if (item.isLike == 1) {
            ivAte.setBackgroundResource(R.drawable.shape_gray_cecfd4)
            ivAte.setImageResource(R.drawable.ic_gray_correct)
        } else {
            ivAte.setBackgroundResource(R.drawable.shape_blue_7671f8)
            ivAte.setImageResource(R.drawable.ic_white_add)
        }
    }
}
