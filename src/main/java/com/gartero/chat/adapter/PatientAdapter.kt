/*
 * Binds each CircleEntity to an item_ks_tj_item_new row with title, hospital name and one line
 * joining three counts formatted by StringUtils.formatCount, and opens ZzDetailV2Activity with
 * cycleId and mark on tap. KsTjNewAdapter creates one of these per nested list and reuses it when
 * its rows are recycled.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.StringUtils

class PatientAdapter(val mContext: Context, data: MutableList<CircleEntity>? = null)
    : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_ks_tj_item_new, data) {

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        holder.setText(R.id.tv_title_item, item.title)

        holder.setText(R.id.tv_hosp_item, item.hospName)
        // Each count is followed by a fixed label, and the first two labels end in two spaces to
        // keep the three groups apart.
        holder.setText(
                R.id.tv_num_item,
                StringUtils.formatCount(item.likeCount) + "关注  " +
                        StringUtils.formatCount(item.topicCount) + "动态  " +
                        StringUtils.formatCount(item.newsCount) + "文章"
        )

        holder.itemView.setOnClickListener {
            mContext.startActivity(Intent(mContext, ZzDetailV2Activity::class.java)
                    .putExtra("cycleId", item.cycleId)
                    .putExtra("mark", item.mark)
            )
        }
    }


}
