/*
 * Binds each disease into item_disease, setting its name and hiding the v_tag view so every row
 * looks the same. The owner of the adapter sets any click listener.
 */
package com.gartero.chat.activity.guide.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.GuideEntity

/**
 * One disease of the clinical guide grid (name only).
 */
class DiseaseAdapter(val context: Context, data: MutableList<GuideEntity.DiseaseListBean>? = null) :
    BaseQuickAdapter<GuideEntity.DiseaseListBean, BaseViewHolder>(R.layout.item_disease, data) {

    override fun convert(holder: BaseViewHolder, item: GuideEntity.DiseaseListBean) {
        holder.setText(R.id.tv_name, item.name)
        // true hides v_tag for every item, whatever the data holds.
        holder.setGone(R.id.v_tag, true)
    }
}
