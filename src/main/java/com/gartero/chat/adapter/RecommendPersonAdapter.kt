/*
 * Binds recommended person rows: a name with a placeholder for null, a circle-cropped avatar, a
 * duty line built from company and post names, the hospital title, and a follow button whose look
 * follows isLike. updateLikeButton is public, so callers can restyle a single row's button after
 * changing isLike without rebinding.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ImageOptions
import api.ApiUrls
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter

class RecommendPersonAdapter(
    val hostContext: Context,
    data: MutableList<CircleEntity>? = null
) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_tj_person, data) {

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        holder.setText(R.id.tv_name_item, item.realName ?: "无名")
        val imageView = holder.getView(R.id.iv_avatar_item) as ImageView
        // avatarOptions is applied first and the CircleCrop transform after it, so the avatar is
        // drawn cropped to a circle.
        Glide.with(hostContext).load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.avatarOptions())
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(imageView)
        // Example: compName "A" and compPostName "B" give "A B "; only a post name gives "B ";
        // both empty leave "" and the placeholder is shown.
        var duty: String? = if (TextUtils.isEmpty(item.compName)) "" else item.compName + " "
        if (!TextUtils.isEmpty(item.compPostName)) duty += item.compPostName + " "
        holder.setText(R.id.tv_duty_item, if (duty == "") "暂无" else duty)
        // tv_hosp_item shows the hospital title, and is cleared when none exists.
        if (!TextUtils.isEmpty(item.hospTitleName)) {
            holder.setText(R.id.tv_hosp_item, item.hospTitleName)
            item.hospTitleName
        } else {
            holder.setText(R.id.tv_hosp_item, "")
        }
        updateLikeButton(holder.getView(R.id.iv_attent_item) as ImageView, item)
    }

    fun updateLikeButton(ivAction: ImageView?, item: CircleEntity) {
        if (ivAction == null) return
        // Only an isLike value of 1 shows the grey checked state; any other value shows the blue
        // add state.
        if (item.isLike == 1) {
            ivAction.setBackgroundResource(R.drawable.shape_gray_cecfd4)
            ivAction.setImageResource(R.drawable.ic_gray_correct)
        } else {
            ivAction.setBackgroundResource(R.drawable.shape_blue_7671f8)
            ivAction.setImageResource(R.drawable.ic_white_add)
        }
    }
}
