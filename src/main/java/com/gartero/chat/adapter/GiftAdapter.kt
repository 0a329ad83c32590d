/*
 * Binds GiftEntity rows for item_mcase_gift with a name, a points label, an image, and a selected
 * style driven by each entity's isChecked. The showTicket flag comes from hasDs at construction
 * and can later be changed through setShowTicket. It decides whether the vote goal appears in the
 * label.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.GiftEntity

class GiftAdapter(val mContext: Context, data: MutableList<GiftEntity>? = null, hasDs: Boolean = false) :
    BaseQuickAdapter<GiftEntity, BaseViewHolder>(
        R.layout.item_mcase_gift,
        data
    ) {

    private var showTicket: Boolean = false
    var  selectedPosition:Int = -1

    //是否显示票数
    init {
        this.showTicket = hasDs
    }

    fun setShowTicket(showTicket: Boolean) {
        // The list is redrawn only when the flag actually changes; passing the current value just
        // reassigns it.
        if(this.showTicket!=showTicket){
           notifyDataSetChanged()
        }
        this.showTicket = showTicket
    }

    override fun convert(holder: BaseViewHolder, item: GiftEntity) {
        holder.setText(R.id.tv_title_item, item.name)
        holder.setText(
            R.id.tv_ticket_item,
            if (showTicket) item.jf.toString() + "积分/" + item.goal + "票" else item.jf.toString() + "积分"
        )
        Glide.with(mContext)
            .load(ApiUrls.getFullUrl(item.imgUrl))
            .into(holder.getView<ImageView>(R.id.iv_img_item))
        val view = holder.getView<ConstraintLayout>(R.id.cl_root)
        // isChecked drives both the background drawable and the visibility of the check icon.
        if (item.isChecked) {
            view.setBackgroundResource(R.drawable.shape_mcase_gift_bg_selected)
            holder.setGone(R.id.iv_check_item, false)
        } else {
            view.setBackgroundResource(R.drawable.shape_mcase_gift_bg)
            holder.setGone(R.id.iv_check_item, true)
        }

    }
}
