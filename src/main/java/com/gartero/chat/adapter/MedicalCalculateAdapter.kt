/*
 * Binds calculator entries with optional letter group headers, keyword highlighting, a red
 * new-item dot, a time line and a right arrow, each switched on by a constructor flag. Setting
 * keyword before a refresh changes how titles are built. The dot is appended after the title, so
 * it follows any highlighted text.
 */
package com.gartero.chat.adapter

import json.AppUtils
import android.graphics.Color
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MedicalCalculateEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.DateUtils2

class MedicalCalculateAdapter(
    data: MutableList<MedicalCalculateEntity>? = null,
    val showLatter:Boolean =false,
    val showTime:Boolean=false,
    val showPoint:Boolean=false,
    val showRight:Boolean=false,
) : BaseQuickAdapter<MedicalCalculateEntity, BaseViewHolder>(
    R.layout.item_calculate_two, data) {

    var keyword:String?=null

    override fun convert(holder: BaseViewHolder, item: MedicalCalculateEntity) {
        // The VIP badge shows only when isVip equals the string 1.
        holder.setGone(R.id.iv_vip,!item.isVip.equals("1"))
        if (item.subTitle.isNullOrEmpty()){
            holder.setGone(com.gartero.chat.R.id.tv_content,true)
        }else{
            holder.setGone(com.gartero.chat.R.id.tv_content,false)
            holder.setText(com.gartero.chat.R.id.tv_content,item.subTitle)
        }
        if (showLatter){
            holder.setText(R.id.tv_latter_item,item.indexTag)
            // A header letter shows for row 0 and wherever the tag differs from the previous
            // item's, e.g. tags A, A, B give show, hide, show; this groups correctly only when
            // equal tags are adjacent in the data.
            val position=holder.layoutPosition
            if (position==0){
                holder.setGone(R.id.tv_latter_item,false)
            }else{
                val last=getItem(position-1)
                holder.setGone(R.id.tv_latter_item,last.indexTag==item.indexTag)
            }
        }
        val tvTitle=holder.getView<TextView>(com.gartero.chat.R.id.tv_title)
        if (!keyword.isNullOrEmpty()&&item.title!=null){
            // highlight every occurrence of the keyword in the title
            val spans=item.title!!.split(keyword!!)
            // split leaves one entry before the first match and one after each match, e.g. title
            // abcab with keyword ab gives empty, c, empty, so the loop rebuilds ab c ab with each
            // ab colored.
            tvTitle.text=spans[0]
            val keywordSpan=AppUtils.getColoredText(keyword, Color.parseColor("#2c74fe"))
            for(i in 1..spans.lastIndex){
                tvTitle.append(keywordSpan)
                tvTitle.append(spans[i])
            }
        }else{
            tvTitle.text=item.title
        }
        if (showPoint){
            if (item.hasNew==1){
                tvTitle.append(" ")
                val point=AppUtils.getColoredText("●",Color.RED)
                // Shrinks the dot to 70% of the surrounding text size.
                point.setSpan(RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvTitle.append(point)
            }
        }
        if (showTime){
            holder.setGone(R.id.tv_time,false)
            holder.setText(R.id.tv_time, DateUtils2.formatDateTimeFromSeconds(item.addTime))
        }
        if (showRight){
            holder.setGone(R.id.iv_right,false)
        }
    }
}
