/*
 * Binds each CircleEntity into a list row showing its title, logo, a status line and two badges,
 * and opens ZzDetailV2Activity for that entry when the row is tapped. convert picks one of three
 * status states in priority order, then sets the dot and admin-icon visibility on their own
 * conditions, and loadLogo loads the image through Glide. Each status branch sets both the
 * new-item view's visibility and the text color, so a recycled row never keeps state from its
 * previous item.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ImageOptions

class CircleHotAdapter2(val mContext: Context, data: MutableList<CircleEntity>? = null) :
    BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_zz_hot_new_two, data) {

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        holder.setText(R.id.tv_title_item, item.title)
        val logoView = holder.getView<ImageView>(R.id.iv_img_item)
        loadLogo(logoView, item)
        var text = ""
        // Role "1" or "2" with a positive nvusernum wins over everything else. A role "2" circle
        // with nvusernum 3 and networkNum 5 shows the pending-application text, while a role "3"
        // circle with nvusernum 3 falls through to the networkNum check.
        if (("1" == item.role || "2" == item.role) && item.nvusernum > 0) {
            holder.setGone(R.id.view_new_item, false)
            holder.setTextColor(
                R.id.tv_val_item,
                mContext.getColor(R.color.yellow8)
            )
            text = "有新申请待处理"
        } else {
            // This branch is reached for other roles, or for roles "1" and "2" when nvusernum is 0
            // or less. A networkNum above zero picks the accent-colored update text; otherwise the
            // gray no-update text is shown.
            if (item.networkNum > 0) {
                holder.setGone(R.id.view_new_item, true)
                holder.setTextColor(
                    R.id.tv_val_item,
                    mContext.getColor(R.color.colorAccent)
                )
                text = "有动态文章更新"
            } else {
                holder.setGone(R.id.view_new_item, true)
                holder.setTextColor(
                    R.id.tv_val_item,
                    mContext.getColor(R.color.gray_b4)
                )
                text = "暂无更新"
            }
        }

        holder.setText(R.id.tv_val_item, text)
        // The dot shows only when hasNew is exactly 1, and any other value hides it.
        holder.setGone(R.id.view_point_item, item.hasNew != 1)
        // Uses the same role test as the status branch but without the nvusernum condition, so the
        // admin icon shows for roles "1" and "2" even when nothing is pending.
        if ("1" == item.role || "2" == item.role) {
            holder.setGone(R.id.iv_admin_item, false)
        } else {
            holder.setGone(R.id.iv_admin_item, true)
        }
        // A new listener is set on every bind and replaces the one left from the row's previous
        // item. It captures this item's cycleId and mark for the detail screen.
        holder.itemView.setOnClickListener { v: View? ->
            val intent = Intent(mContext, ZzDetailV2Activity::class.java)
            intent.putExtra("cycleId", item.cycleId)
            intent.putExtra("mark", item.mark)
            mContext.startActivity(intent)
        }
    }

    /**
     * A null or empty logo loads the default drawable with no border options. Otherwise the path
     * is expanded with ApiUrls.getFullUrl, and the same default drawable is passed to
     * ImageOptions.roundedBorder.
     */
    fun loadLogo(view: ImageView, entity: CircleEntity) {
        if (entity.logo.isNullOrEmpty()) {
            Glide.with(mContext).load(R.drawable.img_zz_default).into(view)
        } else {
            Glide.with(mContext)
                .load(ApiUrls.getFullUrl(entity.logo))
                .apply(
                    ImageOptions.roundedBorder(
                        6,
                        1f, Color.parseColor("#E5E5E5"),
                        R.drawable.img_zz_default
                    )
                )
                .into(view)
        }
    }
}
