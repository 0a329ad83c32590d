package com.gartero.chat.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import api.ApiUrls
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

class CircleSearchAdapter(
    val hostContext: Context,
    data: MutableList<CircleEntity>? = null,
    val jkhMode: Boolean = false,
    val mark: String? = null
) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_search_xh, data) {

    var keyword: String? = null

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        val image = holder.getView(R.id.iv_img_item) as ImageView
        // In jkhMode every item gets a mark-based default icon. Otherwise only mark "3" loads the
        // item's own logo.
        if (jkhMode || item.mark != "3") {
            loadIcon(image, item)
        } else {
            loadLogo(image, item)
        }
        // With no keyword the title is plain. Otherwise matches of the keyword are coloured with
        // colorAccent.
        if (TextUtils.isEmpty(keyword)) {
            holder.setText(R.id.tv_title_item, item.title)
        } else {
            holder.setText(R.id.tv_title_item,
                StringUtils.highlightKeyword(item.title, keyword, ContextCompat.getColor(hostContext, R.color.colorAccent)))
        }
        // An empty getMani falls back to "暂无简介".
        val intro = if (TextUtils.isEmpty(item.mani)) "暂无简介" else item.mani
        if (jkhMode) {
            holder.setText(R.id.tv_val_item, intro)
        } else {
            // getCycleId picks the label: "-1" shows "创建组织", null shows "去认证", and any other value
            // clears it.
            when (item.cycleId) {
                "-1" -> {
                    holder.setText(R.id.iv_index_item, "创建组织")
                    // This branch shows getMani as is, without the "暂无简介" fallback.
                    holder.setText(R.id.tv_val_item, item.mani)
                }
                null -> {
                    holder.setText(R.id.iv_index_item, "去认证")
                    // With mark "6" the hospital name is shown instead of the introduction.
                    holder.setText(R.id.tv_val_item,
                        if (mark == "6") item.hospName else item.mani)
                }
                else -> {
                    holder.setText(R.id.iv_index_item, "")
                    holder.setText(R.id.tv_val_item,
                        if (mark == "6") item.hospName else intro)
                }
            }
        }
    }

    /**
     * Marks "2", "7" and "6" each have their own default icon. Every other mark uses
     * img_jkh_default_c.
     */
    private fun loadIcon(image: ImageView, item: CircleEntity) {
        val resId = when {
            item.mark == "2" -> R.drawable.img_xh_default_c
            item.mark == "7" -> R.drawable.img_xzq_default_c
            item.mark == "6" -> R.drawable.img_ks_default_c
            else -> R.drawable.img_jkh_default_c
        }
        Glide.with(hostContext).load(resId).into(image)
    }

    private fun loadLogo(image: ImageView, item: CircleEntity) {
        val logo = item.logo
        // A null or empty logo shows img_zz_default directly. Otherwise the remote logo gets a
        // rounded, grey-bordered style, and img_zz_default is passed to it as well.
        if (logo.isNullOrEmpty()) {
            Glide.with(hostContext).load(R.drawable.img_zz_default).into(image)
        } else {
            Glide.with(hostContext)
                .load(ApiUrls.getFullUrl(item.logo))
                .apply(ImageOptions.roundedBorder(6, 1f, Color.parseColor("#E5E5E5"), R.drawable.img_zz_default))
                .into(image)
        }
    }
}
