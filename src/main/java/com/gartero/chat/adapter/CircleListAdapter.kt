/*
 * Binds a user's circle entries to list rows and opens the circle detail screen with cycleId and
 * mark on tap. The status line picks one of three messages in priority order: pending
 * applications, shown only to roles "1" and "2", then new article updates, then a no-update
 * message. Each case also sets its own text colour and whether the new-item badge shows.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class CircleListAdapter(val mContext: Context, data: MutableList<CircleEntity>? = null) :
    BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_ks_my_item, data) {
    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        holder.run {
            setText(R.id.tv_title_item, StringUtils.truncate(item.title, 6))
            setText(R.id.tv_hosp_item, item.hospName)
            // Roles "1" and "2" are treated as admin roles both here and for the admin icon below;
            // a non-admin with nvusernum > 0 falls through to the networkNum check.
            if (item.nvusernum > 0 && ("1" == item.role || "2" == item.role)) {
                setGone(R.id.view_new_item, false)
                setTextColor(R.id.tv_val_item, mContext.getColor(R.color.yellow8))
                setText(R.id.tv_val_item, "有新申请待处理")
            } else {
                if (item.networkNum > 0) {
                    setGone(R.id.view_new_item, true)
                    setTextColor(R.id.tv_val_item, mContext.getColor(R.color.colorAccent))
                    setText(R.id.tv_val_item, "有动态文章更新")
                } else {
                    setGone(R.id.view_new_item, true)
                    setTextColor(R.id.tv_val_item, mContext.getColor(R.color.gray_b4))
                    setText(R.id.tv_val_item, "暂无更新")
                }
            }
            // The dot is shown only when hasNew is exactly 1.
            setGone(R.id.view_point_item, item.hasNew != 1)
            if ("1" == item.role || "2" == item.role) {
                setGone(R.id.iv_admin_item, false)
            } else {
                setGone(R.id.iv_admin_item, true)
            }
            // The listener is replaced on every bind, so a recycled row always opens the item it
            // currently shows.
            itemView.setOnClickListener {
                val intent = Intent(mContext, ZzDetailV2Activity::class.java)
                intent.putExtra("cycleId", item.cycleId)
                intent.putExtra("mark", item.mark)
                mContext.startActivity(intent)
            }
        }
    }
}
