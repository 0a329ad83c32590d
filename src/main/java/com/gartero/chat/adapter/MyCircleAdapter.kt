/*
 * Lists the circles the user belongs to, each row with a title, a status line, markers for new
 * content and an image chosen by the circle's mark. The status text depends on role: roles 1 and 2
 * are told about pending applications first, while other roles only hear about article updates.
 * The same mark also decides, in onCircleItemClick, which detail screen a tap opens and what
 * extras it carries.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.CircleDetailActivity
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ImageOptions
import api.ApiUrls

class MyCircleAdapter(val mContext: Context, data: MutableList<CircleEntity>? = null) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_circle_my, data) {
    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        holder.setText(R.id.tv_title_item, item.title)
        holder.setText(R.id.tv_depart_item, item.hospName)
        // For roles 1 and 2, pending applications outrank article updates: role 2 with nvusernum 3
        // and networkNum 5 shows the yellow 有新申请待处理 text and the view_new_item marker, not the
        // update text.
        if (item.role == "1" || item.role == "2") {
            if (item.nvusernum > 0) {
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
        } else {
            // Other roles never see the application message, and view_new_item stays hidden in
            // both cases here.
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
        // hasNew drives a separate point marker, independent of the status text above.
        if (item.hasNew == 1) {
            holder.setGone(R.id.view_point_item, false)
        } else {
            holder.setGone(R.id.view_point_item, true)
        }
        // Uses the same role test as the status branch to show iv_admin_item.
        if (item.role == "1" || item.role == "2") {
            holder.setGone(R.id.iv_admin_item, false)
        } else {
            holder.setGone(R.id.iv_admin_item, true)
        }

        // Only mark 6 keeps tv_depart_item visible. Marks 1 and 3 and any unknown mark load the
        // circle logo from the server, while 2, 6 and 7 ignore logo and use a fixed local
        // drawable. Mark 3 adds rounded corners of 6 with a 1F border in #E5E5E5.
        when (item.mark) {
            "1" -> {
                holder.setGone(R.id.tv_depart_item, true)
                Glide.with(mContext)
                    .load(ApiUrls.getFullUrl(item.logo))
                    .placeholder(R.drawable.img_jkh_default)
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
            }
            "2" -> {
                holder.setGone(R.id.tv_depart_item, true)
                Glide.with(mContext)
                    .load(R.drawable.img_xh_default_c)
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
            }
            "3" -> {
                holder.setGone(R.id.tv_depart_item, true)
                Glide.with(mContext)
                    .load(ApiUrls.getFullUrl(item.logo))
                    .apply(
                        ImageOptions.roundedBorder(
                            6,
                            1F,
                            Color.parseColor("#E5E5E5"),
                            R.drawable.img_zz_default
                        )
                    )
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
            }
            "6" -> {
                holder.setGone(R.id.tv_depart_item, false)
                Glide.with(mContext)
                    .load(R.drawable.img_ks_default_c)
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
            }
            "7" -> {
                holder.setGone(R.id.tv_depart_item, true)
                Glide.with(mContext)
                    .load(R.drawable.img_xzq_default_c)
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
            }
            else -> {
                holder.setGone(R.id.tv_depart_item, true)
                Glide.with(mContext)
                    .load(ApiUrls.getFullUrl(item.logo))
                    .placeholder(R.drawable.img_jkh_default)
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
            }
        }

        // A new listener is set on each bind, so a recycled row always opens the item it currently
        // shows.
        holder.itemView.setOnClickListener {
            onCircleItemClick(item)
        }
    }

    /**
     * Clears hasNew on the item before navigating. The point marker changes only when the row is
     * next bound, since nothing here notifies the adapter.
     */
    private fun onCircleItemClick(item: CircleEntity) {
        item.hasNew = 0
        // Mark 1 opens CircleDetailActivity with cycleId only; 2, 3, 6 and 7 open
        // ZzDetailV2Activity with both cycleId and mark; any other mark only clears the flag.
        when (item.mark) {
            "1"-> {
                val intent = Intent(mContext, CircleDetailActivity::class.java)
                intent.putExtra("cycleId", item.cycleId)
                mContext.startActivity(intent)
            }
            "2","3","6","7" -> {
                val intent = Intent(mContext, ZzDetailV2Activity::class.java)
                intent.putExtra("cycleId", item.cycleId)
                intent.putExtra("mark", item.mark)
                mContext.startActivity(intent)
            }
        }
    }
}
