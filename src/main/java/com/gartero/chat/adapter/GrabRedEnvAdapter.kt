/*
 * Shows the names of those who grabbed a red envelope, one per row; the read-only list is copied
 * with toMutableList because the base adapter takes a mutable list.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

/**
 * 抢红包详情：每行一位领取人
 */
class GrabRedEnvAdapter(val context: Context, data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grab_red_env, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
    }
}
