/*
 * Binds each CircleEntity to an item_xh_my_item row: a default image chosen by mark, the title,
 * one status line, a new-item dot and an admin icon. A tap opens ZzDetailV2Activity with cycleId
 * and mark.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.entity.CircleEntity

class XhMyItemAdapter(val mContext: Context, data: MutableList<CircleEntity>? = null)
    : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_xh_my_item, data) {

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        // Only mark "2" gets img_xh_default_c, and any other mark, null included, gets
        // img_xzq_default_c.
        if (item.mark == "2") {
            Glide.with(mContext)
                    .load(R.drawable.img_xh_default_c)
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
        } else {
            Glide.with(mContext)
                    .load(R.drawable.img_xzq_default_c)
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
        }
        holder.setText(R.id.tv_title_item, item.title)
        // Status priority: pending applications count only for role "1" or "2", otherwise any
        // networkNum above zero shows the update text, else the idle text. Example: role "3",
        // nvusernum 4 and networkNum 0 end in the gray idle text. Every branch sets the
        // visibility, color and text, so a recycled row keeps nothing from before.
        if (item.nvusernum > 0 && ("1" == item.role || "2" == item.role)) {
            holder.setGone(R.id.view_new_item, false)
            holder.setTextColor(R.id.tv_val_item, mContext.getColor(R.color.yellow8))
            holder.setText(R.id.tv_val_item, "有新申请待处理")
        } else {
            if (item.networkNum > 0) {
                holder.setGone(R.id.view_new_item, true)
                holder.setTextColor(R.id.tv_val_item, mContext.getColor(R.color.colorAccent))
                holder.setText(R.id.tv_val_item, "有动态文章更新")
            } else {
                holder.setGone(R.id.view_new_item, true)
                holder.setTextColor(R.id.tv_val_item, mContext.getColor(R.color.gray_b4))
                holder.setText(R.id.tv_val_item, "暂无更新")
            }
        }

        if (item.hasNew == 1) {
            holder.setGone(R.id.view_point_item, false)
        } else {
            holder.setGone(R.id.view_point_item, true)
        }

        // The admin icon uses the same role test as the pending-application branch above.
        if ("1" == item.role || "2" == item.role) {
            holder.setGone(R.id.iv_admin_item, false)
        } else {
            holder.setGone(R.id.iv_admin_item, true)
        }

        holder.itemView.setOnClickListener {
            mContext.startActivity(Intent(mContext, ZzDetailV2Activity::class.java)
                    .putExtra("cycleId", item.cycleId)
                    .putExtra("mark", item.mark))
        }
    }


}
