/*
 * Binds each CircleEntity into an item_tab_tj_jkh row (title, hospital name, article count, logo,
 * intro and a follow label) and makes the row open JkhDetailActivity. convert does all the per-row
 * binding and passes the follow label to updateAttentButton. That method reads only isLike, so the
 * same label can be restyled without a full rebind.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.JkhDetailActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

class CircleAdapter3(val mContext: Context, data: MutableList<CircleEntity>? = null) :
    BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_tab_tj_jkh, data) {
    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        // Only mark "6" entries show the hospital line, and their title is passed through
        // StringUtils.truncate with 5. Every other mark hides that line and shows the full title.
        val ks: Boolean = "6" == item.mark
        if (ks) {
            holder.setGone(R.id.tv_hosp_item, false)
            holder.setText(R.id.tv_title_item, StringUtils.truncate(item.title, 5))
            holder.setText(R.id.tv_hosp_item, item.hospName)
        } else {
            holder.setGone(R.id.tv_hosp_item, true)
            holder.setText(R.id.tv_title_item, item.title)
        }
        holder.setText(R.id.tv_update_item, "更新" + item.newsCount + "篇文章")
        // A null or empty logo loads the local default image directly. Otherwise the path is made
        // absolute through ApiUrls.getFullUrl and drawn with a 1.0f light-gray border, with the
        // same default drawable passed to ImageOptions.border.
        if (item.logo.isNullOrEmpty()) {
            Glide.with(mContext).load(R.drawable.img_jkh_default_c)
                .into(holder.getView<ImageView>(R.id.iv_img_item))
        } else {
            Glide.with(mContext).load(ApiUrls.getFullUrl(item.logo))
                .apply(
                    ImageOptions.border(
                        1.0f,
                        Color.parseColor("#E5E5E5"),
                        R.drawable.img_jkh_default_c
                    )
                )
                .into(holder.getView<ImageView>(R.id.iv_img_item))
        }
        holder.setText(
            R.id.tv_intro_item,
            if (TextUtils.isEmpty(item.mani)) "暂无简介" else item.mani
        )
        updateAttentButton(holder.getView(R.id.tv_attent_item), item)
        holder.itemView.setOnClickListener {

            mContext.startActivity(
                Intent(
                    mContext,
                    JkhDetailActivity::class.java
                ).putExtra("cycleId", item.cycleId)
            )
        }
    }

    fun updateAttentButton(v: TextView, item: CircleEntity) {
        // An isLike of exactly 1 means followed and shows gray text. Any other value, including 0,
        // shows the blue follow prompt.
        if (item.isLike == 1) {
            v.setTextColor(Color.parseColor("#818691"))
            v.text = "已关注"
        } else {
            v.setTextColor(Color.parseColor("#2c74fe"))
            v.text = "+关注"
        }
    }

    private fun loadDefaultImage(holder: BaseViewHolder, entity: CircleEntity) {
        var resId = R.drawable.img_jkh_default_c
        when (entity.mark) {
            "3" -> resId = R.drawable.img_zz_default
            "6" -> resId = R.drawable.img_ks_default_c
            "7" -> resId = R.drawable.img_xzq_default_c
            "2" -> resId = R.drawable.img_xh_default_c
        }
        Glide.with(mContext).load(resId).into(holder.getView<ImageView>(R.id.iv_img_item))
    }

}
